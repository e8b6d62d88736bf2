// Stand-in for Forge's class.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;
import java.util.Arrays;

public class ReflectionHelper {
    public static Field findField(Class<?> type, String... names) {
        for (Field f : type.getDeclaredFields()) {
            if (Arrays.asList(names).contains(f.getName())) {
                f.setAccessible(true);
                return f;
            }
        }
        // Forge throws UnableToFindFieldException here instead.
        throw new IllegalArgumentException(Arrays.toString(names));
    }
}
