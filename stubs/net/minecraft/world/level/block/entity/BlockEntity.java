// Stand-in for Minecraft 1.20.1, not the game's code: the base of the blocks' data holders.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
