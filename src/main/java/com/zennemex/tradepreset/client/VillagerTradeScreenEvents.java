/*
 * Adds a button that opens the trade preset screen to merchant screens whose trader can be tied to
 * a villager. Entity and block right-clicks record the last villager and the time of the click in
 * static fields. When a merchant screen initialises, the trader is used directly if it is a
 * Villager; otherwise resolveVillager falls back on that record or on a nearby villager.
 */
package com.zennemex.tradepreset.client;

import com.zennemex.tradepreset.client.screen.TradePresetSelectScreen;
import com.zennemex.tradepreset.client.widget.GreenRectButton;
import com.zennemex.tradepreset.mixin.client.MerchantMenuAccessor;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.ClientSideMerchant;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;

import org.slf4j.Logger;

/** Client-side Forge event listener that adds the trade preset button to villager trade screens. */
public final class VillagerTradeScreenEvents {

    private static final Logger LOGGER = LogUtils.getLogger();

    private static int lastInteractedVillagerId = -1;
    private static long lastInteractTime = 0;
    /**
     * Records older than ten seconds are ignored by resolveVillager.
     */
    private static final long INTERACT_VALIDITY_MS = 10000;
    /**
     * Non-null only after a block-entity interaction; resolveVillager returns it before trying the
     * ID lookup.
     */
    private static Villager villagerRef;

    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getSide() != LogicalSide.CLIENT) return;
        if (event.getTarget() instanceof Villager villager) {
            lastInteractedVillagerId = villager.m_19879_();
            lastInteractTime = System.currentTimeMillis();
            // A villager right-clicked since replaces one held by a block entity.
            villagerRef = null;
        }
    }

    @SubscribeEvent
    public void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        if (event.getSide() != LogicalSide.CLIENT) return;
        if (event.getLevel() == null) return;
        BlockEntity be = event.getLevel().m_7702_(event.getPos());
        if (be == null) return;
        try {
            // Block entities that hold a villager expose it through this method
            Method method = be.getClass().getMethod("getVillagerEntity");
            Object result = method.invoke(be);
            if (result instanceof Villager villager) {
                lastInteractedVillagerId = villager.m_19879_();
                lastInteractTime = System.currentTimeMillis();
                villagerRef = villager;
            }
        } catch (ReflectiveOperationException ignored) {
        }
    }

    @SubscribeEvent
    public void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof MerchantScreen merchantScreen)) return;

        Object trader;
        try {
            // A menu that cannot be cast to the accessor throws here; the error is logged and no
            // button is added.
            trader = ((MerchantMenuAccessor) merchantScreen.m_6262_()).tradepreset$getTrader();
        } catch (Exception e) {
            LOGGER.error("[TradePreset] Failed to get trader via mixin", e);
            return;
        }

        Villager villager;
        if (trader instanceof Villager v) {
            villager = v;
        } else if (trader instanceof ClientSideMerchant) {
            // A ClientSideMerchant is not a Villager, so the villager is guessed; if none is found
            // the screen gets no button.
            villager = resolveVillager();
            if (villager == null) return;
        } else {
            return;
        }

        // Anchors an 82 by 16 button near the top right: with xSize 276 it starts 188 pixels in
        // and ends 6 short of the right edge.
        int buttonX = merchantScreen.getGuiLeft() + merchantScreen.getXSize() - 88;
        int buttonY = merchantScreen.getGuiTop() + 5;

        event.addListener(new GreenRectButton(
                buttonX, buttonY, 82, 16,
                Component.m_237115_("gui.tradepreset.open"),
                (button) -> {
                    Minecraft mc = Minecraft.m_91087_();
                    if (mc.f_91074_ == null) return;
                    // The villager and the merchant screen are captured at init time and passed to
                    // the selection screen.
                    mc.m_91152_(new TradePresetSelectScreen(merchantScreen, villager));
                }
        ));
    }

    /**
     * Tries three sources in order, the first two only within INTERACT_VALIDITY_MS of the last
     * interaction: the stored reference, then the stored ID looked up in the client level, then
     * the nearest villager. Returns null if the level or player field is null or nothing is found.
     */
    private static Villager resolveVillager() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return null;

        if (villagerRef != null && System.currentTimeMillis() - lastInteractTime < INTERACT_VALIDITY_MS) {
            return villagerRef;
        }
        if (lastInteractedVillagerId != -1 && System.currentTimeMillis() - lastInteractTime < INTERACT_VALIDITY_MS) {
            // If the ID no longer gives a Villager, the search below runs.
            Entity entity = mc.f_91073_.m_6815_(lastInteractedVillagerId);
            if (entity instanceof Villager villager) {
                return villager;
            }
        }

        // Fall back to the nearest villager around the player
        List<Villager> villagers = mc.f_91073_.m_45976_(
                Villager.class,
                AABB.m_165882_(mc.f_91074_.m_20182_(), 6.0, 6.0, 6.0));
        // Compares each villager's distance measure to the player; an empty list yields null.
        return villagers.stream()
                .min((a, b) -> Double.compare(
                        a.m_20280_(mc.f_91074_),
                        b.m_20280_(mc.f_91074_)))
                .orElse(null);
    }
}
