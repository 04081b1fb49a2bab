// Stand-in for Minecraft 1.20.1, not the game's code: a small trade table, a librarian with listings
// on levels 1 to 5 and a farmer on two; a jobless villager has none.
package net.minecraft.world.entity.npc;

import com.zennemex.tradepreset.mixin.client.EnchantBookForEmeraldsAccessor;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.trading.MerchantOffer;

public final class VillagerTrades {
    /**
     * Map.of makes this map immutable, while the game's table is a mutable HashMap; a put here
     * throws UnsupportedOperationException.
     */
    public static final Map<VillagerProfession, Int2ObjectMap<ItemListing[]>> f_35627_ = Map.of(
            VillagerProfession.FARMER, table(
                    new ItemListing[] {buy(Items.WHEAT, 20, 2), sell(Items.BREAD, 1, 6, 1)},
                    new ItemListing[] {buy(Items.PUMPKIN, 6, 10)}),
            VillagerProfession.LIBRARIAN, table(
                    new ItemListing[] {buy(Items.PAPER, 24, 2), new EnchantBookForEmeralds(1), sell(Items.BOOKSHELF, 9, 1, 1)},
                    new ItemListing[] {buy(Items.f_42517_, 4, 10), new EnchantBookForEmeralds(5), sell(Items.LANTERN, 1, 1, 5)},
                    new ItemListing[] {buy(Items.INK_SAC, 5, 20), sell(Items.GLASS, 1, 4, 10)},
                    new ItemListing[] {sell(Items.CLOCK, 5, 1, 15)},
                    new ItemListing[] {sell(Items.NAME_TAG, 20, 1, 30)}));

    private VillagerTrades() {
    }

    public interface ItemListing {
        MerchantOffer m_213663_(Entity trader, RandomSource random);
    }

    /** A random tradeable enchantment at a random level, for an emerald price that grows with the level. */
    public static class EnchantBookForEmeralds implements ItemListing, EnchantBookForEmeraldsAccessor {
        private final int villagerXp;

        public EnchantBookForEmeralds(int villagerXp) {
            this.villagerXp = villagerXp;
        }

        /**
         * The game's class does not implement the mod's accessor; this stub implements it
         * directly.
         */
        @Override
        public int tradepreset$getVillagerXp() {
            return villagerXp;
        }

        @Override
        public MerchantOffer m_213663_(Entity trader, RandomSource random) {
            List<Enchantment> tradeable = BuiltInRegistries.f_256876_.stream().filter(Enchantment::m_6592_).toList();
            Enchantment enchantment = tradeable.get(random.nextInt(tradeable.size()));
            int level = enchantment.m_44702_() + random.nextInt(enchantment.m_6586_() - enchantment.m_44702_() + 1);
            int price = 2 + random.nextInt(5 + level * 10) + 3 * level;
            if (enchantment.m_6591_()) price *= 2;
            return new MerchantOffer(new ItemStack(Items.f_42616_, Math.min(price, 64)), new ItemStack(Items.f_42517_),
                    EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantment, level)), 12, villagerXp, 0.2F);
        }
    }

    private static ItemListing buy(Item item, int count, int villagerXp) {
        // Every buy listing gets 16 uses here; in the game each listing names its own maximum.
        return (trader, random) -> new MerchantOffer(new ItemStack(item, count), ItemStack.EMPTY,
                new ItemStack(Items.f_42616_), 16, villagerXp, 0.05F);
    }

    private static ItemListing sell(Item item, int emeralds, int count, int villagerXp) {
        return (trader, random) -> new MerchantOffer(new ItemStack(Items.f_42616_, emeralds), ItemStack.EMPTY,
                new ItemStack(item, count), 12, villagerXp, 0.05F);
    }

    private static Int2ObjectMap<ItemListing[]> table(ItemListing[]... levels) {
        Int2ObjectMap<ItemListing[]> byLevel = new Int2ObjectOpenHashMap<>();
        for (int i = 0; i < levels.length; i++) byLevel.put(i + 1, levels[i]);
        return byLevel;
    }
}
