// Stand-in for the game's class.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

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
    public final List<Entity> loadedEntityList = new ArrayList<>(), playerEntities = new ArrayList<>();
    public final List<List<Object>> blockEvents = new ArrayList<>(), blockUpdates = new ArrayList<>();

    public World(boolean isRemote, long seed) {
        field_72995_K = isRemote;
        field_73012_v = new Random(seed);
    }

    public boolean isAnyPlayerWithinRangeAt(double x, double y, double z, double range) { return playerEntities.stream().anyMatch(p -> Math.pow(p.field_70165_t - x, 2) + Math.pow(p.field_70163_u - y, 2) + Math.pow(p.field_70161_v - z, 2) < range * range); }

    public void loadChunk(Chunk chunk) {
        chunk.func_177434_r().values().stream().filter(te -> !field_147482_g.contains(te)).forEach(field_147482_g::add);
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
    }

    public void tick() { for (TileEntity te : field_147482_g) if (te instanceof TileEntityMobSpawner) ((TileEntityMobSpawner) te).update(); }

    public boolean func_72838_d(Entity e) { return !MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(e, this)) && loadedEntityList.add(e); }

    /**
     * Matches on the entity's position point strictly inside the box; the game's version matches
     * entities whose bounding boxes intersect it.
     */
    public List<Entity> func_72872_a(Class<?> type, AxisAlignedBB box) { return loadedEntityList.stream().filter(e -> type.isInstance(e) && box.func_72318_a(new Vec3d(e.field_70165_t, e.field_70163_u, e.field_70161_v))).collect(Collectors.toList()); }

    public DifficultyInstance func_175649_E(BlockPos pos) { return new DifficultyInstance(); }
    /**
     * Only records the event; the game's base World hands it to the block state at that position.
     */
    public void func_175641_c(BlockPos pos, Block block, int id, int param) { blockEvents.add(Arrays.asList(pos, block, id, param)); }
    /**
     * Only records; the game notifies world listeners.
     */
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) { blockUpdates.add(Arrays.asList(pos, oldState, newState, flags)); }
}
