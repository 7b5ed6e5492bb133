/**
 * Stand-in for Minecraft's Enchantment (stubs/, not the real class): so far only the entry type of
 * ForgeRegistries.ENCHANTMENTS; the enchantment area gives it what its mixins target.
 */
package net.minecraft.world.item.enchantment;

public abstract class Enchantment {
}
