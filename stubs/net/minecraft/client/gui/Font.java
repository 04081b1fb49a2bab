// Stand-in for Minecraft 1.20.1, not the game's code: a font of 6 px a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    private static final int CHAR_WIDTH = 6;

    public int m_92852_(Component text) {
        return width(text.getString());
    }

    public int width(String text) {
        // Every character is 6 px here; the game measures each glyph.
        return text.length() * CHAR_WIDTH;
    }
}
