// The start: plays the game's part on a client or a dedicated server.
import java.util.ArrayDeque;
import java.util.List;

import com.elsavel.invismobspawn.InvisMobSpawn;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.WeightedSpawnerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Drives one scripted scenario through the mod and prints each result; a first argument of
 * "server" stops after the server half, and any other value also runs the client half.
 */
public class RunMod {
    public static void main(String[] args) throws Exception {
        // Any value other than "server" selects the client side; with no argument at all, args[0]
        // throws ArrayIndexOutOfBoundsException.
        Side side = args[0].equals("server") ? Side.SERVER : Side.CLIENT;
        Loader.loadMod(InvisMobSpawn.class, side);
        Mod mod = InvisMobSpawn.class.getAnnotation(Mod.class);
        System.out.println(mod.modid() + " " + mod.name() + " " + mod.version() + ", proxy " + InvisMobSpawn.proxy.getClass().getName());

        // Only these two ids get factories, so EntityList.func_75615_a could not build a mob for
        // "nothing"; that id is never given as spawn data anyway.
        EntityList.register("minecraft:zombie", EntityLiving::new);
        EntityList.register("minecraft:skeleton", EntityLiving::new);
        World server = new World(false, 1);
        Entity player = new Entity(server);
        // The farthest spawner center, (12.5, 30.5, 12.5), is at squared distance 20.25 + 110.25 +
        // 20.25 = 150.75 from here, under the 16² = 256 of the base logic's player check.
        player.func_70012_b(8, 20, 8, 0, 0);
        server.playerEntities.add(player);
        Chunk chunk = new Chunk(server, 0, 0);
        String[] ids = {"minecraft:zombie", "minecraft:skeleton", "nothing"};
        for (int i = 0; i < 3; i++) {
            // Spawners land at (4, 10, 4), (8, 20, 8) and (12, 30, 12).
            TileEntityMobSpawner te = new TileEntityMobSpawner(server, new BlockPos(4 + 4 * i, 10 + 10 * i, 4 + 4 * i));
            // Only the first two get spawn data; the third keeps the logic's empty default, so
            // "nothing" is only its printed label.
            if (i < 2) te.getSpawnerBaseLogic().func_184993_a(data(ids[i]));
            chunk.addTileEntity(te);
        }
        // The data is set before the load; ServerSideTest checks that the swap done at chunk load
        // keeps state already set on the old logic.
        server.loadChunk(chunk);
        for (int i = 0; i < 3; i++) {
            // Index i matches ids[i] because the world's list was empty and the chunk keeps tile
            // entities in insertion order.
            TileEntityMobSpawner te = (TileEntityMobSpawner) server.field_147482_g.get(i);
            System.out.println("spawner " + at(te.func_174877_v()) + " spawns " + ids[i] + ", logic " + te.getSpawnerBaseLogic().getClass().getName());
        }
        // 21 follows ServerSideTest: twenty updates take the delay from 20 down to 0, and the
        // twenty-first bursts.
        for (int t = 0; t < 21; t++) server.tick();
        System.out.println("after 21 ticks, player at 8 20 8:");
        printNew(server, 0, 0, 0);

        TileEntityMobSpawner empty = (TileEntityMobSpawner) server.field_147482_g.get(2);
        int mobs = server.loadedEntityList.size(), ticks = 0, events = server.blockEvents.size();
        // This spawner hit delay 0 with no data at tick 21, which burstRules shows still resets
        // the delay, so the loop below runs that new delay out.
        empty.getSpawnerBaseLogic().func_184993_a(data("minecraft:zombie"));
        // Only this spawner updates, and the loop stops on the first change in entity count, so
        // ticks ends as the number of updates up to and including the burst.
        for (; server.loadedEntityList.size() == mobs; ticks++) empty.update();
        System.out.println("spawner " + at(empty.func_174877_v()) + " given minecraft:zombie, bursts after " + ticks + " ticks:");
        printNew(server, mobs, events, 0);
        // A dedicated server run ends here, before the client world or the particle manager exist.
        if (side == Side.SERVER) return;

        World client = new World(true, 2);
        // The shared Minecraft instance gets this manager and world, the same setup ClientSideTest
        // uses.
        ParticleManager particles = Minecraft.func_71410_x().field_71452_i = new ParticleManager();
        Minecraft.func_71410_x().field_71441_e = client;
        // Aged 31 ticks before anything else is added; ClientSideTest keeps a particle of that age
        // even inside a spawner's box, and this one sits on top of the first spawner.
        particles.addEffect(new Particle(client, 4.5, 11, 4.5));
        for (int t = 0; t < 31; t++) particles.tick();
        particles.addEffect(new Particle(client, 40, 64, 40));
        for (TileEntity te : server.field_147482_g) {
            BlockPos pos = te.func_174877_v();
            // Client spawners are copied by position and put straight into the list, so no chunk
            // load runs on this side.
            client.field_147482_g.add(new TileEntityMobSpawner(client, pos));
            particles.addEffect(new Particle(client, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5));
        }
        for (Entity mob : server.loadedEntityList) {
            Entity arriving = new EntityLiving(client);
            arriving.func_70012_b(mob.field_70165_t, mob.field_70163_u, mob.field_70161_v, 0, 0);
            // Each arrival posts EntityJoinWorldEvent; ClientSideTest shows an arrival next to a
            // spawner clears particles around it for the next eight END ticks.
            client.func_72838_d(arriving);
            particles.addEffect(new Particle(client, mob.field_70165_t, mob.field_70163_u + 2.5, mob.field_70161_v));
        }
        System.out.println(particles.count() + " particles: aged 31 at 4.5 11 4.5, fresh at 40 64 40, 1 above each spawner, 2.5 above each mob");
        // Nine ticks outlast that eight-tick window, and the count is printed after each END phase
        // so removals show tick by tick.
        for (int t = 1; t <= 9; t++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            particles.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            System.out.println("client tick " + t + ": " + particles.count() + " particles left");
        }
        for (ArrayDeque<Particle>[] layer : particles.fxLayers) {
            for (ArrayDeque<Particle> bucket : layer) for (Particle p : bucket) System.out.printf("  left: %.2f %.2f %.2f, age %d%n", p.posX, p.posY, p.posZ, p.particleAge);
        }
        for (TileEntity te : client.field_147482_g) {
            // draws is a static running total, so the printed value counts every render made so
            // far.
            TileEntityRendererDispatcher.render(te);
            System.out.println("rendered " + at(te.func_174877_v()) + " with " + TileEntityRendererDispatcher.getRenderer(te).getClass().getName() + ", draws " + TileEntityRendererDispatcher.draws);
        }
    }

    /**
     * Builds spawn data whose tag holds only the entity id.
     */
    private static WeightedSpawnerEntity data(String id) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.setString("id", id);
        return new WeightedSpawnerEntity(tag);
    }

    /**
     * Prints only entries added after the given baselines, taking each list's subList from the old
     * size; a baseline of 0 prints the whole list.
     */
    private static void printNew(World server, int mobs, int events, int updates) {
        for (Entity e : server.loadedEntityList.subList(mobs, server.loadedEntityList.size())) {
            System.out.printf("  mob at %.2f %.2f %.2f%n", e.field_70165_t, e.field_70163_u, e.field_70161_v);
        }
        // A block event record is [pos, block, id, param], so subList(2, 4) prints id and param.
        for (List<Object> r : server.blockEvents.subList(events, server.blockEvents.size())) System.out.println("  block event " + r.subList(2, 4) + " at " + at((BlockPos) r.get(0)));
        for (List<Object> r : server.blockUpdates.subList(updates, server.blockUpdates.size())) System.out.println("  block update, flags " + r.get(3) + " at " + at((BlockPos) r.get(0)));
    }

    /**
     * Formats a position as "x y z".
     */
    private static String at(BlockPos pos) {
        return pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p();
    }
}
