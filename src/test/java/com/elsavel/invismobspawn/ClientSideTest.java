/*
 * Checks the mod's client behaviour on a client-side world holding one spawner at (0, 64, 0),
 * installed as the Minecraft instance's current world and particle manager before each test.
 * Particles go in through the helper and age through ParticleManager.tick, while the mod is driven
 * by posting ClientTickEvent phases and by entities joining a world. The tests pin down three
 * things: the client proxy with an invisible spawner renderer, END-tick removal of young particles
 * near a spawner, and an eight-tick clearing around a spawner after a mob arrives next to it.
 */
package com.elsavel.invismobspawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import com.elsavel.invismobspawn.client.InvisibleSpawnerRenderer;
import com.elsavel.invismobspawn.proxy.ClientProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.entity.EntityLiving;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ClientSideTest {
    private final World world = new World(true, 1);
    private final TileEntityMobSpawner spawner = new TileEntityMobSpawner(world, new BlockPos(0, 64, 0));
    private final ParticleManager particles = new ParticleManager();

    /**
     * Loaded once for the class, so every test shares the same proxy and whatever the load put on
     * the event bus.
     */
    @BeforeClass
    public static void load() throws Exception {
        Loader.loadMod(InvisMobSpawn.class, Side.CLIENT);
    }

    @Before
    public void clientWorld() {
        world.field_147482_g.add(spawner);
        // The Minecraft instance is one static object, so each test overwrites the previous test's
        // world and manager.
        Minecraft.func_71410_x().field_71441_e = world;
        Minecraft.func_71410_x().field_71452_i = particles;
    }

    private Particle particle(double x, double y, double z) {
        Particle p = new Particle(world, x, y, z);
        particles.addEffect(p);
        return p;
    }

    private boolean has(Particle p) {
        return Arrays.stream(particles.fxLayers).flatMap(Arrays::stream).anyMatch(bucket -> bucket.contains(p));
    }

    private static void tick(TickEvent.Phase phase) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
    }

    private boolean keptByEndTick() {
        // x = 4 lies farther out than the x = 2.8 that survives in the box test, so only an active
        // arrival zone should remove this particle.
        Particle p = particle(4, 64.5, 0.5);
        tick(TickEvent.Phase.END);
        return has(p);
    }

    private static void arrive(World w, double x, double y, double z) {
        EntityLiving e = new EntityLiving(w);
        e.func_70012_b(x, y, z, 0, 0);
        w.func_72838_d(e);
    }

    @Test
    public void clientGetsClientProxyAndSpawnersDrawNothing() {
        assertEquals(ClientProxy.class, InvisMobSpawn.proxy.getClass());
        TileEntityRendererDispatcher.render(spawner);
        assertEquals(InvisibleSpawnerRenderer.class, TileEntityRendererDispatcher.getRenderer(spawner).getClass());
        assertEquals(0, TileEntityRendererDispatcher.draws);
    }

    @Test
    public void endTickRemovesFreshParticlesInsideSpawnerBox() {
        Particle aged31 = particle(0.5, 64.5, 0.5);
        particles.tick();
        // This one ends the loop at age 30 and is removed, while the first, at 31, stays, so the
        // age cutoff falls between them.
        particle(0.5, 64.5, 0.5);
        for (int i = 0; i < 30; i++) particles.tick();
        // Exactly 1.7 past the block on each axis and still inside the box, while 2.8 on x, 1.8
        // past, is outside.
        particle(2.7, 62.3, -1.7);
        Particle outside = particle(2.8, 64.5, 0.5);
        tick(TickEvent.Phase.START);
        assertEquals(4, particles.count());
        tick(TickEvent.Phase.END);
        assertEquals(2, particles.count());
        assertTrue(has(aged31) && has(outside));
    }

    @Test
    public void mobArrivingNearSpawnerClearsItsZoneForEightTicks() {
        // Neither arrival triggers: this one is too far from the spawner, and the next joins a
        // different world.
        arrive(world, 3.5, 65, 2.5);
        arrive(new World(false, 2), 2.5, 64, 0.5);
        assertTrue(keptByEndTick());
        arrive(world, 2.5, 64, 0.5);
        // Eight END ticks in a row remove the probe particle, and the ninth keeps it.
        for (int i = 0; i < 8; i++) assertFalse(keptByEndTick());
        assertTrue(keptByEndTick());
    }
}
