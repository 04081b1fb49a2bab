// Stand-in for Minecraft 1.20.1, not the game's code: the client, with the entry points of the
// game's input and rendering (right-click on an entity, mouse, keys, typed characters, render) that
// the example and the tests share, and the Forge events they post.
package net.minecraft.client;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.ClientSideMerchant;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.LogicalSide;

public class Minecraft {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public final Player f_91074_;
    public final Level f_91073_;
    private final ClientPacketListener connection;
    public Screen screen;

    public Minecraft(Level level, Player player, ClientPacketListener connection) {
        this.f_91073_ = level;
        this.f_91074_ = player;
        this.connection = connection;
        // The game has a single client, but here each construction replaces what m_91087_ returns,
        // so the client built last serves every screen.
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public void m_91152_(Screen next) {
        if (screen != null && screen != next) MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(screen));
        screen = next;
        // Screens are always sized 427x240 here; the game uses the window's scaled size.
        if (next != null) next.init(WIDTH, HEIGHT);
    }

    /** The client's side of a trade the server opened: a menu on a ClientSideMerchant, and its screen. */
    public void openMerchantScreen(int containerId, Component title) {
        MerchantMenu menu = new MerchantMenu(containerId, new ClientSideMerchant());
        f_91074_.f_36096_ = menu;
        m_91152_(new MerchantScreen(menu, title));
    }

    public void rightClick(Entity target) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(LogicalSide.CLIENT, f_91073_, target));
        // In the game the client sends an interaction packet and the server opens trading; this
        // stub calls the server player directly, and only when there is a connection.
        if (target instanceof Villager villager && connection != null) connection.serverPlayer().startTrading(villager);
    }

    public void mousePress(double mouseX, double mouseY, int button) {
        if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, mouseX, mouseY, button))) {
            screen.m_6375_(mouseX, mouseY, button);
        }
    }

    public void mouseRelease(double mouseX, double mouseY, int button) {
        if (screen != null) screen.m_6348_(mouseX, mouseY, button);
    }

    public void mouseDrag(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (screen != null) screen.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    public void mouseScroll(double mouseX, double mouseY, double delta) {
        if (screen != null) screen.m_6050_(mouseX, mouseY, delta);
    }

    public void keyPress(int keyCode) {
        if (screen != null) screen.m_7933_(keyCode, 0, 0);
    }

    public void typeChar(char codePoint) {
        if (screen != null) screen.m_5534_(codePoint, 0);
    }

    /** Renders the current screen, then posts Render.Post; what was drawn, a line each. */
    public List<String> render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        if (screen != null) {
            screen.m_88315_(graphics, mouseX, mouseY, 0);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics));
        }
        return graphics.lines();
    }
}
