// Stand-in for the game's class.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class TileEntityRendererDispatcher {
    public static final Map<Class<?>, TileEntitySpecialRenderer> renderers = new HashMap<>();
    public static int draws;

    /**
     * Unregistered types get a counting renderer; the game returns null.
     */
    public static TileEntitySpecialRenderer getRenderer(TileEntity te) { return renderers.getOrDefault(te.getClass(), new TileEntitySpecialRenderer<>()); }

    @SuppressWarnings("unchecked")
    public static void render(TileEntity te) {
        BlockPos pos = te.func_174877_v();
        getRenderer(te).func_192841_a(te, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 0, -1, 1);
    }
}
