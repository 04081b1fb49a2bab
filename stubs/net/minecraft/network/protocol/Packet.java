// Stand-in for Minecraft 1.20.1, not the game's code: a packet sent to the server side.
package net.minecraft.network.protocol;

import net.minecraft.server.level.ServerPlayer;

public interface Packet {
    void handleOnServer(ServerPlayer sender);
}
