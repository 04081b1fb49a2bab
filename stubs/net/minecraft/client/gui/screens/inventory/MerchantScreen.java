// Stand-in for Minecraft 1.20.1, not the game's code: the villager trade screen, 276x166, drawing
// seven offer rows of 20 px from scrollOff at (5, 18); the wheel moves scrollOff within the offer
// count. Nothing weaves mixins here, so it implements the mod's accessor itself.
package net.minecraft.client.gui.screens.inventory;

import com.zennemex.tradepreset.mixin.client.MerchantScreenAccessor;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantScreen extends Screen implements MerchantScreenAccessor {
    private static final int ROWS = 7;
    private static final int WIDTH = 276;
    private static final int HEIGHT = 166;

    private final MerchantMenu menu;
    private int leftPos;
    private int topPos;
    private int scrollOff;

    public MerchantScreen(MerchantMenu menu, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    protected void m_7856_() {
        leftPos = (f_96543_ - WIDTH) / 2;
        topPos = (f_96544_ - HEIGHT) / 2;
    }

    public MerchantMenu m_6262_() {
        return menu;
    }

    /**
     * The game inherits these getters and fields from AbstractContainerScreen; this stub extends
     * Screen and keeps them itself.
     */
    public int getGuiLeft() {
        return leftPos;
    }

    public int getGuiTop() {
        return topPos;
    }

    public int getXSize() {
        return WIDTH;
    }

    @Override
    public int tradepreset$getScrollOff() {
        return scrollOff;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The game's screen also draws its background, trade buttons, tooltips and level bar; this
        // stub draws only the title and row stacks.
        graphics.m_280614_(f_96547_, f_96539_, leftPos + 107, topPos + 6, 0x404040, false);
        MerchantOffers offers = menu.m_40075_();
        for (int i = 0; i < ROWS && scrollOff + i < offers.size(); i++) {
            MerchantOffer offer = offers.get(scrollOff + i);
            int y = topPos + 18 + i * 20 + 2;
            drawStack(graphics, offer.m_45352_(), leftPos + 10, y);
            drawStack(graphics, offer.m_45364_(), leftPos + 35, y);
            drawStack(graphics, offer.m_45368_(), leftPos + 68, y);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void drawStack(GuiGraphics graphics, ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        graphics.m_280480_(stack, x, y);
        graphics.m_280370_(f_96547_, stack, x, y);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int maxScroll = menu.m_40075_().size() - ROWS;
        if (maxScroll > 0) scrollOff = Math.max(0, Math.min(maxScroll, scrollOff - (int) delta));
        return true;
    }
}
