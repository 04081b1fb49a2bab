// Stand-in for Forge 47, not Forge's code: the loading context of one mod, with its own mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus = new IEventBus();

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
