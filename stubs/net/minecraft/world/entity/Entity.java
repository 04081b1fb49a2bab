// Stand-in for Minecraft 1.20.1, not the game's code.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final Level level;
    /**
     * Fixed at construction; a game entity's position changes as it moves.
     */
    private final Vec3 position;

    public Entity(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public int m_19879_() {
        return id;
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20280_(Entity other) {
        double dx = position.x() - other.position.x();
        double dy = position.y() - other.position.y();
        double dz = position.z() - other.position.z();
        return dx * dx + dy * dy + dz * dz;
    }
}
