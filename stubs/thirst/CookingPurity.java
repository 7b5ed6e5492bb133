/**
 * Stand-in for the purity handler of the Thirst mod (ThirstWasTaken) that its AbstractCookingRecipe mixin calls
 * while a cooking recipe matches; the mod's comment names no class, so this plain name is ours (stubs/, not the
 * real class). Water containers carry their purity in their tag; cooking cleans all but purified water.
 */
package thirst;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class CookingPurity {

	/** What a container without a purity entry is normalised to. */
	public static final String DEFAULT_PURITY = "acceptable";

	/** Stands for the containers Thirst fills with water. */
	public static final Set<Item> WATER_CONTAINERS = new HashSet<>();

	private CookingPurity() {
	}

	public static boolean isWaterContainer(ItemStack stack) {
		return WATER_CONTAINERS.contains(stack.m_41720_());
	}

	/** Reads the tag without a null check, as Thirst does; a missing purity is normalised to the default. */
	public static boolean canPurify(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		if (!tag.m_128425_("Purity", Tag.TAG_STRING)) tag.m_128365_("Purity", StringTag.valueOf(DEFAULT_PURITY));
		return !"purified".equals(tag.m_128461_("Purity"));
	}
}
