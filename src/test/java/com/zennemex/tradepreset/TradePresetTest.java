/*
 * Exercises the mod end to end through TradePresetExample: commands go in as text, and assertions
 * look at the "x,y text" lines drawn, at the villager's offers, or at the class of the current
 * screen. Click coordinates come from the fixed layout given in the class comment. Two pieces of
 * state outlive a test: the static pending replacement in TradeReplaceFlow, cancelled before each
 * test, and the shared enchantment registry, which one test extends and restores in a finally
 * block. The remaining tests cover how the villager behind a client-side trade screen is found,
 * the per-level listing with book prices, the server's refusal of bad replacement requests, and a
 * packet's byte round trip.
 */
package com.zennemex.tradepreset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennemex.tradepreset.client.TradeReplaceFlow;
import com.zennemex.tradepreset.client.screen.TradePresetSelectScreen;
import com.zennemex.tradepreset.example.TradePresetExample;
import com.zennemex.tradepreset.network.NetworkHandler;
import com.zennemex.tradepreset.network.ReplaceTradePacket;
import com.zennemex.tradepreset.util.VillagerTradeHelper;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkDirection;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Screen 427x240: trade screen at (75, 37), preset button (300, 49), search box (100, 65), first list row y 81. */
class TradePresetTest {
    /**
     * The label line as recorded: text starting at (265, 46); the tests press the button by
     * clicking (300, 49).
     */
    private static final String BUTTON = "265,46 Trade Presets";

    /**
     * TradeReplaceFlow keeps its pending replacement in static state, so one left active by an
     * earlier test would change the next one's clicks.
     */
    @BeforeEach
    void noPendingReplacement() {
        TradeReplaceFlow.cancel();
    }

    /**
     * Only the lines from the last command are returned; earlier renders are dropped.
     */
    private static List<String> run(TradePresetExample game, String... commands) {
        List<String> drawn = List.of();
        for (String command : commands) drawn = game.run(command);
        return drawn;
    }

    /**
     * Twelve Backspaces (key 259) empty the focused search box as long as it holds at most twelve
     * characters, as every text here does; the box keeps focus from the earlier click on it.
     */
    private static List<String> search(TradePresetExample game, String text) {
        for (int i = 0; i < 12; i++) game.run("key 259");
        return game.run("type " + text);
    }

    /**
     * Matching the end after a space ignores the position, and "Sharpness I" does not match a
     * "Sharpness II" line.
     */
    private static boolean drawnText(List<String> drawn, String text) {
        return drawn.stream().anyMatch(line -> line.endsWith(" " + text));
    }

    @Test
    void picksATradeAndTheServerReplacesTheClickedOfferCountingTheScroll() {
        TradePresetExample game = new TradePresetExample("librarian", 5);
        assertTrue(run(game, "use").contains(BUTTON));
        // Ten offers: the wheel shows offers 3 to 9, so the second row is offer 4.
        run(game, "scroll 100 100 -3", "click 300 49", "click 100 65", "type sharpness v");
        // The click on the search box gave it focus, which typed characters need to reach it; the
        // preset screen must still be open afterwards.
        assertInstanceOf(TradePresetSelectScreen.class, game.client().screen);
        // Clicking the first result returns to the trade screen, which now prompts to replace an
        // offer with the chosen book.
        assertTrue(drawnText(run(game, "click 150 105"), "Click an offer to replace it with Enchanted Book"));
        MerchantScreen screen = assertInstanceOf(MerchantScreen.class, game.client().screen);

        // The click at (100, 80) lands on the second visible offer; the prompt disappearing shows
        // the pending replacement ended.
        assertFalse(drawnText(run(game, "click 100 80"), "Click an offer to replace it with Enchanted Book"));
        // Offer 4 has the book while offer 3, the first visible row, does not, so the scroll
        // offset was counted.
        assertTrue(run(game, "offers").get(4).endsWith("Sharpness V"));
        assertFalse(run(game, "offers").get(3).contains("Sharpness V"));
        // The client menu's offer 4 must match the villager's under m_41728_, so the change
        // reached the open screen too.
        assertTrue(ItemStack.m_41728_(game.villager().m_6616_().get(4).m_45368_(),
                screen.m_6262_().m_40075_().get(4).m_45368_()));
    }

