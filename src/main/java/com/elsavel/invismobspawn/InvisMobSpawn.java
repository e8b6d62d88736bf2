/*
 * Registers the mod with Forge for game version 1.12.2 and passes both startup stages to a proxy
 * picked by side: the client proxy class on the client, the common one on a server.
 */
package com.elsavel.invismobspawn;

import com.elsavel.invismobspawn.proxy.CommonProxy;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = InvisMobSpawn.MODID, name = InvisMobSpawn.NAME,version = InvisMobSpawn.VERSION, acceptedMinecraftVersions = "[1.12.2]")
public class InvisMobSpawn {
    public static final String MODID = "invismobspawn";
    public static final String NAME = "Invisible Mob Spawner";
    public static final String VERSION = "1.1";

    /**
     * Forge fills this field before either handler below runs, so they call it without a null
     * check.
     */
    @SidedProxy(clientSide = "com.elsavel.invismobspawn.proxy.ClientProxy", serverSide = "com.elsavel.invismobspawn.proxy.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e) {
        // Pre-initialization arrives before initialization, so the proxy always sees preInit
        // first.
        proxy.preInit(e);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent e) {
        proxy.init(e);
    }
}
