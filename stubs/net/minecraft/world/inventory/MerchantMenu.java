// Stand-in for Minecraft 1.20.1, not the game's code. Nothing weaves mixins here, so it implements
// the mod's accessor itself, returning its private trader.
package net.minecraft.world.inventory;

import com.zennemex.tradepreset.mixin.client.MerchantMenuAccessor;

import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu implements MerchantMenuAccessor {
    private final Merchant trader;

    public MerchantMenu(int containerId, Merchant trader) {
        super(containerId);
        this.trader = trader;
    }

    public MerchantOffers m_40075_() {
        return trader.m_6616_();
    }

    @Override
    public Merchant tradepreset$getTrader() {
        return trader;
    }
}
