// Stand-in for the game's class.
package net.minecraft.util;

public class ResourceLocation {
    private final String id;

    public ResourceLocation(String id) { this.id = id.contains(":") ? id : "minecraft:" + id; }

    @Override public boolean equals(Object o) { return o instanceof ResourceLocation && id.equals(((ResourceLocation) o).id); }
    @Override public int hashCode() { return id.hashCode(); }
}
