package com.zennemex.tradepreset;

/**
 * Mod ID constant.
 */
public final class ModConstants {

    public static final String MOD_ID = "tradepreset";

    private ModConstants() {
        // Constants class, prevent instantiation
    }
}
