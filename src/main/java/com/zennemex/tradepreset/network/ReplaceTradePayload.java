/*
 * Carries a client request to swap one villager trade slot for a trade from that villager's
 * profession list, and applies it on the server. The record is serialized by encode and decode in
 * a fixed field order. handle then runs on the server thread, finds the villager, and checks the
 * trading player, the slot index and the level. It asks findListedOffer for a copy of a matching
 * listed trade. Only that server-side copy, not the offer the client sent, is stored in the
 * villager's offers, and the updated list is then resent to the player's open menu.
 */
package com.zennemex.tradepreset.network;

import com.zennemex.tradepreset.ModConstants;
import com.zennemex.tradepreset.mixin.client.MerchantMenuAccessor;
import com.zennemex.tradepreset.util.VillagerTradeHelper;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ReplaceTradePayload(
        int villagerId,
        int offerIndex,
        MerchantOffer offer,
        int tradeLevel
) implements CustomPacketPayload {

    public static final Type<ReplaceTradePayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(ModConstants.MOD_ID, "replace_trade"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ReplaceTradePayload> STREAM_CODEC =
            StreamCodec.of(ReplaceTradePayload::encode, ReplaceTradePayload::decode);

    /**
     * Writes the three ints before the offer, so tradeLevel goes out ahead of offer even though
     * the record declares it last; decode must read the fields in exactly this order.
     */
    private static void encode(RegistryFriendlyByteBuf buffer, ReplaceTradePayload payload) {
        buffer.writeVarInt(payload.villagerId);
        buffer.writeVarInt(payload.offerIndex);
        buffer.writeVarInt(payload.tradeLevel);
        MerchantOffer.STREAM_CODEC.encode(buffer, payload.offer);
    }

    private static ReplaceTradePayload decode(RegistryFriendlyByteBuf buffer) {
        int villagerId = buffer.readVarInt();
        int offerIndex = buffer.readVarInt();
        int tradeLevel = buffer.readVarInt();
        MerchantOffer offer = MerchantOffer.STREAM_CODEC.decode(buffer);
        return new ReplaceTradePayload(villagerId, offerIndex, offer, tradeLevel);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ReplaceTradePayload payload, IPayloadContext context) {
        // The work is queued so that villager and menu state are touched on the server thread
        // rather than the network thread.
        context.enqueueWork(() -> {
            Player player = context.player();
            if (!(player instanceof ServerPlayer serverPlayer)) {
                return;
            }

            // Prefer the villager behind the open trade menu, fall back to the entity id from the packet
            Villager resolvedVillager = null;
            if (serverPlayer.containerMenu instanceof MerchantMenu merchantMenu) {
                Merchant trader = ((MerchantMenuAccessor) merchantMenu).tradepreset$getTrader();
                if (trader instanceof Villager villager) {
                    resolvedVillager = villager;
                }
            }
            if (resolvedVillager == null) {
                Entity entity = serverPlayer.level().getEntity(payload.villagerId);
                if (entity instanceof Villager villager) {
                    resolvedVillager = villager;
                }
            }
            if (resolvedVillager == null) {
                return;
            }
            // Drops requests from a player who is not currently trading with this villager, so the
            // entity id in the packet cannot be used on its own to edit some other villager.
            if (resolvedVillager.getTradingPlayer() != serverPlayer) {
                return;
            }

            MerchantOffers offers = resolvedVillager.getOffers();
            // For example, with 5 offers an index of 5 or of -1 is dropped and nothing changes.
            if (payload.offerIndex < 0 || payload.offerIndex >= offers.size()) {
                return;
            }
            // The level must lie between 1 and the villager's current level; a level 2 villager
            // accepts only 1 or 2.
            if (payload.tradeLevel < 1 || payload.tradeLevel > resolvedVillager.getVillagerData().getLevel()) {
                return;
            }

            MerchantOffer listedOffer = findListedOffer(resolvedVillager, payload.tradeLevel, payload.offer);
            if (listedOffer == null) {
                return;
            }

            // Overwrites the chosen slot in the list returned by getOffers with the server-side
            // copy.
            offers.set(payload.offerIndex, listedOffer);

            // Resends the whole list with the villager's level, xp and restock flags under the
            // player's current container id, so the open trade screen shows the change.
            serverPlayer.sendMerchantOffers(
                    serverPlayer.containerMenu.containerId,
                    offers,
                    resolvedVillager.getVillagerData().getLevel(),
                    resolvedVillager.getVillagerXp(),
                    resolvedVillager.showProgressBar(),
                    resolvedVillager.canRestock()
            );
        });
    }

    /**
     * Returns null for a null request, for a level with no listed trades, or when nothing matches.
     * Trades match on first cost, second cost and result via ItemStack.matches, so the uses, price
     * multiplier and xp of the requested offer are ignored and come from the listed trade. The
     * copy keeps the stored offer separate from the listed entry.
     */
    private static MerchantOffer findListedOffer(Villager villager, int tradeLevel, MerchantOffer requested) {
        if (requested == null) {
            return null;
        }
        List<MerchantOffer> listed = VillagerTradeHelper.getProfessionTrades(villager).get(tradeLevel);
        if (listed == null) {
            return null;
        }
        for (MerchantOffer candidate : listed) {
            if (ItemStack.matches(candidate.getBaseCostA(), requested.getBaseCostA())
                    && ItemStack.matches(candidate.getCostB(), requested.getCostB())
                    && ItemStack.matches(candidate.getResult(), requested.getResult())) {
                return candidate.copy();
            }
        }
        return null;
    }
}
