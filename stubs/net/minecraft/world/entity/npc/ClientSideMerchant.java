// Stand-in for Minecraft 1.20.1, not the game's code: the client's merchant of a trade screen, which
// knows the offers the server sent and not the villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

public class ClientSideMerchant implements Merchant {
    private final MerchantOffers offers = new MerchantOffers();

    @Override
    public MerchantOffers m_6616_() {
        return offers;
    }
}
