/** Stand-in for Mojang's Window: framebuffer size and GUI scale, the scaled size computed from them (stubs/, not the real class). */
package com.mojang.blaze3d.platform;

public class Window {
    private final int width;
    private final int height;
    private double guiScale = 1;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setGuiScale(double guiScale) {
        this.guiScale = guiScale;
    }

    /** getGuiScale */
    public double m_85449_() {
        return guiScale;
    }

    /** getGuiScaledWidth */
    public int m_85445_() {
        return scaled(width);
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return scaled(height);
    }

    private int scaled(int size) {
        int scaled = (int) (size / guiScale);
        return size / guiScale > scaled ? scaled + 1 : scaled;
    }
}
