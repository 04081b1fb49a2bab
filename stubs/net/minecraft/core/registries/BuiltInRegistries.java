// Stand-in for Minecraft 1.20.1, not the game's code: a handful of enchantments, Mending a treasure
// and Soul Speed neither tradeable nor discoverable. An enchantment's id is its index; like the
// game's registries, it takes more entries while mods load.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.enchantment.Enchantment;

public final class BuiltInRegistries {
    public static final List<Enchantment> f_256876_ = new ArrayList<>(List.of(
            new Enchantment("Sharpness", 5, false, true, true),
            new Enchantment("Unbreaking", 3, false, true, true),
            new Enchantment("Mending", 1, true, true, true),
            new Enchantment("Soul Speed", 3, true, false, false)));

    private BuiltInRegistries() {
    }
}
