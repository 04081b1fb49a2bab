/*
 * Builds and caches the full pool of trades a villager could be offered at each level from 1 to 5,
 * keyed by profession and villager type. An enchanted-book listing expands into one offer for each
 * eligible enchantment at each of its levels, priced by a fixed formula. Any other listing adds
 * one randomly rolled sample. getProfessionTrades is the entry point, and the replace-trade packet
 * uses it to check requested offers.
 */
package com.zennemex.tradepreset.util;

import com.zennemex.tradepreset.mixin.client.EnchantBookForEmeraldsAccessor;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.trading.MerchantOffer;

public final class VillagerTradeHelper {
    private VillagerTradeHelper() {}

    // 缓存：key=职业+类型，value=按 tradeLevel(1..5) 的所有交易候选（经展开）
    private static final Map<String, Map<Integer, List<MerchantOffer>>> CACHE = new ConcurrentHashMap<>();

    /**
     * The first villager to reach a key builds that key's entry, so its random samples are reused
     * for every later villager with the same profession and type.
     */
    public static Map<Integer, List<MerchantOffer>> getProfessionTrades(Villager villager) {
        VillagerProfession profession = villager.m_7141_().m_35571_();
        VillagerType type = villager.m_7141_().m_35560_();
        String key = profession + "|" + type;
        return CACHE.computeIfAbsent(key, k -> computeProfessionTrades(villager, profession));
    }

    private static Map<Integer, List<MerchantOffer>> computeProfessionTrades(Villager villager, VillagerProfession profession) {
        // 原版：VillagerTrades.f_35627_ = Map<VillagerProfession, Int2ObjectMap<ItemListing[]>>
        Int2ObjectMap<VillagerTrades.ItemListing[]> professionTrades = VillagerTrades.f_35627_.get(profession);
        Map<Integer, List<MerchantOffer>> result = new LinkedHashMap<>();
        // A profession with no listings gets an empty map, so findCandidate sees null at every
        // level.
        if (professionTrades == null) return result;

        for (int level = 1; level <= 5; level++) {
            VillagerTrades.ItemListing[] listings = professionTrades.get(level);
            // Levels with no listings, or with no offers after expansion, stay absent from the map
            // rather than mapping to an empty list.
            if (listings == null || listings.length == 0) continue;

            List<MerchantOffer> offers = new ArrayList<>();
            for (VillagerTrades.ItemListing listing : listings) {
                // 附魔书展开成每个符合条件的附魔等级一条交易
                offers.addAll(expandListing(villager, listing));
            }
            if (!offers.isEmpty()) {
                result.put(level, offers);
            }
        }
        return result;
    }

    private static List<MerchantOffer> expandListing(Villager villager, VillagerTrades.ItemListing listing) {
        if (listing instanceof VillagerTrades.EnchantBookForEmeralds ebf) {
            // 从原版构造逻辑推导：cost=emerald, second=book, result=enchanted book
            // 这里直接构造“可展开的等级列表”
            return expandEnchantedBookListing(villager, ebf);
        }

        // 其他 listing：直接调用 getOffer 取一个样本（内部会随机生成）
        MerchantOffer sample = listing.m_213663_(villager, RandomSource.m_216327_());
        // A null sample, or one for which m_45380_() is true, adds nothing. Because only one roll
        // is kept, a request matches a non-book listing only when its stacks equal that cached
        // roll.
        if (sample == null || sample.m_45380_()) return List.of();
        return List.of(sample);
    }

    private static List<MerchantOffer> expandEnchantedBookListing(Villager villager, VillagerTrades.EnchantBookForEmeralds listing) {
        int villagerXp = ((EnchantBookForEmeraldsAccessor) listing).tradepreset$getVillagerXp();

        // 原版参数：villagerXp, maxUses=12, priceMultiplier=0.2F
        int maxUses = 12;
        float priceMultiplier = 0.2F;

        List<MerchantOffer> offers = new ArrayList<>();

        // 遍历注册表中所有可交易的附魔
        for (Enchantment enchantment : BuiltInRegistries.f_256876_) {
            if (!enchantment.m_6592_() || !enchantment.m_6594_()) continue;

            // Adds one offer for each level from m_44702_() to m_6586_(), both ends included.
            for (int lvl = enchantment.m_44702_(); lvl <= enchantment.m_6586_(); lvl++) {
                ItemStack book = EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantment, lvl));

                // 价格计算：
                // base = 2 + (5 + level*10)/2 + 3*level ; if(treasure) base*=2 ; min(base,64)
                int base = 2 + (5 + lvl * 10) / 2 + 3 * lvl;
                if (enchantment.m_6591_()) base *= 2;
                base = Math.min(base, 64);

                offers.add(new MerchantOffer(
                        new ItemStack(Items.f_42616_, base), // emerald cost
                        new ItemStack(Items.f_42517_),       // book
                        book,                                // output
                        maxUses,
                        villagerXp,
                        priceMultiplier
                ));
            }
        }

        return offers;
    }
}
