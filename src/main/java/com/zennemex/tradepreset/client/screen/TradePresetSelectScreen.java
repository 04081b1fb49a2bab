/*
 * Shows the villager's profession trades grouped by level in a scrollable, searchable list, and
 * lets the player pick one to hand to TradeReplaceFlow. The full map from VillagerTradeHelper is
 * copied into filteredLeveledTrades. Each search edit rebuilds that copy from the match results.
 * Every frame, renderTradeList lays out one header plus one row per offer, in map order, and
 * records each row's screen y in tradeRows. The mouse handlers then hit-test against that list and
 * against the maxScroll computed in the same pass, so clicks and scrolling always use the layout
 * of the last drawn frame.
 */
package com.zennemex.tradepreset.client.screen;

import com.zennemex.tradepreset.client.TradeReplaceFlow;
import com.zennemex.tradepreset.client.widget.GreenRectButton;
import com.zennemex.tradepreset.util.VillagerTradeHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.trading.MerchantOffer;

public final class TradePresetSelectScreen extends Screen {

    static final int BG_WIDTH = 276;
    static final int BG_HEIGHT = 166;

    private final MerchantScreen parent;
    private final Villager villager;
    private final int villagerLevel;
    /**
     * Level-keyed offers from VillagerTradeHelper, which this screen only reads; filtering always
     * starts again from this map.
     */
    private final Map<Integer, List<MerchantOffer>> leveledTrades;
    private EditBox searchBox;
    private String searchFilter = "";
    /**
     * Levels and offers that match searchFilter, in the same order as leveledTrades; levels with
     * no match are left out entirely.
     */
    private Map<Integer, List<MerchantOffer>> filteredLeveledTrades;
    /**
     * Filter the current filteredLeveledTrades was built from; starting at "" matches the
     * unfiltered copy made in the constructor, so the first rebuild with an empty filter is
     * skipped.
     */
    private String cachedFilter = "";
    /**
     * Pixels the list is scrolled down, kept within 0..maxScroll.
     */
    private double scrollAmount;
    /**
     * Set only by a click on the scroll bar and cleared on release; while set, drags move the
     * list.
     */
    private boolean isScrolling;
    /**
     * Recomputed each frame in renderTradeList; the wheel, drag and click handlers use the value
     * from the last frame.
     */
    private int maxScroll;
    
    /**
     * Rebuilt every frame, including rows scrolled out of view, so list indices and y positions
     * match what was last drawn.
     */
    private final List<TradeRow> tradeRows = new ArrayList<>();
    /**
     * Index into tradeRows of the locked row last clicked; -1 means none, and it is drawn red for
     * 500 ms after deniedTime.
     */
    private int deniedRowIndex = -1;
    private long deniedTime;

    private static final int TRADE_ROW_HEIGHT = 20;
    /**
     * List bounds are offsets from guiLeft/guiTop, so VISIBLE_HEIGHT is 140 - 42 = 98 px.
     */
    private static final int LIST_TOP = 42;   
    private static final int LIST_BOTTOM = 140;
    private static final int LIST_LEFT = 6;
    private static final int LIST_RIGHT = 270;
    private static final int VISIBLE_HEIGHT = LIST_BOTTOM - LIST_TOP;

    private static final int BG_COLOR = 0xFFC6C6C6;
    private static final int BORDER_DARK = 0xFF373737;
    private static final int BORDER_LIGHT = 0xFFFFFFFF;
    private static final int HIGHLIGHT_COLOR = 0x44FFFFFF;

    public TradePresetSelectScreen(MerchantScreen parent, Villager villager) {
        super(Component.m_237115_("gui.tradepreset.title"));
        this.parent = parent;
        this.villager = villager;
        // Compared against each level key; levels above it are drawn locked and cannot be picked.
        this.villagerLevel = villager.m_7141_().m_35576_();
        this.leveledTrades = VillagerTradeHelper.getProfessionTrades(villager);
        // A separate LinkedHashMap keeps the helper's iteration order and gives
        // rebuildFilteredTrades a map it can clear and refill.
        this.filteredLeveledTrades = new LinkedHashMap<>(leveledTrades);
    }

