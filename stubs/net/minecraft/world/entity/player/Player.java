// Stand-in for Minecraft 1.20.1, not the game's code.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends Entity {
    public AbstractContainerMenu f_36096_;

    /**
     * Constructible here; the game's Player is abstract.
     */
    public Player(Level level, Vec3 position) {
        super(level, position);
    }
}
