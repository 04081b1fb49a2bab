/*
 * Reads an enchanted-book listing's villagerXp field so that the expanded book offers reuse that
 * listing's xp.
 */
package com.zennemex.tradepreset.mixin.client;

import net.minecraft.world.entity.npc.VillagerTrades;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(VillagerTrades.EnchantBookForEmeralds.class)
public interface EnchantBookForEmeraldsAccessor {
    @Accessor("villagerXp")
    int tradepreset$getVillagerXp();
}
