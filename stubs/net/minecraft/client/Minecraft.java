// Stand-in for the game's class.
package net.minecraft.client;

import net.minecraft.client.particle.ParticleManager;
import net.minecraft.world.World;

public class Minecraft {
    /**
     * Built eagerly; the game sets it when the client starts.
     */
    private static final Minecraft INSTANCE = new Minecraft();

    public World field_71441_e;
    public ParticleManager field_71452_i;

    public static Minecraft func_71410_x() { return INSTANCE; }
}
