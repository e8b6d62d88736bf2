// Stand-in for Forge's class.
package net.minecraftforge.event;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;

public class ForgeEventFactory {
    public static boolean doSpecialSpawn(EntityLiving entity, World world, float x, float y, float z) { return MinecraftForge.EVENT_BUS.post(new LivingSpawnEvent.SpecialSpawn(entity, world, x, y, z)); }
}
