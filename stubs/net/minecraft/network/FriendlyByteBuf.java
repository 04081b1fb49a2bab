// Stand-in for Minecraft 1.20.1, not the game's code: the game's helpers over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class FriendlyByteBuf {
    /**
     * The game's class extends ByteBuf; this stub only wraps one and offers just these methods.
     */
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
            if (shift >= 28) throw new IllegalStateException("VarInt too big");
        }
    }

    /** An item as: present, item id, count, then each stored enchantment's id and level. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        // The game writes the stack's NBT tag after the count, not these enchantment pairs.
        source.writeBoolean(!stack.m_41619_());
        if (stack.m_41619_()) return this;
        m_130130_(Items.ALL.indexOf(stack.getItem()));
        source.writeByte(stack.getCount());
        m_130130_(stack.getEnchantments().size());
        stack.getEnchantments().forEach((enchantment, level) -> {
            m_130130_(BuiltInRegistries.f_256876_.indexOf(enchantment));
            m_130130_(level);
        });
        return this;
    }

    public ItemStack m_130267_() {
        if (!source.readBoolean()) return ItemStack.EMPTY;
        ItemStack stack = new ItemStack(Items.ALL.get(m_130242_()), source.readByte());
        for (int i = m_130242_(); i > 0; i--) {
            stack.getEnchantments().put(BuiltInRegistries.f_256876_.get(m_130242_()), m_130242_());
        }
        return stack;
    }

    public ByteBuf writeInt(int value) {
        return source.writeInt(value);
    }

    public int readInt() {
        return source.readInt();
    }

    public ByteBuf writeFloat(float value) {
        return source.writeFloat(value);
    }

    public float readFloat() {
        return source.readFloat();
    }
}