    @Test
    void escapeAndBackReturnToTheTradeScreen() {
        TradePresetExample game = new TradePresetExample("librarian", 2);
        // Key 256 is Escape, which the screen turns into m_7379_; from the preset screen it must
        // lead back to trading, not to no screen.
        run(game, "use", "click 300 49", "key 256");
        assertInstanceOf(MerchantScreen.class, game.client().screen);
        // The first click opens the preset screen again; the second, at the same spot, must return
        // to the trade screen.
        run(game, "click 300 49", "click 300 49");
        assertInstanceOf(MerchantScreen.class, game.client().screen);
    }

    @Test
    void listsTradesByLevelWithATooltipScrollingAndSearch() {
        TradePresetExample game = new TradePresetExample("librarian", 2);
        // The move only sets the remembered mouse position, so the render hovers the first book
        // row and draws its tooltip.
        List<String> drawn = run(game, "use", "click 300 49", "move 150 130");
        assertTrue(drawn.contains("84,83 Level 1"));
        assertTrue(drawnText(drawn, "Sharpness I"), "tooltip of the first book row");

        assertTrue(run(game, "scroll 150 120 -1").contains("128,96 →"), "the paper row moved up 10 px");
        drawn = run(game, "click 100 65", "type UNBREAKING");
        assertEquals(3, drawn.stream().filter(line -> line.endsWith(" →")).count());
        // search empties the box first, so "lantern" replaces the earlier text; lantern is only a
        // level-2 trade, so the Level 1 header must be gone.
        drawn = search(game, "lantern");
        assertTrue(drawnText(drawn, "Level 2") && !drawnText(drawn, "Level 1"));
        // With no match, no level header is drawn at all.
        drawn = search(game, "zzz");
        assertFalse(drawn.stream().anyMatch(line -> line.contains("Level")));
        // Locked levels are marked, and a click on one of their rows starts nothing.
        drawn = search(game, "glass");
        // The villager is level 2, so glass, a level-3 trade, is listed under a header marked
        // locked.
        assertTrue(drawn.contains("84,83 Level 3 (locked)"));
        run(game, "click 150 105");
        assertInstanceOf(TradePresetSelectScreen.class, game.client().screen);
        assertFalse(TradeReplaceFlow.isActive());
    }

    @Test
    void aPendingReplacementWaitsForAnOfferRowAndEndsWithTheTradeScreen() {
        TradePresetExample game = new TradePresetExample("librarian", 2);
        // Taken before the trade screen opens, so the final comparison covers everything the
        // clicks and Escape did.
        String before = run(game, "offers").toString();
        run(game, "use", "click 300 49", "click 150 105");
        // Outside the rows, then the seventh row past the six offers.
        run(game, "click 200 100", "click 100 180");
        assertTrue(TradeReplaceFlow.isActive());
        // Escape closes the trade screen, and that closing must cancel the replacement without
        // touching any offer.
        run(game, "key 256");
        assertFalse(TradeReplaceFlow.isActive());
        assertEquals(before, run(game, "offers").toString());
    }

    /**
     * Carries a villager that is reachable only through getVillagerEntity; the villager lookup
     * test places one to act as a right-clicked block.
     */
    public static class VillagerShelf extends BlockEntity {
        private final Villager villager;

        VillagerShelf(Villager villager) {
            this.villager = villager;
        }

        public Villager getVillagerEntity() {
            return villager;
        }
    }

