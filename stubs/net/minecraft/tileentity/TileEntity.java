// Stand-in for the game's class.
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntity {
    private final World world;
    private final BlockPos pos;
    private final Block block;

    /**
     * Set at construction here; the game sets world and position later.
     */
    public TileEntity(World world, BlockPos pos, Block block) {
        this.world = world;
        this.pos = pos;
        this.block = block;
    }

    public World func_145831_w() { return world; }
    public BlockPos func_174877_v() { return pos; }
    public Block func_145838_q() { return block; }
}