    /**
     * Builds the search box and the back button, positioned from guiLeft/guiTop.
     */
    @Override
    protected void m_7856_() {
        int left = guiLeft();
        int top = guiTop();

        searchBox = new EditBox(this.f_96547_, left + 6, top + 22, 120, 14, Component.m_237115_("gui.tradepreset.search"));
        searchBox.m_257771_(Component.m_237115_("gui.tradepreset.search"));
        searchBox.m_94182_(true);
        searchBox.m_94199_(50);
        // Any edit resets the scroll to the top before rebuilding, so the list never stays
        // scrolled past a shorter result.
        searchBox.m_94151_(text -> {
            searchFilter = text;
            scrollAmount = 0;
            rebuildFilteredTrades();
        });
        // searchFilter outlives the widget, so if this method runs again on the same instance, the
        // new box gets the earlier text back.
        if (!searchFilter.isEmpty()) {
            searchBox.m_94144_(searchFilter);
        }
        this.m_142416_(searchBox);

        // The button sits 88 px in from the right edge and passes parent to m_91152_, the same
        // call m_7379_ makes.
        this.m_142416_(new GreenRectButton(
                left + BG_WIDTH - 88, top + 5, 82, 16,
                Component.m_237115_("gui.tradepreset.back"),
                b -> Minecraft.m_91087_().m_91152_(parent)
        ));

    }

    /**
     * Characters go to the search box first when its m_93696_ is true, so typing does not trigger
     * the screen's own handling.
     */
    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (searchBox != null && searchBox.m_93696_()) {
            return searchBox.m_5534_(codePoint, modifiers);
        }
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Keys the search box does not use, such as Escape and Tab, go on to the screen.
        if (searchBox != null && searchBox.m_93696_() && searchBox.m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Leaving this screen hands back to parent, the same way the back button does.
     */
    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(parent);
    }

    /**
     * The background is drawn first, then the widgets via super, then the title, the profession
     * line and the list on top.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        int left = guiLeft();
        int top = guiTop();

        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, left + 6, top + 6, 0x404040, false);

        Component profession = Component.m_237110_("gui.tradepreset.profession", villager.m_5446_());
        guiGraphics.m_280614_(this.f_96547_, profession, left + 6, top + 16, 0x555555, false);

        renderTradeList(guiGraphics, mouseX, mouseY, left, top);
    }

    /**
     * Draws a 1 px dark outer frame, then a light top/left and dark bottom/right inner edge, then
     * the grey list well with a dark interior.
     */
    @Override
    public void m_280273_(GuiGraphics guiGraphics) {
        super.m_280273_(guiGraphics);
        int left = guiLeft();
        int top = guiTop();

        guiGraphics.m_280509_(left, top, left + BG_WIDTH, top + BG_HEIGHT, BG_COLOR);
        guiGraphics.m_280509_(left - 1, top - 1, left + BG_WIDTH + 1, top, BORDER_DARK);
        guiGraphics.m_280509_(left - 1, top + BG_HEIGHT, left + BG_WIDTH + 1, top + BG_HEIGHT + 1, BORDER_DARK);
        guiGraphics.m_280509_(left - 1, top - 1, left, top + BG_HEIGHT + 1, BORDER_DARK);
        guiGraphics.m_280509_(left + BG_WIDTH, top - 1, left + BG_WIDTH + 1, top + BG_HEIGHT + 1, BORDER_DARK);
        guiGraphics.m_280509_(left, top, left + BG_WIDTH, top + 1, BORDER_LIGHT);
        guiGraphics.m_280509_(left, top + BG_HEIGHT - 1, left + BG_WIDTH, top + BG_HEIGHT, BORDER_DARK);
        guiGraphics.m_280509_(left, top, left + 1, top + BG_HEIGHT, BORDER_LIGHT);
        guiGraphics.m_280509_(left + BG_WIDTH - 1, top, left + BG_WIDTH, top + BG_HEIGHT, BORDER_DARK);

        guiGraphics.m_280509_(left + LIST_LEFT, top + LIST_TOP, left + LIST_RIGHT, top + LIST_BOTTOM, 0xFF8B8B8B);
        guiGraphics.m_280509_(left + LIST_LEFT + 1, top + LIST_TOP + 1, left + LIST_RIGHT - 1, top + LIST_BOTTOM - 1, BORDER_DARK);
    }

