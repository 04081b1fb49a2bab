// Stand-in for Minecraft 1.20.1, not the game's code.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public RandomSource(long seed) {
        super(seed);
    }

    public static RandomSource m_216327_() {
        return new RandomSource(System.nanoTime());
    }
}
