// Stand-in for Minecraft 1.20.1, not the game's code.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    private static final String[] LEVELS = {"I", "II", "III", "IV", "V"};

    private final String name;
    private final int maxLevel;
    private final boolean treasureOnly;
    private final boolean tradeable;
    private final boolean discoverable;

    public Enchantment(String name, int maxLevel, boolean treasureOnly, boolean tradeable, boolean discoverable) {
        this.name = name;
        this.maxLevel = maxLevel;
        this.treasureOnly = treasureOnly;
        this.tradeable = tradeable;
        this.discoverable = discoverable;
    }

    public boolean m_6592_() {
        return tradeable;
    }

    public boolean m_6594_() {
        return discoverable;
    }

    public int m_44702_() {
        return 1;
    }

    public int m_6586_() {
        return maxLevel;
    }

    public boolean m_6591_() {
        return treasureOnly;
    }

    /** The name with the level in roman numerals, left out for a one-level enchantment. */
    public String fullName(int level) {
        // The game adds a level unless both level and maximum are 1; here a one-level enchantment
        // never shows one.
        return maxLevel == 1 ? name : name + " " + LEVELS[level - 1];
    }
}
