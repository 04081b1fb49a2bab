/*
 * A request, handled on the server, that replaces one slot in a villager's offer list with a trade
 * taken from that villager's profession pool. encode writes the villager id, slot index and trade
 * level, then the offer field by field, and decode reads them back in the same order. handle
 * queues work on the server thread, which finds the villager, checks that the sender is its
 * trading partner and that the index and level are in range, picks a matching candidate from
 * VillagerTradeHelper, and sends the updated offer list back to the player.
 */
package com.zennemex.tradepreset.network;

import com.zennemex.tradepreset.mixin.client.MerchantMenuAccessor;
import com.zennemex.tradepreset.util.VillagerTradeHelper;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.network.NetworkEvent;

public final class ReplaceTradePacket {
    private final int villagerId;
    /**
     * A zero-based slot in the villager's current offer list.
     */
    private final int offerIndex;
    /**
     * A level key into the candidate map, which starts at 1.
     */
    private final int tradeLevel;
    private final MerchantOffer offer;

    public ReplaceTradePacket(int villagerId, int offerIndex, int tradeLevel, MerchantOffer offer) {
        this.villagerId = villagerId;
        this.offerIndex = offerIndex;
        this.tradeLevel = tradeLevel;
        this.offer = offer;
    }

    public static void encode(ReplaceTradePacket pkt, FriendlyByteBuf buf) {
        buf.m_130130_(pkt.villagerId);
        buf.m_130130_(pkt.offerIndex);
        buf.m_130130_(pkt.tradeLevel);
        writeOffer(buf, pkt.offer);
    }

    public static ReplaceTradePacket decode(FriendlyByteBuf buf) {
        int villagerId = buf.m_130242_();
        int offerIndex = buf.m_130242_();
        int tradeLevel = buf.m_130242_();
        MerchantOffer offer = readOffer(buf);
        return new ReplaceTradePacket(villagerId, offerIndex, tradeLevel, offer);
    }

    /**
     * The order here must match readOffer exactly: three item stacks, then uses, max uses, xp, the
     * float multiplier and demand. Reordering any field shifts every field read after it.
     */
    private static void writeOffer(FriendlyByteBuf buf, MerchantOffer offer) {
        buf.m_130055_(offer.m_45352_());
        buf.m_130055_(offer.m_45364_());
        buf.m_130055_(offer.m_45368_());
        buf.writeInt(offer.m_45371_());
        buf.writeInt(offer.m_45373_());
        buf.writeInt(offer.m_45379_());
        buf.writeFloat(offer.m_45378_());
        buf.writeInt(offer.m_45375_());
    }

    private static MerchantOffer readOffer(FriendlyByteBuf buf) {
        ItemStack cost0 = buf.m_130267_();
        ItemStack cost1 = buf.m_130267_();
        ItemStack result = buf.m_130267_();
        int uses = buf.readInt();
        int maxUses = buf.readInt();
        int xp = buf.readInt();
        float multiplier = buf.readFloat();
        int demand = buf.readInt();
        return new MerchantOffer(cost0, cost1, result, uses, maxUses, xp, multiplier, demand);
    }

    /**
     * Returns a new offer built from the first candidate at tradeLevel whose three stacks all pass
     * m_41728_ against the requested ones. It returns null when the level has no entry or nothing
     * matches. The counts, xp and prices the client sent are dropped, because only the candidate's
     * own values are used. The cached candidate object itself is never placed into the villager's
     * list.
     */
    private static MerchantOffer findCandidate(Villager villager, int tradeLevel, MerchantOffer requested) {
        List<MerchantOffer> candidates = VillagerTradeHelper.getProfessionTrades(villager).get(tradeLevel);
        if (candidates == null) return null;
        for (MerchantOffer c : candidates) {
            if (ItemStack.m_41728_(c.m_45352_(), requested.m_45352_())
                    && ItemStack.m_41728_(c.m_45364_(), requested.m_45364_())
                    && ItemStack.m_41728_(c.m_45368_(), requested.m_45368_())) {
                return new MerchantOffer(c.m_45352_().m_41777_(), c.m_45364_().m_41777_(), c.m_45368_().m_41777_(),
                        c.m_45371_(), c.m_45373_(), c.m_45379_(), c.m_45378_(), c.m_45375_());
            }
        }
        return null;
    }

    public static void handle(ReplaceTradePacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            Villager villager = null;
            // 优先从当前打开的商店菜单拿 trader（最稳）
            if (player.f_36096_ instanceof MerchantMenu mm) {
                Merchant merchant = ((MerchantMenuAccessor) mm).tradepreset$getTrader();
                if (merchant instanceof Villager v) {
                    villager = v;
                }
            }
            // 兜底：从世界里按实体 id 找
            if (villager == null) {
                Entity e = player.m_9236_().m_6815_(pkt.villagerId);
                if (e instanceof Villager v) {
                    villager = v;
                }
            }
            // Neither the open menu nor the entity id led to a villager, so the request is
            // dropped.
            if (villager == null) return;

            // 只允许交易中的玩家修改
            if (villager.m_7962_() != player) return;

            MerchantOffers offers = villager.m_6616_();
            // Rejects slot indexes outside the current list; with 6 offers, only 0 to 5 pass.
            if (pkt.offerIndex < 0 || pkt.offerIndex >= offers.size()) return;
            // The level must lie between 1 and the villager's current level, so a level-2 villager
            // cannot be given level-3 trades.
            if (pkt.tradeLevel < 1 || pkt.tradeLevel > villager.m_7141_().m_35576_()) return;

            MerchantOffer chosen = findCandidate(villager, pkt.tradeLevel, pkt.offer);
            // No candidate matches the requested stacks, so the slot stays unchanged.
            if (chosen == null) return;

            offers.set(pkt.offerIndex, chosen);

            // 同步回客户端刷新商店页面（尽量复用原参数语义）
            player.m_7662_(
                    player.f_36096_.f_38840_, // containerId
                    offers,
                    villager.m_7141_().m_35576_(), // level
                    villager.m_7809_(),            // xp
                    villager.m_7826_(),            // progressIn
                    villager.m_7862_()             // canRestock
            );
        });
        // The packet is marked handled at once, while the queued lambda runs later. Its early
        // returns therefore drop the request without any reply to the client.
        ctx.setPacketHandled(true);
    }
}
