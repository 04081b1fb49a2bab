// Stand-in for Forge 47's SimpleChannel, not Forge's code: a message is written to bytes (its index,
// then its encoder) and read back on the server side by the decoder of that index.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byIndex.put(index, message);
        byType.put(type, message);
    }

    @SuppressWarnings("unchecked")
    public <M> Packet toVanillaPacket(M msg, NetworkDirection direction) {
        Message<M> message = (Message<M>) byType.get(msg.getClass());
        if (message == null) throw new IllegalArgumentException("Unregistered message on " + name + ": " + msg.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(message.index());
        message.encoder().accept(msg, buf);
        return sender -> receive(buf, new NetworkEvent.Context(sender));
    }

    private <M> void receive(FriendlyByteBuf buf, NetworkEvent.Context context) {
        @SuppressWarnings("unchecked")
        Message<M> message = (Message<M>) byIndex.get(buf.m_130242_());
        // An unknown index throws here, where Forge logs it and drops the packet.
        message.handler().accept(message.decoder().apply(buf), () -> context);
    }
}
