// Stand-in for Minecraft 1.20.1, not the game's code and no renderer: it records what is drawn as
// text, one line per string, item and tooltip line ("x,y text"), and leaves out what falls outside
// an enabled scissor. Fills are not recorded.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class GuiGraphics {
    private final List<String> lines = new ArrayList<>();
    private int[] scissor;

    public List<String> lines() {
        return lines;
    }

    private void record(int x, int y, String text) {
        if (scissor == null || (x >= scissor[0] && x < scissor[2] && y >= scissor[1] && y < scissor[3])) {
            lines.add(x + "," + y + " " + text);
        }
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        record(x, y, text);
        return x + font.width(text);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280614_(font, text, x - font.m_92852_(text) / 2, y, color, true);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        // A new scissor replaces the last and m_280618_ clears it, where the game nests scissors
        // on a stack.
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void m_280618_() {
        scissor = null;
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        record(x, y, "[" + stack.m_41786_().getString() + "]");
    }

    /** The count, drawn at the slot's bottom right as the game does, when it is not 1. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (stack.getCount() != 1) {
            String count = String.valueOf(stack.getCount());
            m_280056_(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFF, true);
        }
    }

    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        List<Component> tooltip = stack.m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.f_256752_);
        for (int i = 0; i < tooltip.size(); i++) {
            record(x + 12, y - 12 + i * 10, tooltip.get(i).getString());
        }
    }
}