    /**
     * An offer matches if any of its non-empty stacks matches; the stack drawn right of the arrow
     * is checked without the m_41619_ test the other two get.
     */
    private boolean matchesFilter(MerchantOffer offer) {
        if (searchFilter.isEmpty()) 
            return true;
        
        String filter = searchFilter.toLowerCase();
        
        if (matchesStack(offer.m_45368_(), filter)) 
            return true;
        if (!offer.m_45352_().m_41619_() && matchesStack(offer.m_45352_(), filter)) 
            return true;
        if (!offer.m_45364_().m_41619_() && matchesStack(offer.m_45364_(), filter)) 
            return true;
        
        return false;
    }

    // Matches against the item name and every tooltip line (enchantments, potion effects, ...)
    private boolean matchesStack(ItemStack stack, String filter) {
        if (stack.m_41786_().getString().toLowerCase().contains(filter))
            return true;

        // The tooltip is built fresh for every stack checked, so each rebuild costs one tooltip
        // per stack of every offer.
        Minecraft mc = Minecraft.m_91087_();
        List<Component> tooltip = stack.m_41651_(mc.f_91074_, TooltipFlag.f_256752_);
        for (Component line : tooltip) {
            if (line.getString().toLowerCase().contains(filter))
                return true;
        }
        return false;
    }

    private void rebuildFilteredTrades() {
        // Skips work when the text did not really change, for example when the responder fires
        // with the same string.
        if (searchFilter.equals(cachedFilter)) 
            return;
        cachedFilter = searchFilter;
        filteredLeveledTrades.clear();
        for (var entry : leveledTrades.entrySet()) {
            List<MerchantOffer> filtered = new ArrayList<>();
            for (MerchantOffer offer : entry.getValue()) {
                if (matchesFilter(offer))
                    filtered.add(offer);
            }
            // Leaving out empty levels means no header is drawn for a level whose offers were all
            // filtered out.
            if (!filtered.isEmpty()) 
                filteredLeveledTrades.put(entry.getKey(), filtered);
        }
    }

