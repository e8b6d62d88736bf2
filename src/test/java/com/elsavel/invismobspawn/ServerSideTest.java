package com.elsavel.invismobspawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import com.elsavel.invismobspawn.proxy.CommonProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.MobSpawnerBaseLogic;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.WeightedSpawnerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServerSideTest {
    private static World takenOver;
    private World world;
    private Chunk chunk;
    private TileEntityMobSpawner spawner;
    private final BlockPos pos = new BlockPos(0, 64, 0);

    public static class Zombie extends EntityLiving {
        public Zombie(World world) {
            super(world);
        }
    }

    public static class TakeOver {
        @SubscribeEvent
        public void onSpecialSpawn(LivingSpawnEvent.SpecialSpawn e) {
            e.setCanceled(e.world == takenOver);
        }
    }

    @BeforeClass
    public static void load() throws Exception {
        Loader.loadMod(InvisMobSpawn.class, Side.SERVER);
        EntityList.register("minecraft:zombie", Zombie::new);
        MinecraftForge.EVENT_BUS.register(new TakeOver());
    }

    @Before
    public void serverWorld() {
        world = new World(false, 3);
        Entity player = new Entity(world);
        player.func_70012_b(0, 70, 0, 0, 0);
        world.playerEntities.add(player);
        chunk = new Chunk(world, 0, 0);
        chunk.addTileEntity(spawner = new TileEntityMobSpawner(world, pos));
        chunk.addTileEntity(new TileEntityMobSpawner(world, new BlockPos(8, 64, 8)));
        world.loadChunk(chunk);
    }

    private static WeightedSpawnerEntity data(String id) {
        NBTTagCompound tag = new NBTTagCompound();
        if (id != null) tag.setString("id", id);
        return new WeightedSpawnerEntity(tag);
    }

    private static Field delayField() throws Exception {
        Field f = MobSpawnerBaseLogic.class.getDeclaredField("spawnDelay");
        f.setAccessible(true);
        return f;
    }

    private int delay() throws Exception {
        return delayField().getInt(spawner.getSpawnerBaseLogic());
    }

    private void burstNow() throws Exception {
        delayField().setInt(spawner.getSpawnerBaseLogic(), 0);
        spawner.update();
    }

    private boolean timerReset(int events) throws Exception {
        return world.blockEvents.size() == events && delay() >= 200 && delay() < 800;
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

    @Test
    public void chunkLoadSwapsEachSpawnersLogicOnce() {
        for (TileEntity te : world.field_147482_g) {
            assertEquals("com.elsavel.invismobspawn.logic.SpawnerLogicPatcher$InvisibleSpawnerLogic", ((TileEntityMobSpawner) te).getSpawnerBaseLogic().getClass().getName());
        }
        MobSpawnerBaseLogic logic = spawner.getSpawnerBaseLogic();
        world.loadChunk(chunk);
        assertSame(logic, spawner.getSpawnerBaseLogic());
    }

    @Test
    public void newSpawnDataIsSentToClientsAndSpawnedAfterTheDelay() throws Exception {
        spawner.getSpawnerBaseLogic().func_184993_a(data("minecraft:zombie"));
        Object state = Block.MOB_SPAWNER.func_176223_P();
        assertEquals(Collections.singletonList(Arrays.asList(pos, state, state, 3)), world.blockUpdates);
        for (int i = 20; i > 0; i--) {
            assertEquals(i, delay());
            spawner.update();
        }
        assertTrue(world.loadedEntityList.isEmpty());
        spawner.update();
        assertEquals(4, world.loadedEntityList.size());
        for (Entity e : world.loadedEntityList) {
            assertTrue(((Zombie) e).spawnSetUp);
            assertTrue(Math.abs(e.field_70165_t - 0.5) < 4 && Math.abs(e.field_70161_v - 0.5) < 4 && Math.abs(e.field_70163_u - 64) <= 1);
        }
        assertEquals(Collections.singletonList(Arrays.asList(pos, Block.MOB_SPAWNER, 1, 0)), world.blockEvents);
        assertTrue(timerReset(1));
    }

    @Test
    public void burstRules() throws Exception {
        spawner.update();
        Entity player = world.playerEntities.remove(0);
        spawner.update();
        assertEquals(20, delay());
        world.playerEntities.add(player);

        burstNow();
        assertTrue(world.loadedEntityList.isEmpty() && timerReset(1));
        spawner.getSpawnerBaseLogic().func_184993_a(data("minecraft:creeper"));
        burstNow();
        assertTrue(world.loadedEntityList.isEmpty() && timerReset(2));

        spawner.getSpawnerBaseLogic().func_184993_a(data("minecraft:zombie"));
        for (int i = 0; i < 5; i++) world.func_72838_d(new Zombie(world));
        world.loadedEntityList.forEach(e -> e.func_70012_b(0.5, 64, 0.5, 0, 0));
        burstNow();
        assertEquals(6, world.loadedEntityList.size());

        world.loadedEntityList.clear();
        takenOver = world;
        burstNow();
        assertEquals(4, world.loadedEntityList.size());
        for (Entity e : world.loadedEntityList) assertFalse(((Zombie) e).spawnSetUp);
    }
}
