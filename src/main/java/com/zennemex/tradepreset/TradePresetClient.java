/*
 * Registers the two client listeners on the Forge bus: one adds the preset button to trade
 * screens, the other drives trade replacement.
 */
package com.zennemex.tradepreset;

import com.zennemex.tradepreset.client.TradeReplaceFlow;
import com.zennemex.tradepreset.client.VillagerTradeScreenEvents;

import net.minecraftforge.common.MinecraftForge;

/**
 * 客户端初始化入口，由 DistExecutor 保证仅在客户端执行。
 */
public final class TradePresetClient {

    private TradePresetClient() {
    }

    public static void init() {
        MinecraftForge.EVENT_BUS.register(new VillagerTradeScreenEvents());
        MinecraftForge.EVENT_BUS.register(TradeReplaceFlow.create());
    }
}
