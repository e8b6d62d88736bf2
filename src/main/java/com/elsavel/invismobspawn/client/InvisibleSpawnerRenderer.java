package com.elsavel.invismobspawn.client;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntityMobSpawner;

public class InvisibleSpawnerRenderer extends TileEntitySpecialRenderer<TileEntityMobSpawner> {
    /**
     * The override is empty, so no spawner block using this renderer draws anything: no spinning
     * mob and no effects.
     */
    @Override
    public void func_192841_a(TileEntityMobSpawner te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        // Отключаем полностью — просто не добавляем частицы/вращение
        // Никаких GL/частиц не делаем
    }
}
