/**
 * Stand-in for Minecraft's client class (stubs/, not the real class): the one instance is the last one
 * constructed; player, camera, screen, overlay, connection and resources are plain state a test sets.
 */
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;

    /** player */
    public LocalPlayer f_91074_;
    /** cameraEntity */
    public Entity f_91075_;
    /** screen */
    public Screen f_91080_;
    private final Window window;
    private Overlay overlay;
    private ClientPacketListener connection;
    private ResourceManager resourceManager;

    public Minecraft(Window window) {
        this.window = window;
        instance = this;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    /** getOverlay */
    public Overlay m_91265_() {
        return overlay;
    }

    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
    }

    /** getConnection */
    public ClientPacketListener m_91403_() {
        return connection;
    }

    public void setConnection(ClientPacketListener connection) {
        this.connection = connection;
    }

    /** getResourceManager */
    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public void setResourceManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }
}
