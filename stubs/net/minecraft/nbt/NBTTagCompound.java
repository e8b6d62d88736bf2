// Stand-in for the game's class.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
    /**
     * Strings only here; the game's tag holds any tag type.
     */
    private final Map<String, String> values = new HashMap<>();

    public void setString(String key, String value) { values.put(key, value); }

    public boolean func_74764_b(String key) { return values.containsKey(key); }
    public String func_74779_i(String key) { return values.getOrDefault(key, ""); }
}
