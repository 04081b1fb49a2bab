// Stand-in for Minecraft 1.20.1, not the game's code.
package net.minecraft.world.item;

import net.minecraft.world.item.enchantment.EnchantmentInstance;

public final class EnchantedBookItem {
    /**
     * The game's EnchantedBookItem is an Item subclass, not an uninstantiable holder.
     */
    private EnchantedBookItem() {
    }

    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.getEnchantments().put(instance.enchantment(), instance.level());
        return book;
    }
}
