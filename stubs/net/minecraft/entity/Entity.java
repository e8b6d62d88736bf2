// Stand-in for the game's class.
package net.minecraft.entity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Entity {
    public double field_70165_t, field_70163_u, field_70161_v;
    public float rotationYaw;
    public World world;

    public Entity(World world) { this.world = world; }

    public BlockPos func_180425_c() { return new BlockPos(this); }

    /**
     * Pitch is ignored here; the game sets rotationPitch too.
     */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        rotationYaw = yaw;
    }
}
