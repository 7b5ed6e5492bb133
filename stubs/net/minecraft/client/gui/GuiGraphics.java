/** Stand-in for Minecraft's GuiGraphics: records what is drawn where, one line per draw (stubs/, not the real class). */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();

    public void record(String what, int x, int y, int width, int height) {
        drawn.add(what + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public List<String> drawn() {
        return drawn;
    }
}
