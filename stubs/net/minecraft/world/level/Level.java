// Stand-in for Minecraft 1.20.1, not the game's code: entities by id and by class in a box, block
// entities by position. Client and server share it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public class Level {
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public void setBlockEntity(BlockPos pos, BlockEntity blockEntity) {
        blockEntities.put(pos, blockEntity);
    }

    public Entity m_6815_(int id) {
        return entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null);
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        // Tests one point per entity; the game tests bounding-box overlap instead.
        return entities.stream().filter(e -> type.isInstance(e) && box.contains(e.m_20182_())).map(type::cast).toList();
    }
}
