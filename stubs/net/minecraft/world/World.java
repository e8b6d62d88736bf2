// Stand-in for the game's class.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.ChunkEvent;

public class World {
    public final boolean field_72995_K;
    public final Random field_73012_v;
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    public final List<Entity> loadedEntityList = new ArrayList<>();
    public final List<Entity> playerEntities = new ArrayList<>();
    public final List<List<Object>> blockEvents = new ArrayList<>();
    public final List<List<Object>> blockUpdates = new ArrayList<>();

    public World(boolean isRemote, long seed) {
        field_72995_K = isRemote;
        field_73012_v = new Random(seed);
    }

    public boolean isAnyPlayerWithinRangeAt(double x, double y, double z, double range) {
        for (Entity p : playerEntities) {
            double dx = p.field_70165_t - x, dy = p.field_70163_u - y, dz = p.field_70161_v - z;
            if (dx * dx + dy * dy + dz * dz < range * range) return true;
        }
        return false;
    }

    public void loadChunk(Chunk chunk) {
        for (TileEntity te : chunk.func_177434_r().values()) {
            if (!field_147482_g.contains(te)) field_147482_g.add(te);
        }
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
    }

    public void tick() {
        for (TileEntity te : field_147482_g) {
            if (te instanceof TileEntityMobSpawner) ((TileEntityMobSpawner) te).update();
        }
    }

    public boolean func_72838_d(Entity e) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(e, this))) return false;
        return loadedEntityList.add(e);
    }

    public List<Entity> func_72872_a(Class<?> type, AxisAlignedBB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : loadedEntityList) {
            if (type.isInstance(e) && box.func_72318_a(new Vec3d(e.field_70165_t, e.field_70163_u, e.field_70161_v))) found.add(e);
        }
        return found;
    }

    public DifficultyInstance func_175649_E(BlockPos pos) { return new DifficultyInstance(); }

    public void func_175641_c(BlockPos pos, Block block, int id, int param) {
        blockEvents.add(Arrays.asList(pos, block, id, param));
    }

    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        blockUpdates.add(Arrays.asList(pos, oldState, newState, flags));
    }
}
