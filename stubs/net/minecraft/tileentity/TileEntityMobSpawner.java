// Stand-in for the game's class.
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntityMobSpawner extends TileEntity {
    /**
     * Unlike the game's, this logic sends no block update when spawn data is set.
     */
    private final MobSpawnerBaseLogic spawnerLogic = new MobSpawnerBaseLogic() {
        @Override public void func_98267_a(int id) {
            func_145831_w().func_175641_c(func_174877_v(), func_145838_q(), id, 0);
        }

        @Override public World func_98271_a() { return func_145831_w(); }
        @Override public BlockPos func_177221_b() { return func_174877_v(); }
    };

    public TileEntityMobSpawner(World world, BlockPos pos) { super(world, pos, Block.MOB_SPAWNER); }

    public MobSpawnerBaseLogic getSpawnerBaseLogic() { return spawnerLogic; }

    public void update() { getSpawnerBaseLogic().func_98278_g(); }
}
