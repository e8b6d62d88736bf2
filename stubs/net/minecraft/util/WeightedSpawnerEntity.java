// Stand-in for the game's class.
package net.minecraft.util;

import net.minecraft.nbt.NBTTagCompound;

public class WeightedSpawnerEntity {
    private final NBTTagCompound nbt;

    /**
     * Keeps the tag as is; the game's reads Entity and Weight from inside it.
     */
    public WeightedSpawnerEntity(NBTTagCompound nbt) { this.nbt = nbt; }

    public NBTTagCompound func_185277_b() { return nbt; }
}
