// Stand-in for the game's class.
package net.minecraft.world.chunk;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Chunk {
    private final Map<BlockPos, TileEntity> tiles = new LinkedHashMap<>();

    /**
     * Ignores arguments; the game's chunk keeps world and coordinates.
     */
    public Chunk(World world, int x, int z) {
    }

    public void addTileEntity(TileEntity te) { tiles.put(te.func_174877_v(), te); }

    public Map<BlockPos, TileEntity> func_177434_r() { return tiles; }
}
