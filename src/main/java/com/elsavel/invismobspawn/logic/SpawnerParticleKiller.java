/*
 * Removes young particles near mob spawners on the client each tick. A join-world handler records
 * a short-lived box around each entity that appears within 3.25 blocks of a loaded spawner, and
 * the end-of-tick handler merges these boxes with a fixed box around every spawner tile. It then
 * reads the particle manager's layer grid through reflection and drops each particle aged 30 or
 * less whose position lies in any box. The transientZones deque is the only state the two handlers
 * share.
 */
package com.elsavel.invismobspawn.logic;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Отключает частицы мобспавнера и эффекты появления мобов
 * в зоне спавнера (через короткие "окна после спавна").
 * — Чисто клиентская логика
 */
@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(Side.CLIENT)
public final class SpawnerParticleKiller {

    private SpawnerParticleKiller() {}

    // --- Reflection на ParticleManager.fxLayers ---
    private static final Field FX_LAYERS =
            ReflectionHelper.findField(ParticleManager.class, "fxLayers", "field_78876_b");

    // --- Reflection поля координаты/возраста ---
    private static final Field POS_X =
            ReflectionHelper.findField(Particle.class, "posX", "field_187126_f");
    private static final Field POS_Y =
            ReflectionHelper.findField(Particle.class, "posY", "field_187127_g");
    private static final Field POS_Z =
            ReflectionHelper.findField(Particle.class, "posZ", "field_187128_h");
    private static final Field AGE =
            ReflectionHelper.findField(Particle.class, "particleAge", "field_70546_d");

    // --- Параметры зачистки ---

    /** максимум возраст частицы, при котором считаем её "свежей" и подлежащей удалению */
    private static final int MAX_FRESH_AGE = 30; // ≈1.5с @20TPS

    /** на сколько расширяется зона вокруг блока спавнера */
    private static final double SPAWNER_RADIUS = 1.75;

    /**
     * Growth of the box around a newly joined entity, and how many tick passes that box is used
     * for.
     */
    private static final double ENTITY_RADIUS = 2.25;
    private static final int ENTITY_ZONE_TICKS = 8;

    // --- краткоживущие зоны вокруг мобов при появлении ---
    private static final class Zone {
        AxisAlignedBB box;
        /**
         * Lowered once per tick pass; the zone is still used on the pass that takes it to 0.
         */
        int ticksLeft;
        Zone(AxisAlignedBB box, int ticks){ this.box = box; this.ticksLeft = ticks; }
    }

    /**
     * New zones go to the tail and expired ones are removed while iterating, so order only
     * reflects when entities joined.
     */
    private static final Deque<Zone> transientZones = new ArrayDeque<>();

    /** При появлении сущности рядом со спавнером создаём временную "зону эффектов" около неё */
    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent e) {
        if (!e.getWorld().field_72995_K) return;
        Minecraft mc = Minecraft.func_71410_x();
        // The spawner search reads the client world's tile list, so it needs a loaded world.
        if (mc.field_71441_e == null) return;

        Entity ent = e.getEntity();
        // грубая привязка к спавнеру
        BlockPos entPos = new BlockPos(ent.field_70165_t, ent.field_70163_u, ent.field_70161_v);
        boolean nearSpawner = false;
        for (TileEntity te : mc.field_71441_e.field_147482_g) {
            if (te instanceof TileEntityMobSpawner) {
                // The value is compared with 3.25 squared, 10.5625, so an entity 3 blocks away (9)
                // counts and one 4 away (16) does not.
                if (te.func_174877_v().func_177951_i(entPos) <= (3.25*3.25)) {
                    nearSpawner = true; break;
                }
            }
        }
        if (!nearSpawner) return;

        // The entity's block cube grown by 2.25 on each side gives a box 5.5 blocks wide.
        AxisAlignedBB box = new AxisAlignedBB(ent.func_180425_c()).func_186662_g(ENTITY_RADIUS);
        transientZones.addLast(new Zone(box, ENTITY_ZONE_TICKS));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        // Runs once per client tick, in the END phase only.
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71452_i == null) return;

        // 1) Собираем зоны по всем тайл-энтити-спавнерам
        List<AxisAlignedBB> zones = new ArrayList<>();
        for (TileEntity te : mc.field_71441_e.field_147482_g) {
            if (te instanceof TileEntityMobSpawner) {
                // Growing the block by 1.75 on each side gives a box 4.5 blocks wide centred on
                // the spawner.
                zones.add(new AxisAlignedBB(te.func_174877_v()).func_186662_g(SPAWNER_RADIUS));
            }
        }

        // 2) Временные зоны спавна
        if (!transientZones.isEmpty()) {
            Iterator<Zone> itz = transientZones.iterator();
            while (itz.hasNext()) {
                Zone z = itz.next();
                zones.add(z.box);
                // A zone made with 8 ticks is added before each decrement, so it is used on 8
                // passes and removed when ticksLeft reaches 0.
                if (--z.ticksLeft <= 0) itz.remove();
            }
        }

        // With no spawners loaded and no live zones, the particle grid is not touched.
        if (zones.isEmpty()) return;

        // 3) Удаление свежих частиц внутри зон в ParticleManager
        try {
            // Any reflection or cast failure below ends this tick's pass in the catch, after the
            // zone counters were already lowered.
            Object gridObj = FX_LAYERS.get(mc.field_71452_i);
            // The layer field must be a two-dimensional array whose cells are collections; any
            // other shape ends the pass quietly.
            if (!(gridObj instanceof Object[][])) return;
            Object[][] grid = (Object[][]) gridObj;

            for (Object[] group : grid) {
                if (group == null) continue;
                for (Object bucketObj : group) {
                    if (!(bucketObj instanceof Collection)) continue;
                    Collection<Particle> bucket = (Collection<Particle>) bucketObj;

                    // Removing through the iterator lets particles be dropped while walking the
                    // collection.
                    Iterator<Particle> it = bucket.iterator();
                    while (it.hasNext()) {
                        Particle p = it.next();

                        int age = (int) AGE.get(p);
                        // With MAX_FRESH_AGE at 30, a particle aged 31 stays even inside a zone.
                        if (age > MAX_FRESH_AGE) continue; // подрезаем только свежие

                        double x = (double) POS_X.get(p);
                        double y = (double) POS_Y.get(p);
                        double z = (double) POS_Z.get(p);
                        Vec3d pos = new Vec3d(x, y, z);

                        if (insideAny(pos, zones)) {
                            it.remove(); // убираем частицу
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
            // никакого краша клиента — просто пропускаем тик
        }
    }

    private static boolean insideAny(Vec3d p, List<AxisAlignedBB> zones) {
        // Returns at the first box that contains the point; an empty list gives false.
        for (AxisAlignedBB a : zones) if (a.func_72318_a(p)) return true;
        return false;
    }
}