    /**
     * Lays out and draws the list, records every row in tradeRows, then draws the scroll bar and
     * any tooltip.
     */
    private void renderTradeList(GuiGraphics guiGraphics, int mouseX, int mouseY, int left, int top) {
        tradeRows.clear();

        int totalRows = countTotalRows();
        // Example: two levels with 3 and 4 offers give 9 rows, 180 px, so maxScroll = 180 - 98 =
        // 82.
        maxScroll = Math.max(0, totalRows * TRADE_ROW_HEIGHT - VISIBLE_HEIGHT);
        // Clamping here covers a list that shrank or a window whose size changed since
        // scrollAmount was last set.
        clampScroll();

        // The list rectangle is passed to m_280588_ before any row is drawn, and m_280618_ is
        // called once all rows are done.
        guiGraphics.m_280588_(left + LIST_LEFT, top + LIST_TOP, left + LIST_RIGHT, top + LIST_BOTTOM);

        int startX = left + LIST_LEFT + 3;
        int baseY = top + LIST_TOP + 2;
        // Rows start 2 px below the list top and move up by the scroll offset; rows above the list
        // get negative offsets but are still recorded.
        int currentY = baseY - (int) scrollAmount;

        for (var entry : filteredLeveledTrades.entrySet()) {
            int tradeLevel = entry.getKey();
            List<MerchantOffer> offers = entry.getValue();
            // Rows of a locked level are shaded dark and ignore hover highlighting.
            boolean locked = tradeLevel > villagerLevel;

            // Headers are recorded as rows too, so they take part in hit-testing but are skipped
            // when clicked.
            addTradeRow(currentY, null, true, tradeLevel);
            if (isRowVisible(currentY, top)) {
                boolean hovered = isMouseInRow(mouseX, mouseY, left, top, currentY);
                int headerColor = locked ? 0x888888 : (hovered ? 0xFFFF55 : 0xCCCCCC);
                Component title = locked
                        ? Component.m_237110_("gui.tradepreset.level_locked", tradeLevel)
                        : Component.m_237110_("gui.tradepreset.level", tradeLevel);
                guiGraphics.m_280614_(this.f_96547_, title, startX, currentY + 2, headerColor, false);
            }
            currentY += TRADE_ROW_HEIGHT;

            for (MerchantOffer offer : offers) {
                addTradeRow(currentY, offer, false, tradeLevel);
                if (isRowVisible(currentY, top)) {
                    boolean hovered = isMouseInRow(mouseX, mouseY, left, top, currentY);
                    if (locked) {
                        guiGraphics.m_280509_(left + LIST_LEFT + 1, currentY, left + LIST_RIGHT - 1, currentY + TRADE_ROW_HEIGHT, 0x44000000);
                    } else if (hovered) {
                        guiGraphics.m_280509_(left + LIST_LEFT + 1, currentY, left + LIST_RIGHT - 1, currentY + TRADE_ROW_HEIGHT, HIGHLIGHT_COLOR);
                    }
                    // Brief red flash after clicking a trade above the villager's level
                    if (tradeRows.size()-1 == deniedRowIndex && System.currentTimeMillis() - deniedTime < 500) {
                        // The index test works because the row just added is always the last
                        // element of tradeRows.
                        guiGraphics.m_280509_(left + LIST_LEFT + 1, currentY, left + LIST_RIGHT - 1, currentY + TRADE_ROW_HEIGHT, 0x66FF5555);
                    }
                    renderTradeRow(guiGraphics, offer, startX, currentY);
                }
                currentY += TRADE_ROW_HEIGHT;
            }
        }

        guiGraphics.m_280618_();

        if (maxScroll > 0) {
            int barX = left + LIST_RIGHT - 5;
            int barTop = top + LIST_TOP + 1;
            int barBottom = top + LIST_BOTTOM - 1;
            int barHeight = barBottom - barTop;
            // Thumb height is the visible share of the content, at least 10 px; with 180 px of
            // content it is 98/180 × 96 = 52 px.
            int thumbHeight = Math.max(10, (int) ((float) VISIBLE_HEIGHT / (totalRows * TRADE_ROW_HEIGHT) * barHeight));
            // With maxScroll 82 and scrollAmount 41, the thumb top sits at barTop + 0.5 × (96 -
            // 52) = barTop + 22.
            int thumbY = barTop + (int) ((float) scrollAmount / maxScroll * (barHeight - thumbHeight));
            guiGraphics.m_280509_(barX, barTop, barX + 3, barBottom, 0x44000000);
            guiGraphics.m_280509_(barX, thumbY, barX + 3, thumbY + thumbHeight, 0xCCAAAAAA);
        }

        // Tooltips are drawn after m_280618_ so they can spread past the list bounds.
        renderItemTooltips(guiGraphics, mouseX, mouseY, left, top);
    }

    /**
     * Slots sit at x+1 and x+21, the arrow at x+44, the other stack at x+62 and the m_45379_ value
     * as "xp" text at x+82; empty m_45352_ or m_45364_ stacks leave their slot blank.
     */
    private void renderTradeRow(GuiGraphics guiGraphics, MerchantOffer offer, int x, int y) {
        if (!offer.m_45352_().m_41619_()) {
            guiGraphics.m_280480_(offer.m_45352_(), x + 1, y + 2);
            guiGraphics.m_280370_(this.f_96547_, offer.m_45352_(), x + 1, y + 2);
        }

        if (!offer.m_45364_().m_41619_()) {
            guiGraphics.m_280480_(offer.m_45364_(), x + 21, y + 2);
            guiGraphics.m_280370_(this.f_96547_, offer.m_45364_(), x + 21, y + 2);
        }

        guiGraphics.m_280056_(this.f_96547_, "\u2192", x + 44, y + 5, 0x404040, false);

        guiGraphics.m_280480_(offer.m_45368_(), x + 62, y + 2);
        guiGraphics.m_280370_(this.f_96547_, offer.m_45368_(), x + 62, y + 2);

        String xpText = offer.m_45379_() + "xp";
        guiGraphics.m_280056_(this.f_96547_, xpText, x + 82, y + 5, 0x607050, false);
    }

