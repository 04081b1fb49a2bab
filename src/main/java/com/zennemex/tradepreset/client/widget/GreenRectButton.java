/*
 * A button drawn as a filled rectangle with a one-pixel border and its message on top, which hands
 * clicks to a callback supplied by the caller. m_5691_ forwards to the OnPress given at
 * construction, and m_87963_ paints the fill, then four edges, then the text, so each later draw
 * covers the earlier ones.
 */
package com.zennemex.tradepreset.client.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public final class GreenRectButton extends AbstractButton {
    public interface OnPress {
        void onPress(GreenRectButton button);
    }

    private final OnPress onPress;

    public GreenRectButton(int x, int y, int w, int h, Component msg, OnPress onPress) {
        super(x, y, w, h, msg);
        this.onPress = onPress;
    }

    @Override
    public void m_5691_() {
        onPress.onPress(this);
    }

    @Override
    protected void m_168797_(NarrationElementOutput out) {
        m_168802_(out);
    }

    @Override
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // 背景深绿填充
        int fill = m_198029_() ? 0xFF1DB954 : 0xFF17A34A;
        g.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, fill);

        // 绿色边框
        int border = 0xFF0B5A1B;
        // Each border call fills a one-pixel strip across the f_93618_ by f_93619_ area, in the
        // order top, bottom, left, right; the strips overlap at the corners.
        g.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + 1, border);
        g.m_280509_(m_252754_(), m_252907_() + f_93619_ - 1, m_252754_() + f_93618_, m_252907_() + f_93619_, border);
        g.m_280509_(m_252754_(), m_252907_(), m_252754_() + 1, m_252907_() + f_93619_, border);
        g.m_280509_(m_252754_() + f_93618_ - 1, m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, border);

        // The text sits at the horizontal midpoint, and its y offset is (f_93619_ - 8) / 2, so a
        // height of 20 puts it 6 pixels below the top.
        g.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + f_93618_ / 2, m_252907_() + (f_93619_ - 8) / 2, 0xFFFFFFFF);
    }
}
