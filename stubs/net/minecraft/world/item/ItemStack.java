// Stand-in for Minecraft 1.20.1, not the game's code: an item, its count and its stored enchantments.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    /**
     * Item and count are fixed here; the game's stack can grow, shrink and change its count.
     */
    private final int count;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    /** The stored enchantments and their levels. */
    public Map<Enchantment, Integer> getEnchantments() {
        return enchantments;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public Component m_41786_() {
        return Component.m_237113_(item.name());
    }

    /**
     * The game's tooltip adds more lines and styles them; here only the name and each
     * enchantment's full name.
     */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        enchantments.forEach((enchantment, level) -> lines.add(Component.m_237113_(enchantment.fullName(level))));
        return lines;
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.item == b.item && a.enchantments.equals(b.enchantments);
    }
}