    /**
     * Hit boxes are the 16 px squares at the same offsets renderTradeRow uses, inclusive on all
     * edges; the first hit draws one tooltip and stops.
     */
    private void renderItemTooltips(GuiGraphics guiGraphics, int mouseX, int mouseY, int left, int top) {
        for (int i = 0; i < tradeRows.size(); i++) {
            TradeRow row = tradeRows.get(i);
            if (row.isHeader || !isRowVisible(row.y, top))
                continue;

            int rowY = row.y;
            int baseX = left + LIST_LEFT + 3;

            if (!row.offer.m_45352_().m_41619_() && mouseX >= baseX + 1 && mouseX <= baseX + 17
                    && mouseY >= rowY + 2 && mouseY <= rowY + 18) {
                guiGraphics.m_280153_(this.f_96547_, row.offer.m_45352_(), mouseX, mouseY);
                return;
            }
            if (!row.offer.m_45364_().m_41619_() && mouseX >= baseX + 21 && mouseX <= baseX + 37
                    && mouseY >= rowY + 2 && mouseY <= rowY + 18) {
                guiGraphics.m_280153_(this.f_96547_, row.offer.m_45364_(), mouseX, mouseY);
                return;
            }
            if (!row.offer.m_45368_().m_41619_() && mouseX >= baseX + 62 && mouseX <= baseX + 78
                    && mouseY >= rowY + 2 && mouseY <= rowY + 18) {
                guiGraphics.m_280153_(this.f_96547_, row.offer.m_45368_(), mouseX, mouseY);
                return;
            }
        }
    }

    /**
     * One laid-out line of the list; offer is null for headers, and y is the screen position at
     * the scroll offset of the frame it was recorded in.
     */
    private static class TradeRow {
        final int y;
        final MerchantOffer offer;
        final boolean isHeader;
        final int level;

        TradeRow(int y, MerchantOffer offer, boolean isHeader, int level) {
            this.y = y;
            this.offer = offer;
            this.isHeader = isHeader;
            this.level = level;
        }
    }

    private void addTradeRow(int y, MerchantOffer offer, boolean isHeader, int level) {
        tradeRows.add(new TradeRow(y, offer, isHeader, level));
    }

    /**
     * A row counts as visible if any part of it lies between 2 px below the list top and the list
     * bottom; a row at top+30 ends at top+50 and is visible.
     */
    private boolean isRowVisible(int rowY, int guiTop) {
        int visibleTop = guiTop + LIST_TOP + 2;
        int visibleBottom = guiTop + LIST_BOTTOM;
        return rowY + TRADE_ROW_HEIGHT > visibleTop && rowY < visibleBottom;
    }

    /**
     * Also requires the mouse to be inside the list band, so rows scrolled behind the search area
     * or below the list cannot be hit.
     */
    private boolean isMouseInRow(double mouseX, double mouseY, int guiLeft, int guiTop, int rowY) {
        int listTop = guiTop + LIST_TOP;
        return mouseX >= guiLeft + LIST_LEFT && mouseX <= guiLeft + LIST_RIGHT
                && mouseY >= rowY && mouseY <= rowY + TRADE_ROW_HEIGHT
                && mouseY >= listTop && mouseY <= guiTop + LIST_BOTTOM;
    }

