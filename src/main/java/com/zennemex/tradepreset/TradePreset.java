/*
 * Mod entry point: common setup queues network registration, and client-only initialisation runs
 * on the physical client alone.
 */
package com.zennemex.tradepreset;

import com.zennemex.tradepreset.network.NetworkHandler;
import com.mojang.logging.LogUtils;

import java.io.Serializable;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * 村民交易预设 Mod 主类
 */
@Mod(ModConstants.MOD_ID)
public final class TradePreset {

    public static final Logger LOGGER = LogUtils.getLogger();

    public TradePreset(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        modEventBus.addListener(this::onCommonSetup);
        // The intersection cast makes the method reference a serializable SafeRunnable, and the
        // supplier is only evaluated on the client, so TradePresetClient is never loaded on a
        // dedicated server.
        DistExecutor.safeRunWhenOn(Dist.CLIENT,
                () -> (DistExecutor.SafeRunnable & Serializable) TradePresetClient::init);
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(NetworkHandler::register);
    }
}
