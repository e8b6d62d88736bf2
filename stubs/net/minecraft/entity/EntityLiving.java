// Stand-in for the game's class.
package net.minecraft.entity;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public class EntityLiving extends Entity {
    public boolean spawnSetUp;

    public EntityLiving(World world) { super(world); }

    /**
     * Only flags here; the game's also rolls attributes.
     */
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data) {
        spawnSetUp = true;
        return data;
    }
}
