// Stand-in for Forge 47's interaction events, not Forge's code.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

public class PlayerInteractEvent extends Event {
    private final LogicalSide side;
    private final Level level;

    public PlayerInteractEvent(LogicalSide side, Level level) {
        this.side = side;
        this.level = level;
    }

    /**
     * The side is whatever the constructor got, unlike Forge, which derives it from whether the
     * level is client-side.
     */
    public LogicalSide getSide() {
        return side;
    }

    public Level getLevel() {
        return level;
    }

    /** Posted when the player right-clicks an entity. */
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(LogicalSide side, Level level, Entity target) {
            super(side, level);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }

    public static class RightClickBlock extends PlayerInteractEvent {
        private final BlockPos pos;

        public RightClickBlock(LogicalSide side, Level level, BlockPos pos) {
            super(side, level);
            this.pos = pos;
        }

        public BlockPos getPos() {
            return pos;
        }
    }
}
