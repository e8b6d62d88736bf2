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
import net.minecraft.entity.Entity;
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
    private World world;
    private ParticleManager particles;
    private TileEntityMobSpawner spawner;

    @BeforeClass
    public static void load() throws Exception {
        Loader.loadMod(InvisMobSpawn.class, Side.CLIENT);
    }

    @Before
    public void clientWorld() {
        world = new World(true, 1);
        spawner = new TileEntityMobSpawner(world, new BlockPos(0, 64, 0));
        world.field_147482_g.add(spawner);
        Minecraft.func_71410_x().field_71441_e = world;
        Minecraft.func_71410_x().field_71452_i = particles = new ParticleManager();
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

    private static Entity mob(World w, double x, double y, double z) {
        Entity e = new EntityLiving(w);
        e.func_70012_b(x, y, z, 0, 0);
        return e;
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
        Particle aged30 = particle(0.5, 64.5, 0.5);
        for (int i = 0; i < 30; i++) particles.tick();
        Particle inside = particle(2.7, 62.3, -1.7);
        Particle outside = particle(2.8, 64.5, 0.5);

        tick(TickEvent.Phase.START);
        assertEquals(4, particles.count());
        tick(TickEvent.Phase.END);
        assertFalse(has(inside));
        assertFalse(has(aged30));
        assertTrue(has(aged31));
        assertTrue(has(outside));
    }

    @Test
    public void mobArrivingNearSpawnerClearsItsZoneForEightTicks() {
        world.func_72838_d(mob(world, 3.5, 65, 2.5));
        World server = new World(false, 2);
        server.func_72838_d(mob(server, 2.5, 64, 0.5));
        Particle beforeZone = particle(4, 64.5, 0.5);
        tick(TickEvent.Phase.END);
        assertTrue(has(beforeZone));

        world.func_72838_d(mob(world, 2.5, 64, 0.5));
        for (int i = 0; i < 8; i++) {
            Particle p = particle(4, 64.5, 0.5);
            tick(TickEvent.Phase.END);
            assertFalse(has(p));
        }
        Particle afterZone = particle(4, 64.5, 0.5);
        tick(TickEvent.Phase.END);
        assertTrue(has(afterZone));
    }
}
