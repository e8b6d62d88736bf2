/*
 * Client-side setup: after the shared pre-initialization, mob spawner tile entities are bound to
 * InvisibleSpawnerRenderer, so their special rendering goes through that renderer.
 */
package com.elsavel.invismobspawn.proxy;

import com.elsavel.invismobspawn.client.InvisibleSpawnerRenderer;

import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class ClientProxy extends CommonProxy {

    @Override
    public void preInit(FMLPreInitializationEvent e) {
        // Runs the shared pre-initialization before the client-only renderer binding.
        super.preInit(e);

        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityMobSpawner.class, new InvisibleSpawnerRenderer());
    }
}
