// Stand-in for Minecraft 1.20.1, not the game's code: the stand-in has no narrator.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
