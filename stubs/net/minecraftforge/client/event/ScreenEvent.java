// Stand-in for Forge 47's screen events, not Forge's code. Minecraft and Screen post them.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static final class Init {
        private Init() {
        }

        /** Posted after the screen's init ran. */
        public static class Post extends ScreenEvent {
            public Post(Screen screen) {
                super(screen);
            }

            public void addListener(AbstractWidget widget) {
                getScreen().m_142416_(widget);
            }
        }
    }

    /** Posted for the old screen when Minecraft replaces it. */
    public static class Closing extends ScreenEvent {
        public Closing(Screen screen) {
            super(screen);
        }
    }

    public static final class MouseButtonPressed {
        private MouseButtonPressed() {
        }

        /** Posted before the screen's click; cancelling it skips the screen's own handling. */
        public static class Pre extends ScreenEvent {
            private final double mouseX;
            private final double mouseY;
            private final int button;

            public Pre(Screen screen, double mouseX, double mouseY, int button) {
                super(screen);
                this.mouseX = mouseX;
                this.mouseY = mouseY;
                this.button = button;
            }

            public double getMouseX() {
                return mouseX;
            }

            public double getMouseY() {
                return mouseY;
            }

            public int getButton() {
                return button;
            }
        }
    }

    public static final class Render {
        private Render() {
        }

        /** Posted after the screen rendered. */
        public static class Post extends ScreenEvent {
            private final GuiGraphics guiGraphics;

            public Post(Screen screen, GuiGraphics guiGraphics) {
                super(screen);
                this.guiGraphics = guiGraphics;
            }

            public GuiGraphics getGuiGraphics() {
                return guiGraphics;
            }
        }
    }
}
