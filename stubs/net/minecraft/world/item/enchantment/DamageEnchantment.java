package net.minecraft.world.item.enchantment;

/**
 * Stand-in for Minecraft's DamageEnchantment (stubs/, not the real class): sharpness, smite and bane
 * of arthropods, which refuse every other damage enchantment.
 */
public class DamageEnchantment extends Enchantment {
	@Override
	protected boolean checkCompatibility(Enchantment other) {
		return !(other instanceof DamageEnchantment);
	}
}
