/*
 * Checks the mod's server behaviour on a server-side world with a player at (0, 70, 0) and a chunk
 * holding spawners at (0, 64, 0) and (8, 64, 8), loaded before each test so the mod can act on the
 * chunk-load event. The spawn delay is read and forced through reflection on the base logic's
 * private spawnDelay field. burstNow sets that delay to 0, runs one update, then checks the mob
 * count and that the delay was reset. The class also listens on the event bus for SpecialSpawn and
 * cancels it for the world stored in takenOver, which lets burstRules check that mobs then skip
 * their initial setup.
 */
package com.elsavel.invismobspawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import com.elsavel.invismobspawn.proxy.CommonProxy;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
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
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServerSideTest {
    /**
     * Static so the listener instance registered in load sees what a test sets; each test builds a
     * new World, so a value left by burstRules matches no later test's world.
     */
    private static World takenOver;
    private final World world = new World(false, 3);
    private final Entity player = new Entity(world);
    private final Chunk chunk = new Chunk(world, 0, 0);
    private final TileEntityMobSpawner spawner = new TileEntityMobSpawner(world, new BlockPos(0, 64, 0));
    /**
     * Resolved on the base class, so it reads the delay of whichever logic subclass a spawner
     * currently holds.
     */
    private final Field delay = ReflectionHelper.findField(MobSpawnerBaseLogic.class, "spawnDelay");

    @BeforeClass
    public static void load() throws Exception {
        Loader.loadMod(InvisMobSpawn.class, Side.SERVER);
        EntityList.register("minecraft:zombie", EntityLiving::new);
        // Registers a separate instance, which works because the handler only reads the static
        // takenOver.
        MinecraftForge.EVENT_BUS.register(new ServerSideTest());
    }

    @SubscribeEvent
    public void onSpecialSpawn(LivingSpawnEvent.SpecialSpawn e) {
        // A cancelled SpecialSpawn is what burstRules expects to leave the spawned mobs with
        // spawnSetUp false.
        e.setCanceled(e.world == takenOver);
    }

    @Before
    public void loadChunk() {
        // The player stands 5.5 above the spawner center (0.5, 64.5, 0.5), well inside 16.
        player.func_70012_b(0, 70, 0, 0, 0);
        world.playerEntities.add(player);
        chunk.addTileEntity(spawner);
        chunk.addTileEntity(new TileEntityMobSpawner(world, new BlockPos(8, 64, 8)));
        world.loadChunk(chunk);
    }

    private void give(TileEntityMobSpawner te, String id) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.setString("id", id);
        te.getSpawnerBaseLogic().func_184993_a(new WeightedSpawnerEntity(tag));
    }

    private int delay() throws Exception {
        return delay.getInt(spawner.getSpawnerBaseLogic());
    }

    private void burstNow(int mobsAfter) throws Exception {
        // Forcing the delay to 0 makes this very update burst, with no countdown.
        delay.setInt(spawner.getSpawnerBaseLogic(), 0);
        spawner.update();
        assertEquals(mobsAfter, world.loadedEntityList.size());
        // The base logic's resetTimer gives 200 + nextInt(600), a value from 200 to 799.
        assertTrue(delay() >= 200 && delay() < 800);
    }

    @Test
    public void dedicatedServerGetsCommonProxyAndNoClientParts() {
        assertEquals(CommonProxy.class, InvisMobSpawn.proxy.getClass());
        TileEntityRendererDispatcher.render(spawner);
        // On the server no invisible renderer is registered, so the default renderer counts one
        // draw.
        assertEquals(1, TileEntityRendererDispatcher.draws);
        Minecraft.func_71410_x().field_71441_e = world;
        ParticleManager particles = Minecraft.func_71410_x().field_71452_i = new ParticleManager();
        particles.addEffect(new Particle(world, 0.5, 64.5, 0.5));
        // The END tick leaves the particle in place, so no client-side handler acted on this side.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals(1, particles.count());
    }

    @Test
    public void chunkLoadSwapsEachSpawnersLogicOnceKeepingItsState() throws Exception {
        // Added to the already loaded chunk with zombie data and a zero delay, so the second load
        // below finds this new spawner besides the two from @Before.
        TileEntityMobSpawner saved = new TileEntityMobSpawner(world, new BlockPos(0, 60, 0));
        give(saved, "minecraft:zombie");
        delay.setInt(saved.getSpawnerBaseLogic(), 0);
        chunk.addTileEntity(saved);
        MobSpawnerBaseLogic logic = spawner.getSpawnerBaseLogic();
        world.loadChunk(chunk);
        // The spawner swapped in @Before keeps the same logic object, so a second load does not
        // swap it again.
        assertSame(logic, spawner.getSpawnerBaseLogic());
        for (TileEntity te : world.field_147482_g) {
            assertEquals("InvisibleSpawnerLogic", ((TileEntityMobSpawner) te).getSpawnerBaseLogic().getClass().getSimpleName());
        }
        saved.update();
        // Four mobs on the first update show the data and the zero delay set on the old logic
        // carried over to the swapped one.
        assertEquals(4, world.loadedEntityList.size());
    }

    @Test
    public void newSpawnDataIsSentToClientsAndSpawnedAfterTheDelay() throws Exception {
        give(spawner, "minecraft:zombie");
        Object state = Block.MOB_SPAWNER.func_176223_P();
        // Setting spawn data sends one block update, with the default spawner state as both old
        // and new state and flags 3.
        assertEquals(Arrays.asList(Arrays.asList(spawner.func_174877_v(), state, state, 3)), world.blockUpdates);
        // The delay drops by one per update, from 20 to 1, and these twenty updates spawn nothing.
        for (int i = 20; i > 0; i--) {
            assertEquals(i, delay());
            spawner.update();
        }
        assertTrue(world.loadedEntityList.isEmpty());
        burstNow(4);
        for (Entity e : world.loadedEntityList) {
            assertTrue(((EntityLiving) e).spawnSetUp);
            // Each mob lands within 4 of the center (0.5, 0.5) on x and z and within 1 of y 64,
            // and has had its initial setup.
            assertTrue(Math.abs(e.field_70165_t - 0.5) < 4 && Math.abs(e.field_70161_v - 0.5) < 4 && Math.abs(e.field_70163_u - 64) <= 1);
        }
        // One block event, id 1 and param 0, the same id the base logic's resetTimer broadcasts.
        assertEquals(Arrays.asList(Arrays.asList(spawner.func_174877_v(), Block.MOB_SPAWNER, 1, 0)), world.blockEvents);
    }

    @Test
    public void burstRules() throws Exception {
        spawner.update();
        world.playerEntities.clear();
        spawner.update();
        // The delay is still the starting 20 after two updates, one with the player near and one
        // with no player; the spawner has no spawn data yet.
        assertEquals(20, delay());
        world.playerEntities.add(player);

        // With no spawn data a forced burst adds no mob but still resets the delay.
        burstNow(0);
        // No factory is registered for creeper, so no mob can be built and only the delay reset is
        // expected.
        give(spawner, "minecraft:creeper");
        burstNow(0);
        give(spawner, "minecraft:zombie");
        for (int i = 0; i < 5; i++) world.func_72838_d(new EntityLiving(world));
        world.loadedEntityList.forEach(e -> e.func_70012_b(0.5, 64, 0.5, 0, 0));
        // 5 mobs at the center plus the burst give 6, not 5 + 4 = 9; spawning stops after one,
        // which fits the base logic's maxNearbyEntities of 6.
        burstNow(6);

        world.loadedEntityList.clear();
        takenOver = world;
        // With SpecialSpawn cancelled for this world all 4 mobs still join, but none runs its
        // initial setup.
        burstNow(4);
        for (Entity e : world.loadedEntityList) assertFalse(((EntityLiving) e).spawnSetUp);
    }
}
