// Stand-in for the game's class.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;

public class Block {
    /**
     * Here on Block; the game keeps it in Blocks.
     */
    public static final Block MOB_SPAWNER = new Block();

    private final IBlockState defaultState = new IBlockState() {};

    public IBlockState func_176223_P() { return defaultState; }
}