    /**
     * Opens a trade screen on a ClientSideMerchant as the client does for a trade the server
     * opened, presses the preset button and returns the lines drawn with the mouse at (0, 0).
     */
    private static List<String> presetScreenOf(Minecraft client) {
        client.openMerchantScreen(99, Component.m_237113_("Trader"));
        client.mousePress(300, 49, 0);
        return client.render(0, 0);
    }

    @Test
    void findsTheVillagerOfAClientSideTradeScreen() {
        Level empty = new Level();
        // A client with no connection and no villager in its level must not show the preset
        // button. It runs before game is built because each new Minecraft replaces the one
        // m_91087_ returns.
        Minecraft alone = new Minecraft(empty, new Player(empty, new Vec3(0, 64, 0)), null);
        assertFalse(presetScreenOf(alone).contains(BUTTON));

        TradePresetExample game = new TradePresetExample("librarian", 2);
        Level level = game.client().f_91073_;
        VillagerData farmer = new VillagerData(VillagerType.PLAINS, VillagerProfession.FARMER, 1);
        // The farmer at (1, 64, 0) is 1 block from the player at (0, 64, 0), while the librarian
        // at (2, 64, 1) is about 2.24 away, so with no right-click yet the farmer is picked.
        level.addFreshEntity(new Villager(level, new Vec3(1, 64, 0), farmer));
        assertTrue(drawnText(presetScreenOf(game.client()), "Profession: Farmer"), "nearest");
        // A right-click on the librarian outranks the nearer farmer.
        run(game, "use");
        assertTrue(drawnText(presetScreenOf(game.client()), "Profession: Librarian"), "recent right-click");

        // This farmer at (5, 64, 5) is farther than both others, so it can only be picked through
        // the block right-click posted next.
        level.setBlockEntity(new BlockPos(5, 64, 5), new VillagerShelf(new Villager(level, new Vec3(5, 64, 5), farmer)));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(LogicalSide.CLIENT, level, new BlockPos(5, 64, 5)));
        assertTrue(drawnText(presetScreenOf(game.client()), "Profession: Farmer"), "block-held");
        // A later entity right-click takes over from the block again, so the most recent
        // interaction decides.
        run(game, "use");
        assertTrue(drawnText(presetScreenOf(game.client()), "Profession: Librarian"), "right-clicked after the block");
    }

    private static int bookPrice(Map<Integer, List<MerchantOffer>> trades, String enchantment) {
        // Finds a level-1 offer whose result's second m_41651_ line names the enchantment and
        // returns the count of its first cost, or -1 when no book matches.
        return trades.get(1).stream().filter(offer -> offer.m_45368_().m_41651_(null, null).size() > 1
                        && offer.m_45368_().m_41651_(null, null).get(1).getString().equals(enchantment))
                .mapToInt(offer -> offer.m_45352_().getCount()).findFirst().orElse(-1);
    }

    @Test
    void expandsEnchantedBooksPerLevelWithTheirPrices() {
        // The finally block removes this enchantment from the shared registry even when an
        // assertion fails, so other tests never see it.
        Enchantment modded = new Enchantment("Modded", 5, true, true, true);
        BuiltInRegistries.f_256876_.add(modded);
        try {
            Level level = new Level();
            VillagerType fresh = new VillagerType("price-test");
            Map<Integer, List<MerchantOffer>> trades = VillagerTradeHelper.getProfessionTrades(
                    new Villager(level, new Vec3(0, 0, 0), new VillagerData(fresh, VillagerProfession.LIBRARIAN, 1)));
            // Paper, bookshelf, Sharpness I-V, Unbreaking I-III, Mending, Modded I-V; no Soul Speed.
            assertEquals(2 + 5 + 3 + 1 + 5, trades.get(1).size());
            assertEquals(12, bookPrice(trades, "Sharpness I"));
            assertEquals(44, bookPrice(trades, "Sharpness V"));
            assertEquals(24, bookPrice(trades, "Mending"));
            assertEquals(56, bookPrice(trades, "Modded III"));
            assertEquals(64, bookPrice(trades, "Modded IV"));
            assertEquals(-1, bookPrice(trades, "Soul Speed I"));
            assertEquals(1, trades.get(1).get(1).m_45379_(), "a book keeps the listing's xp");
            // A villager with profession NONE gets an empty map.
            assertTrue(VillagerTradeHelper.getProfessionTrades(new Villager(level, new Vec3(0, 0, 0),
                    new VillagerData(fresh, VillagerProfession.NONE, 1))).isEmpty());
        } finally {
            BuiltInRegistries.f_256876_.remove(modded);
        }
    }

    /**
     * Sends a request as the client would: wrapped by the mod's channel as a play-to-server packet
     * and handed to that connection's m_104955_.
     */
    private static void send(ClientPacketListener connection, int villagerId, int offerIndex, int tradeLevel, MerchantOffer offer) {
        connection.m_104955_(NetworkHandler.CHANNEL.toVanillaPacket(
                new ReplaceTradePacket(villagerId, offerIndex, tradeLevel, offer), NetworkDirection.PLAY_TO_SERVER));
    }

    private static MerchantOffer emeraldsFor(Item item) {
        // One f_42616_ item buys one of the given item; the other arguments are the same for every
        // request in this test.
        return new MerchantOffer(new ItemStack(Items.f_42616_), ItemStack.EMPTY, new ItemStack(item), 12, 1, 0.05F);
    }

    @Test
    void theServerRefusesRequestsItCannotHonour() {
        TradePresetExample game = new TradePresetExample("librarian", 2);
        run(game, "use");
        Villager villager = game.villager();
        MerchantOffer lantern = emeraldsFor(Items.LANTERN);
        MerchantOffer glass = emeraldsFor(Items.GLASS);
        MerchantOffer bread = emeraldsFor(Items.BREAD);
        String before = run(game, "offers").toString();

        // Comes through a new connection whose server player never started trading, so it must be
        // refused, although the same request succeeds below.
        send(new ClientPacketListener(new ServerPlayer(villager.m_9236_(), new Vec3(0, 64, 0))), villager.m_19879_(), 0, 2, lantern);
        ClientPacketListener connection = game.client().m_91403_();
        // All four must be refused: index 6 is one past a level-2 librarian's six offers, -1 is
        // below range, glass is asked for at level 3 above the villager's level 2, and bread is
        // sent as a level-1 trade.
        send(connection, villager.m_19879_(), 6, 2, lantern);
        send(connection, villager.m_19879_(), -1, 2, lantern);
        send(connection, villager.m_19879_(), 0, 3, glass);
        send(connection, villager.m_19879_(), 0, 1, bread);
        assertEquals(before, run(game, "offers").toString());

        // The same lantern request over the trading player's own connection is accepted and
        // changes the offers.
        send(connection, villager.m_19879_(), 0, 2, lantern);
        assertNotEquals(before, run(game, "offers").toString());
    }

    @Test
    void theRequestReadsBackFromItsBytes() {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.getEnchantments().put(BuiltInRegistries.f_256876_.get(1), 3);
        ReplaceTradePacket packet = new ReplaceTradePacket(7, 2, 1,
                new MerchantOffer(new ItemStack(Items.f_42616_, 20), new ItemStack(Items.f_42517_), book, 3, 12, 5, 0.2F, 1));
        ByteBuf written = Unpooled.buffer();
        ReplaceTradePacket.encode(packet, new FriendlyByteBuf(written));
        // hexDump reads the bytes without moving the reader index, so decode below still starts at
        // the first byte; re-encoding what was decoded must give the same dump.
        String bytes = ByteBufUtil.hexDump(written);
        ByteBuf rewritten = Unpooled.buffer();
        ReplaceTradePacket.encode(ReplaceTradePacket.decode(new FriendlyByteBuf(written)), new FriendlyByteBuf(rewritten));
        assertEquals(bytes, ByteBufUtil.hexDump(rewritten));
    }
}
