package com.elsavel.invismobspawn;

import static org.junit.Assert.assertEquals;

import com.elsavel.invismobspawn.proxy.CommonProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServerSideTest {
    @BeforeClass
    public static void load() throws Exception {
        Loader.loadMod(InvisMobSpawn.class, Side.SERVER);
    }

    @Test
    public void dedicatedServerGetsCommonProxyAndNoClientParts() {
        assertEquals(CommonProxy.class, InvisMobSpawn.proxy.getClass());
        World client = new World(true, 1);
        TileEntityMobSpawner spawner = new TileEntityMobSpawner(client, new BlockPos(0, 64, 0));
        client.field_147482_g.add(spawner);
        TileEntityRendererDispatcher.render(spawner);
        assertEquals(1, TileEntityRendererDispatcher.draws);

        Minecraft.func_71410_x().field_71441_e = client;
        ParticleManager particles = Minecraft.func_71410_x().field_71452_i = new ParticleManager();
        particles.addEffect(new Particle(client, 0.5, 64.5, 0.5));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals(1, particles.count());
    }
}
