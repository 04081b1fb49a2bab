// Stand-in for Minecraft 1.20.1, not the game's code: the items of the stand-in's trade table. An
// item's id is its index in ALL.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public final class Items {
    /**
     * Ids follow this registration order; the game's item ids come from its item registry instead.
     */
    public static final List<Item> ALL = new ArrayList<>();
    public static final Item f_42616_ = register("Emerald");
    public static final Item f_42517_ = register("Book");
    public static final Item ENCHANTED_BOOK = register("Enchanted Book");
    public static final Item PAPER = register("Paper");
    public static final Item BOOKSHELF = register("Bookshelf");
    public static final Item LANTERN = register("Lantern");
    public static final Item INK_SAC = register("Ink Sac");
    public static final Item GLASS = register("Glass");
    public static final Item CLOCK = register("Clock");
    public static final Item NAME_TAG = register("Name Tag");
    public static final Item WHEAT = register("Wheat");
    public static final Item BREAD = register("Bread");
    public static final Item PUMPKIN = register("Pumpkin");

    private Items() {
    }

    private static Item register(String name) {
        Item item = new Item(name);
        ALL.add(item);
        return item;
    }
}
