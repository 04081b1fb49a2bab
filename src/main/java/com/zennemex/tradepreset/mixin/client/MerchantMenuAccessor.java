/*
 * The server packet handler casts an open MerchantMenu to this interface to reach the merchant
 * behind it and find the villager being traded with.
 */
package com.zennemex.tradepreset.mixin.client;

import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.Merchant;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * 将 MerchantMenu 的私有 trader 字段暴露出来。
 */
@Mixin(MerchantMenu.class)
public interface MerchantMenuAccessor {
    @Accessor("trader")
    Merchant tradepreset$getTrader();
}
