// Stand-in for the game's class.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityList {
    private static final Map<String, Function<World, Entity>> FACTORIES = new HashMap<>();

    public static void register(String id, Function<World, Entity> factory) { FACTORIES.put(id, factory); }

    /**
     * Uses only the id; the game also reads the rest into the entity.
     */
    public static Entity func_75615_a(NBTTagCompound tag, World world) { return FACTORIES.getOrDefault(tag.func_74779_i("id"), w -> null).apply(world); }
}
