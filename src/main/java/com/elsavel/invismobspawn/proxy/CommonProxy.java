/*
 * Setup shared by both sides: the client subclass extends preInit, and init hooks spawner handling
 * into Forge's event bus.
 */
package com.elsavel.invismobspawn.proxy;

import com.elsavel.invismobspawn.logic.SpawnerLogicPatcher;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@SuppressWarnings({"WeakerAccess", "unused"})
public class CommonProxy {

    public void preInit(FMLPreInitializationEvent e) {

    }

    public void init(FMLInitializationEvent e) {
        // Registering an instance means its non-static subscriber methods receive events.
        MinecraftForge.EVENT_BUS.register(new SpawnerLogicPatcher());
    }
}
