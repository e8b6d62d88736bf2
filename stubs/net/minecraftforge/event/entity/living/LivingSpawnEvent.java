// Stand-in for Forge's class.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class LivingSpawnEvent extends Event {
    public static class SpecialSpawn extends LivingSpawnEvent {
        public final EntityLiving entity;
        public final World world;

        /**
         * Drops the coordinates that Forge's event keeps.
         */
        public SpecialSpawn(EntityLiving entity, World world, float x, float y, float z) {
            this.entity = entity;
            this.world = world;
        }
    }
}
