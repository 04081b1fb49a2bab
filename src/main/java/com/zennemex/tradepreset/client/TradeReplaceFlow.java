/*
 * Runs a client-side mode for replacing one trade in the open merchant screen. startReplace stores
 * the chosen offer, villager ID and level in static fields that the bus listeners read. While
 * isActive holds, onRender draws a hint and outlines the seven trade rows, and a left click on a
 * row sends a ReplaceTradePacket and clears the state. Closing the screen also clears it.
 */
package com.zennemex.tradepreset.client;

import com.zennemex.tradepreset.mixin.client.MerchantScreenAccessor;
import com.zennemex.tradepreset.network.NetworkHandler;
import com.zennemex.tradepreset.network.ReplaceTradePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * 交易条目替换流程：进入此状态后（30 秒内有效），
 * 下一次在 MerchantScreen 内点击某条交易即发包提交替换，然后退出替换状态。
 */
public final class TradeReplaceFlow {

    /**
     * Thirty seconds after startReplace, isActive turns false even though the fields are not
     * cleared.
     */
    private static final long VALIDITY_MS = 30_000L;

    /**
     * Rows start 5 pixels in and 18 below the GUI origin, each 88 by 20, with seven visible; the
     * click test and the outlines share these numbers.
     */
    private static final int BUTTON_X = 5;
    private static final int BUTTON_WIDTH = 88;
    private static final int BUTTON_TOP = 18;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_COUNT = 7;

    private static MerchantOffer pendingOffer;
    private static int villagerId = -1;
    private static int tradeLevel = -1;
    private static long pendingTime = 0;

    private TradeReplaceFlow() {
    }

    public static TradeReplaceFlow create() {
        return new TradeReplaceFlow();
    }

    /** 开始替换流程：暂存当前选中的预设条目、村民实体 ID 与交易等级。 */
    public static void startReplace(Villager villager, MerchantOffer offer, int level) {
        pendingOffer = offer;
        villagerId = villager.m_19879_();
        tradeLevel = level;
        pendingTime = System.currentTimeMillis();
    }

    public static boolean isActive() {
        // cancel does not reset pendingTime, so only the null offer marks the flow as finished.
        return pendingOffer != null && System.currentTimeMillis() - pendingTime < VALIDITY_MS;
    }

    public static void cancel() {
        pendingOffer = null;
        villagerId = -1;
        tradeLevel = -1;
    }

    @SubscribeEvent
    public void onMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        if (event.getButton() != 0 || !isActive()) return;
        if (!(event.getScreen() instanceof MerchantScreen screen)) return;

        int mouseX = (int) event.getMouseX();
        int mouseY = (int) event.getMouseY();
        int guiLeft = screen.getGuiLeft();
        int guiTop = screen.getGuiTop();

        // Clicks outside the rows pass through; with guiTop 100 the rows cover y 118 to 257.
        if (mouseX < guiLeft + BUTTON_X || mouseX >= guiLeft + BUTTON_X + BUTTON_WIDTH
                || mouseY < guiTop + BUTTON_TOP
                || mouseY >= guiTop + BUTTON_TOP + BUTTON_HEIGHT * BUTTON_COUNT) {
            return;
        }

        // Integer division picks the visible row, and the scroll offset turns it into an offer
        // index: y 165 with guiTop 100 gives (165 - 118) / 20 = 2, and scroll 3 makes it offer 5.
        int buttonIndex = (mouseY - (guiTop + BUTTON_TOP)) / BUTTON_HEIGHT;
        int scrollOff = ((MerchantScreenAccessor) screen).tradepreset$getScrollOff();
        int offerIndex = buttonIndex + scrollOff;

        MerchantOffers offers = screen.m_6262_().m_40075_();
        // A click on an empty row leaves the flow active so the player can try again.
        if (offerIndex >= offers.size()) return;

        Minecraft mc = Minecraft.m_91087_();
        // With nothing to send the packet through, the flow is abandoned rather than left waiting.
        if (mc.m_91403_() == null) {
            cancel();
            return;
        }

        mc.m_91403_().m_104955_(NetworkHandler.CHANNEL.toVanillaPacket(
                new ReplaceTradePacket(villagerId, offerIndex, tradeLevel, pendingOffer),
                NetworkDirection.PLAY_TO_SERVER));
        cancel();
        // Cancelling the event keeps the screen from also handling the click as a normal trade
        // selection.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public void onRender(ScreenEvent.Render.Post event) {
        if (!isActive() || !(event.getScreen() instanceof MerchantScreen screen)) return;

        GuiGraphics g = event.getGuiGraphics();
        int guiLeft = screen.getGuiLeft();
        int guiTop = screen.getGuiTop();
        Font font = Minecraft.m_91087_().f_91062_;

        // 顶部提示：显示待替换的结果物品名称
        String resultName = pendingOffer.m_45368_().m_41786_().getString();
        Component hint = Component.m_237110_("gui.tradepreset.replace_hint", resultName);
        // Keeps the hint on screen: guiTop 10 would give -8, so it is drawn at 2.
        int hintY = Math.max(guiTop - 18, 2);
        int hintX = guiLeft + BUTTON_X;
        g.m_280509_(hintX - 2, hintY - 2, hintX + font.m_92852_(hint) + 2, hintY + 10, 0xAA000000);
        g.m_280614_(font, hint, hintX, hintY, 0x55FF55, false);

        int green = 0xFF00CC00;
        // Each row gets a one-pixel green frame from four thin rectangles, matching the clickable
        // area in onMousePressed.
        for (int i = 0; i < BUTTON_COUNT; i++) {
            int bx = guiLeft + BUTTON_X;
            int by = guiTop + BUTTON_TOP + i * BUTTON_HEIGHT;
            g.m_280509_(bx, by, bx + BUTTON_WIDTH, by + 1, green);
            g.m_280509_(bx, by + BUTTON_HEIGHT - 1, bx + BUTTON_WIDTH, by + BUTTON_HEIGHT, green);
            g.m_280509_(bx, by, bx + 1, by + BUTTON_HEIGHT, green);
            g.m_280509_(bx + BUTTON_WIDTH - 1, by, bx + BUTTON_WIDTH, by + BUTTON_HEIGHT, green);
        }
    }

    @SubscribeEvent
    public void onClose(ScreenEvent.Closing event) {
        if (event.getScreen() instanceof MerchantScreen) {
            cancel();
        }
    }
}
