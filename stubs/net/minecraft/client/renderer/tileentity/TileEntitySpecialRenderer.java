// Stand-in for the game's class.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.tileentity.TileEntity;

public class TileEntitySpecialRenderer<T extends TileEntity> {
    /**
     * Only bumps the dispatcher's draws counter, which the game lacks.
     */
    public void func_192841_a(T te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) { TileEntityRendererDispatcher.draws++; }
}
