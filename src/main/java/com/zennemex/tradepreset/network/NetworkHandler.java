/*
 * Holds the mod's single network channel and registers its one message, the trade-replacement
 * packet. Both client and server accept a peer only when the peer's protocol string equals "1"
 * exactly. register() must run before any ReplaceTradePacket is sent or received.
 */
package com.zennemex.tradepreset.network;

import com.zennemex.tradepreset.ModConstants;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    private NetworkHandler() {}

    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(ModConstants.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids start at 0 and are handed out in registration order, so both sides must register
        // messages in the same order for the ids to match.
        int id = 0;
        CHANNEL.registerMessage(
                id++,
                ReplaceTradePacket.class,
                ReplaceTradePacket::encode,
                ReplaceTradePacket::decode,
                ReplaceTradePacket::handle
        );
    }
}