    /**
     * Bounds are inclusive, so the pixel shared by two adjacent rows belongs to the first one in
     * list order.
     */
    private TradeRow getRowAt(double mouseX, double mouseY) {
        int left = guiLeft();
        int top = guiTop();
        for (TradeRow row : tradeRows) {
            if (isMouseInRow(mouseX, mouseY, left, top, row.y))
                return row;
        }
        return null;
    }

    /**
     * Keeps scrollAmount within 0..maxScroll.
     */
    private void clampScroll() {
        scrollAmount = Math.max(0, Math.min(maxScroll, scrollAmount));
    }

    /**
     * Each level counts one header plus its offers, for example 1 + 3 + 1 + 4 = 9.
     */
    private int countTotalRows() {
        int rows = 0;
        for (List<MerchantOffer> offers : filteredLeveledTrades.values())
            rows += 1 + offers.size();
        return rows;
    }

    /**
     * Centres the panel using integer division; a width of 427 gives (427 - 276) / 2 = 75.
     */
    private int guiLeft() {
        return (this.f_96543_ - BG_WIDTH) / 2;
    }

    private int guiTop() {
        return (this.f_96544_ - BG_HEIGHT) / 2;
    }

    /**
     * Inside the list, each wheel step of 1 moves 10 px toward the top; elsewhere the event goes
     * to super.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (isMouseInListArea(mouseX, mouseY)) {
            scrollAmount = Math.max(0, Math.min(maxScroll, scrollAmount - delta * 10));
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Uses the absolute mouse position on the track, not the drag delta, so the list jumps to
        // match the pointer.
        if (isScrolling && maxScroll > 0) {
            // Map the mouse position on the scroll bar track to a scroll offset
            int barTop = guiTop() + LIST_TOP + 1;
            int barHeight = VISIBLE_HEIGHT - 2;
            // Example: with barTop + 48 on a 96 px track and maxScroll 82, scrollAmount becomes
            // 48/96 × 82 = 41; positions outside the track clamp to 0 or maxScroll.
            scrollAmount = Math.max(0, Math.min(maxScroll, ((mouseY - barTop) / barHeight) * maxScroll));
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Widgets get the click first; then the scroll bar, then rows from the last frame's tradeRows
     * are tested.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (super.m_6375_(mouseX, mouseY, button))
            return true;
        
        // The scroll bar, drawn only when the list can scroll, is checked before rows because its
        // 6 px strip overlaps the right end of each row.
        if (maxScroll > 0 && isMouseOnScrollBar(mouseX, mouseY)) {
            isScrolling = true;
            return true;
        }

        TradeRow clicked = getRowAt(mouseX, mouseY);
        if (clicked != null && !clicked.isHeader) {
            // A locked trade only starts the red flash and consumes the click.
            if (clicked.level > villagerLevel) {
                deniedRowIndex = tradeRows.indexOf(clicked);
                deniedTime = System.currentTimeMillis();
                return true;
            }
            // An unlocked offer and its level go to TradeReplaceFlow, then control returns to
            // parent.
            TradeReplaceFlow.startReplace(villager, clicked.offer, clicked.level);
            Minecraft.m_91087_().m_91152_(parent);
            return true;
        }

        return false;
    }

    /**
     * Releasing after a scroll-bar drag is consumed here, so super does not see that release.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (isScrolling) {
            isScrolling = false;
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Inclusive bounds of the list well, used only for wheel scrolling.
     */
    private boolean isMouseInListArea(double mouseX, double mouseY) {
        int left = guiLeft();
        int top = guiTop();
        return mouseX >= left + LIST_LEFT && mouseX <= left + LIST_RIGHT
                && mouseY >= top + LIST_TOP && mouseY <= top + LIST_BOTTOM;
    }

    /**
     * The 6 px strip at the list's right edge, which contains the 3 px track drawn at LIST_RIGHT -
     * 5.
     */
    private boolean isMouseOnScrollBar(double mouseX, double mouseY) {
        int left = guiLeft();
        int top = guiTop();
        return mouseX >= left + LIST_RIGHT - 6 && mouseX <= left + LIST_RIGHT
                && mouseY >= top + LIST_TOP && mouseY <= top + LIST_BOTTOM;
    }
}
