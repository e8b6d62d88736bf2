// Stand-in for the game's class.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.WeightedSpawnerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class MobSpawnerBaseLogic {
    private int spawnDelay = 20, spawnCount = 4, spawnRange = 4, maxNearbyEntities = 6;
    /**
     * Empty tag; the game defaults to a pig.
     */
    private WeightedSpawnerEntity spawnData = new WeightedSpawnerEntity(new NBTTagCompound());

    private boolean isActivated() {
        BlockPos pos = func_177221_b();
        return func_98271_a().isAnyPlayerWithinRangeAt(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, 16);
    }

    private void resetTimer() {
        spawnDelay = 200 + func_98271_a().field_73012_v.nextInt(600);
        func_98267_a(1);
    }

    public abstract void func_98267_a(int id);

    public abstract World func_98271_a();

    public abstract BlockPos func_177221_b();

    public void func_184993_a(WeightedSpawnerEntity data) { spawnData = data; }

    /**
     * Empty, unlike the game's, which counts down and spawns.
     */
    public void func_98278_g() {}
}
