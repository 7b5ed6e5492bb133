/** Stand-in for Minecraft's MenuType (stubs/, not the real class): only referenced, as a menu's kind. */
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
