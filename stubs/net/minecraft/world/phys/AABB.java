// Stand-in for Minecraft 1.20.1, not the game's code.
package net.minecraft.world.phys;

public record AABB(Vec3 min, Vec3 max) {
    /** The box of the given size centred on a point. */
    public static AABB m_165882_(Vec3 center, double xSize, double ySize, double zSize) {
        return new AABB(new Vec3(center.x() - xSize / 2, center.y() - ySize / 2, center.z() - zSize / 2),
                new Vec3(center.x() + xSize / 2, center.y() + ySize / 2, center.z() + zSize / 2));
    }

    public boolean contains(Vec3 point) {
        return point.x() >= min.x() && point.x() < max.x() && point.y() >= min.y() && point.y() < max.y()
                && point.z() >= min.z() && point.z() < max.z();
    }
}
