// Stand-in for Minecraft 1.20.1, not the game's code: a one-line text field that keeps its value
// within the max length, calls its responder on each change, and deletes with Backspace.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private static final int KEY_BACKSPACE = 259;

    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private boolean bordered = true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94182_(boolean bordered) {
        this.bordered = bordered;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        m_94144_(value);
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public void m_94144_(String text) {
        String next = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (next.equals(value)) return;
        value = next;
        if (responder != null) responder.accept(value);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!m_93696_() || Character.isISOControl(codePoint)) return false;
        m_94144_(value + codePoint);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only Backspace is handled, always at the end of the text; the game's box keeps a cursor
        // and handles more editing keys.
        if (!m_93696_() || keyCode != KEY_BACKSPACE) return false;
        if (!value.isEmpty()) m_94144_(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int inset = bordered ? 4 : 0;
        int textY = m_252907_() + (f_93619_ - 8) / 2;
        String shown = value + (m_93696_() ? "_" : "");
        if (!shown.isEmpty()) {
            graphics.m_280056_(font, shown, m_252754_() + inset, textY, 0xE0E0E0, true);
        } else if (hint != null) {
            graphics.m_280614_(font, hint, m_252754_() + inset, textY, 0x707070, false);
        }
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
