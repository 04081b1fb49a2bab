// Stand-in for Minecraft 1.20.1, not the game's code: the integrated server's player, in the same
// JVM as the client.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(Level level, Vec3 position) {
        super(level, position);
    }

    /** The server's side of a right-click on a villager with offers: it trades with this player. */
    public void startTrading(Villager villager) {
        if (villager.m_6616_().isEmpty()) return;
        villager.setTradingPlayer(this);
        f_36096_ = new MerchantMenu(++containerCounter, villager);
        Minecraft.m_91087_().openMerchantScreen(f_36096_.f_38840_, villager.m_5446_());
        m_7662_(f_36096_.f_38840_, villager.m_6616_(), villager.m_7141_().m_35576_(), villager.m_7809_(),
                villager.m_7826_(), villager.m_7862_());
    }

    /** Sends the offers to the client, whose open trade menu with that container id takes a copy. */
    public void m_7662_(int containerId, MerchantOffers offers, int level, int xp, boolean showProgress, boolean canRestock) {
        // Copies go straight into the client's menu and the level and xp are dropped, where the
        // game sends a packet.
        Player client = Minecraft.m_91087_().f_91074_;
        if (client.f_36096_ instanceof MerchantMenu menu && menu.f_38840_ == containerId) {
            menu.m_40075_().clear();
            offers.forEach(offer -> menu.m_40075_().add(offer.copy()));
        }
    }
}
