// Stand-in for Minecraft 1.20.1, not the game's code: type (m_35560_), profession (m_35571_), level (m_35576_).
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerType m_35560_, VillagerProfession m_35571_, int m_35576_) {
}
