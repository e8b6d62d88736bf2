// Stand-in for the game's class.
package net.minecraft.client.particle;

import net.minecraft.world.World;

public class Particle {
    public double posX, posY, posZ;
    public int particleAge;

    /**
     * Ignores world; the game's Particle keeps it.
     */
    public Particle(World world, double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
    }
}
