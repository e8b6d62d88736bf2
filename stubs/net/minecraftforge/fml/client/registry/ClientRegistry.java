// Stand-in for Forge's class.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry {
    /**
     * Only fills the map, unlike Forge, which also sets the renderer's dispatcher.
     */
    public static void bindTileEntitySpecialRenderer(Class<? extends TileEntity> type, TileEntitySpecialRenderer<?> renderer) { TileEntityRendererDispatcher.renderers.put(type, renderer); }
}
