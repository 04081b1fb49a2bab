// Stand-in for Minecraft 1.20.1, not the game's code.
package net.minecraft.world.entity.npc;

public record VillagerProfession(String name) {
    /**
     * Only three of the game's professions exist here.
     */
    public static final VillagerProfession NONE = new VillagerProfession("none");
    public static final VillagerProfession FARMER = new VillagerProfession("farmer");
    public static final VillagerProfession LIBRARIAN = new VillagerProfession("librarian");
}
