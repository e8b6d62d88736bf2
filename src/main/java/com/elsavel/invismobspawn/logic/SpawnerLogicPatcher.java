/*
 * Replaces the spawning logic inside each mob spawner tile of a loaded chunk with a subclass that
 * runs its own spawn loop. The chunk-load handler finds spawner tiles, and replaceLogic copies
 * every field declared by the base logic class from the old object onto the new one before storing
 * it in the tile's private field. The subclass reaches the base class's private fields and two
 * private methods through reflection handles resolved once in a static block and shared by every
 * instance. Its tick method counts the delay down, then spawns up to spawnCount entities and
 * resets the timer.
 */
package com.elsavel.invismobspawn.logic;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.MobSpawnerBaseLogic;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.WeightedSpawnerEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class SpawnerLogicPatcher {

    @SubscribeEvent
    public void onChunkLoad(ChunkEvent.Load e) {
        // Each value of the chunk's tile map is checked, and tiles that are not spawners are
        // skipped.
        for (TileEntity te : e.getChunk().func_177434_r().values()) {
            if (te instanceof TileEntityMobSpawner) {
                replaceLogic((TileEntityMobSpawner) te);
            }
        }
    }

    private static void replaceLogic(TileEntityMobSpawner te) {
        try {
            // The field is looked up by name on every call; if lookup or any later step throws,
            // the Throwable is printed and the spawner keeps whatever logic it had.
            Field f = TileEntityMobSpawner.class.getDeclaredField("spawnerLogic");
            f.setAccessible(true);

            MobSpawnerBaseLogic cur = (MobSpawnerBaseLogic) f.get(te);
            // A spawner already patched, as when its chunk loads again, returns here so its
            // current logic and state stay as they are.
            if (cur instanceof InvisibleSpawnerLogic) return;

            MobSpawnerBaseLogic logic = new InvisibleSpawnerLogic(te);
            // The new logic takes over the old one's state, so the spawner keeps its mob, delay and counts.
            for (Field g : MobSpawnerBaseLogic.class.getDeclaredFields()) {
                // getDeclaredFields lists only fields declared in the base class itself, so the
                // subclass's te field is not touched and keeps the value from the constructor.
                g.setAccessible(true);
                g.set(logic, g.get(cur));
            }
            // The tile gets the new logic only after every field is copied, so an exception midway
            // leaves the old logic in place.
            f.set(te, logic);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** Наш логик без клиентских эффектов спавна; помечает тайл для обновления стейта */
    private static class InvisibleSpawnerLogic extends MobSpawnerBaseLogic {
        /**
         * World, position and block are all read from this tile on demand rather than stored.
         */
        private final TileEntityMobSpawner te;

        // поля родителя
        private static Field F_spawnDelay;
        private static Field F_spawnCount;
        private static Field F_spawnRange;
        private static Field F_maxNearbyEntities;
        private static Field F_spawnData;
        private static Method M_isActivated;
        private static Method M_resetTimer;

        static {
            try {
                Class<?> c = MobSpawnerBaseLogic.class;
                F_spawnDelay = c.getDeclaredField("spawnDelay");
                F_spawnCount = c.getDeclaredField("spawnCount");
                F_spawnRange = c.getDeclaredField("spawnRange");
                F_maxNearbyEntities = c.getDeclaredField("maxNearbyEntities");
                F_spawnData = c.getDeclaredField("spawnData"); // WeightedSpawnerEntity
                for (Field f : new Field[]{F_spawnDelay, F_spawnCount, F_spawnRange, F_maxNearbyEntities, F_spawnData}) {
                    f.setAccessible(true);
                }
                // The two private base methods are later invoked with this as receiver, so the
                // base class's own activation check and timer reset are reused.
                M_isActivated = c.getDeclaredMethod("isActivated");
                M_isActivated.setAccessible(true);
                M_resetTimer = c.getDeclaredMethod("resetTimer");
                M_resetTimer.setAccessible(true);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        InvisibleSpawnerLogic(TileEntityMobSpawner te) {
            this.te = te;
        }

        @Override public void func_98267_a(int id) { // sendEvent
            te.func_145831_w().func_175641_c(te.func_174877_v(), te.func_145838_q(), id, 0);
        }

        @Override public World func_98271_a() { // getSpawnerWorld
            return te.func_145831_w();
        }

        @Override public BlockPos func_177221_b() { // getSpawnerPosition
            return te.func_174877_v();
        }

        /** В этом закроем icky-пробел с синхронизацией BLOCKSTATE на клиент */
        @Override public void func_184993_a(WeightedSpawnerEntity d) {
            // The base class stores the data first; the world call after it gets the tile's
            // position, the block's state twice and 3 as its last argument.
            super.func_184993_a(d);
            // Skipped when the tile has no world yet.
            if (te.func_145831_w() != null) {
                te.func_145831_w().func_184138_a(te.func_174877_v(), te.func_145838_q().func_176223_P(), te.func_145838_q().func_176223_P(), 3);
            }
        }

        // --- утилиты доступа ---
        private int getInt(Field f) { try { return f.getInt(this); } catch (Throwable t) { throw new RuntimeException(t); } }
        /**
         * Each helper wraps a reflection failure in a RuntimeException, so the error surfaces in
         * the tick that caused it.
         */
        private void setInt(Field f, int v) { try { f.setInt(this, v); } catch (Throwable t) { throw new RuntimeException(t); } }

        private boolean callIsActivated() { try { return (boolean) M_isActivated.invoke(this); } catch (Throwable t) { throw new RuntimeException(t); } }
        private void callResetTimer() { try { M_resetTimer.invoke(this); } catch (Throwable t) { throw new RuntimeException(t); } }

        private WeightedSpawnerEntity getSpawnData() {
            try { return (WeightedSpawnerEntity) F_spawnData.get(this); } catch (Throwable t) { throw new RuntimeException(t); }
        }

        @Override
        public void func_98278_g() { // update()
            // An inactive spawner holds its delay at 20, so after activation it counts down 20
            // ticks and spawns on the next.
            if (!this.callIsActivated()) {
                this.setInt(F_spawnDelay, 20);
                return;
            }

            World world = this.func_98271_a();
            BlockPos pos = this.func_177221_b();
            int delay = this.getInt(F_spawnDelay);

            // Example: delay 3 becomes 2, 1 and 0 over three ticks, and the spawn step runs on the
            // fourth.
            if (delay > 0) {
                this.setInt(F_spawnDelay, delay - 1);
                return;
            }

            // шаг спавна
            int spawnCount = getInt(F_spawnCount);
            int spawnRange = getInt(F_spawnRange);
            int maxNearby = getInt(F_maxNearbyEntities);
            WeightedSpawnerEntity wse = this.getSpawnData();
            NBTTagCompound nbt = wse.func_185277_b();
            // When the tag is null or the "id" check fails there is nothing to create, so only the
            // timer is reset.
            if (nbt == null || !nbt.func_74764_b("id")) {
                callResetTimer();
                return;
            }

            // Each pass builds an entity from the tag only to learn its class for the nearby
            // count; a null entity or reaching maxNearby stops the whole step, while mobs from
            // earlier passes stay.
            for (int i = 0; i < spawnCount; i++) {
                Entity proto = EntityList.func_75615_a(nbt, world);
                if (proto == null) { callResetTimer(); return; }

                // The box is the spawner's one-block cube grown by spawnRange; e.g. range 4 at
                // block (10,64,10) spans (6,60,6) to (15,69,15).
                int nearby = world.func_72872_a(proto.getClass(),
                        new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                                pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1)
                                .func_186662_g(spawnRange)).size();

                // Checked on every pass, so with maxNearby 6 and 5 mobs nearby one spawns, and the
                // next pass stops if that mob is counted.
                if (nearby >= maxNearby) { callResetTimer(); return; }

                // The difference of two nextDouble values lies between -1 and 1, so with range 4
                // at x=10 the mob lands between 6.5 and 14.5.
                double x = pos.func_177958_n() + (world.field_73012_v.nextDouble() - world.field_73012_v.nextDouble()) * spawnRange + 0.5D;
                // nextInt(3) - 1 gives -1, 0 or 1, so the mob appears one block below, level with,
                // or above the spawner.
                double y = pos.func_177956_o() + world.field_73012_v.nextInt(3) - 1;
                double z = pos.func_177952_p() + (world.field_73012_v.nextDouble() - world.field_73012_v.nextDouble()) * spawnRange + 0.5D;

                // The spawned entity is built from the whole spawn data tag.
                Entity e = EntityList.func_75615_a(nbt, world);
                if (e != null) {
                    // Position and a random yaw from a 0 to 360 value are set first, so the Forge
                    // hook sees the final coordinates.
                    e.func_70012_b(x, y, z, MathHelper.func_76142_g(world.field_73012_v.nextFloat() * 360.0F), 0.0F);
                    if (e instanceof EntityLiving) {
                        EntityLiving living = (EntityLiving) e;
                        // A false result from doSpecialSpawn means no handler took over the spawn,
                        // so the entity's own setup call runs with a value taken from the world at
                        // its block position.
                        if (!ForgeEventFactory.doSpecialSpawn(living, world, (float) x, (float) y, (float) z)) {
                            living.func_180482_a(world.func_175649_E(new BlockPos(living)), null);
                        }
                    }
                    // Entities that are not EntityLiving skip both steps and are only added to the
                    // world.
                    world.func_72838_d(e);
                }
            }

            // Reached only after all spawnCount passes finish without an early stop.
            callResetTimer();
        }
    }
}
