/*
 * A mixin accessor that returns the merchant screen's scrollOff field as an int.
 */
package com.zennemex.tradepreset.mixin.client;

import net.minecraft.client.gui.screens.inventory.MerchantScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MerchantScreen.class)
public interface MerchantScreenAccessor {
    @Accessor("scrollOff")
    int tradepreset$getScrollOff();
}
