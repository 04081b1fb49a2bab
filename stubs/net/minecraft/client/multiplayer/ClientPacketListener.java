// Stand-in for Minecraft 1.20.1, not the game's code: the client's connection, whose other end is
// the integrated server's player.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    /**
     * Runs the packet at once on the server player; the game sends it over the connection.
     */
    public void m_104955_(Packet packet) {
        packet.handleOnServer(serverPlayer);
    }
}
