// Stand-in for Minecraft 1.20.1, not the game's code.
package net.minecraft.world.entity.npc;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Villager extends Entity implements Merchant {
    private final VillagerData villagerData;
    /**
     * Stays empty unless filled elsewhere; the game's villager fills its offers from the trade
     * table when first asked.
     */
    private final MerchantOffers offers = new MerchantOffers();
    private Player tradingPlayer;

    public Villager(Level level, Vec3 position, VillagerData villagerData) {
        super(level, position);
        this.villagerData = villagerData;
    }

    public VillagerData m_7141_() {
        return villagerData;
    }

    public Player m_7962_() {
        return tradingPlayer;
    }

    public void setTradingPlayer(Player player) {
        this.tradingPlayer = player;
    }

    @Override
    public MerchantOffers m_6616_() {
        return offers;
    }

    public int m_7809_() {
        return 0;
    }

    public boolean m_7826_() {
        return true;
    }

    public boolean m_7862_() {
        return true;
    }

    public Component m_5446_() {
        String name = villagerData.m_35571_().name();
        return Component.m_237113_(Character.toUpperCase(name.charAt(0)) + name.substring(1));
    }
}
