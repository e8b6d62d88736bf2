package com.elsavel.invismobspawn.proxy;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@SuppressWarnings({"WeakerAccess", "unused"})
public class CommonProxy {

    // Empty hook; ClientProxy calls super.preInit before its own work.
    public void preInit(FMLPreInitializationEvent e) {

    }

    public void init(FMLInitializationEvent e) {

    }
}
