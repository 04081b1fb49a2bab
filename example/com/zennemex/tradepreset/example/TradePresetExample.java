/*
 * Builds a small world for the mod: a level holding one villager of the chosen profession and
 * level, with offers filled from the VillagerTrades listings, plus a client whose player stands at
 * the spawn point and a connection to a server player. The mod itself is constructed only once per
 * JVM, however many games are made. Each call to run parses one text command and feeds it to the
 * client as a right-click, click, drag, scroll, key or typed text. Apart from offers and unknown
 * commands, it then renders the current screen at the remembered mouse position, so the mouse
 * fields carry state from one command to the next. The main method reads such commands from
 * standard input and prints each result.
 */
package com.zennemex.tradepreset.example;

import com.zennemex.tradepreset.TradePreset;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Plays the game's part in the stand-in host: builds a level with a villager near the player, loads
 * the mod as Forge does, and turns the commands a user types into the game's input, printing what the
 * current screen draws after each.
 */
public final class TradePresetExample {
    /**
     * Returned for an unknown command, and also when a command is missing an argument or has a
     * number that does not parse.
     */
    private static final String USAGE =
            "commands: use | click X Y | drag X Y | scroll X Y AMOUNT | move X Y | type TEXT | key CODE | offers";
    /**
     * Static so the guard is shared by every game in the JVM, as the tests build several;
     * TradePreset and its setup event run only for the first.
     */
    private static boolean modLoaded;

    private final Minecraft client;
    private final Villager villager;
    /**
     * Start at (0, 0) and change only through moveTo; drag starts from the last position, and
     * render always draws at these values.
     */
    private int mouseX;
    private int mouseY;

    public TradePresetExample(String professionName, int villagerLevel) {
        // Only these three professions are accepted, and the argument must equal p.name() exactly;
        // anything else throws before any world is built.
        VillagerProfession profession = Stream.of(VillagerProfession.NONE, VillagerProfession.FARMER, VillagerProfession.LIBRARIAN)
                .filter(p -> p.name().equals(professionName)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown profession: " + professionName));
        Level level = new Level();
        Vec3 spawn = new Vec3(0, 64, 0);
        villager = new Villager(level, new Vec3(2, 64, 1), new VillagerData(VillagerType.PLAINS, profession, villagerLevel));
        level.addFreshEntity(villager);
        // A profession with no entry gives null, and the loop condition then skips all levels,
        // leaving the villager with no offers.
        Int2ObjectMap<VillagerTrades.ItemListing[]> listings = VillagerTrades.f_35627_.get(profession);
        RandomSource random = new RandomSource(villagerLevel);
        // Takes every level from 1 up to the villager's own, in order; a level-2 villager gets the
        // level-1 listings and then the level-2 ones, and a missing level adds nothing.
        for (int tradeLevel = 1; listings != null && tradeLevel <= villagerLevel; tradeLevel++) {
            for (VillagerTrades.ItemListing listing : listings.getOrDefault(tradeLevel, new VillagerTrades.ItemListing[0])) {
                villager.m_6616_().add(listing.m_213663_(villager, random));
            }
        }
        // The constructor stores this client as the one Minecraft.m_91087_ returns, and screens
        // read their font and player from it, so it must exist before the mod is loaded and before
        // any screen opens.
        client = new Minecraft(level, new Player(level, spawn), new ClientPacketListener(new ServerPlayer(level, spawn)));
        loadMod();
    }

    /** Forge builds the @Mod class with its loading context, then posts the common setup on its mod bus. */
    private static synchronized void loadMod() {
        if (modLoaded) return;
        modLoaded = true;
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new TradePreset(context);
        context.getModEventBus().post(new FMLCommonSetupEvent());
    }

    public Minecraft client() {
        return client;
    }

    public Villager villager() {
        return villager;
    }

    /** Runs one command; returns what the current screen drew at the mouse, or the offers or usage. */
    public List<String> run(String line) {
        // An input of only spaces trims to "", which splits to a single empty word and falls to
        // the usage branch.
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "use" -> client.rightClick(villager);
                case "click" -> {
                    moveTo(words);
                    client.mousePress(mouseX, mouseY, 0);
                    client.mouseRelease(mouseX, mouseY, 0);
                }
                // The press happens at the old position and the drag delta is new minus old: from
                // (100, 80), "drag 100 120" reports a delta of (0, 40).
                case "drag" -> {
                    client.mousePress(mouseX, mouseY, 0);
                    int fromX = mouseX;
                    int fromY = mouseY;
                    moveTo(words);
                    client.mouseDrag(mouseX, mouseY, 0, mouseX - fromX, mouseY - fromY);
                    client.mouseRelease(mouseX, mouseY, 0);
                }
                case "scroll" -> {
                    moveTo(words);
                    client.mouseScroll(mouseX, mouseY, Double.parseDouble(words[3]));
                }
                case "move" -> moveTo(words);
                // Keeps everything after the word "type", inner spaces included, so "type
                // sharpness v" sends ten characters; a bare "type" sends none.
                case "type" -> line.trim().substring(4).trim().chars().forEach(c -> client.typeChar((char) c));
                case "key" -> client.keyPress(Integer.parseInt(words[1]));
                case "offers" -> {
                    return offers();
                }
                default -> {
                    return List.of(USAGE);
                }
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // Returned instead of a render, so nothing is drawn for a malformed command.
            return List.of(USAGE);
        }
        // The render still runs with no screen; the check below replaces its empty result with a
        // marker line.
        List<String> drawn = client.render(mouseX, mouseY);
        return client.screen == null ? List.of("(no screen)") : drawn;
    }

    /**
     * X is parsed into a local before Y is stored, so a bad X or a bad Y leaves the stored
     * position unchanged; the failure surfaces as the usage text in run.
     */
    private void moveTo(String[] words) {
        int x = Integer.parseInt(words[1]);
        mouseY = Integer.parseInt(words[2]);
        mouseX = x;
    }

    private List<String> offers() {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < villager.m_6616_().size(); i++) {
            MerchantOffer offer = villager.m_6616_().get(i);
            // Each line reads "index: first cost [+ second cost] -> result"; the second cost is
            // left out when m_41619_ is true for it.
            lines.add(i + ": " + describe(offer.m_45352_()) + (offer.m_45364_().m_41619_() ? "" : " + " + describe(offer.m_45364_()))
                    + " -> " + describe(offer.m_45368_()));
        }
        return lines;
    }

    private static String describe(ItemStack stack) {
        // The stack's count followed by its m_41651_ lines, built with no player, joined with
        // commas.
        return stack.getCount() + " " + String.join(", ", stack.m_41651_(null, TooltipFlag.f_256752_).stream()
                .map(line -> line.getString()).toList());
    }

    public static void main(String[] args) throws IOException {
        // With no arguments this is a level-2 librarian; a non-numeric second argument throws out
        // of main.
        TradePresetExample game = new TradePresetExample(args.length > 0 ? args[0] : "librarian",
                args.length > 1 ? Integer.parseInt(args[1]) : 2);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) game.run(line).forEach(System.out::println);
        }
    }
}
