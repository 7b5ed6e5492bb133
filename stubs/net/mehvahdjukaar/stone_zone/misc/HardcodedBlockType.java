/**
 * Stand-in for Stone Zone's HardcodedBlockType (stubs/, not the mod's class): the check whether a stone block
 * must not be made. With FramedBlocks loaded, its copy of the FramedBlocks blacklist refuses every block whose
 * name contains slab, stairs, wall, pillar, pane, post or gate.
 */
package net.mehvahdjukaar.stone_zone.misc;

import java.util.List;

import net.mehvahdjukaar.moonlight.api.platform.PlatHelper;

public final class HardcodedBlockType {
	private static final List<String> FRAMED_BLOCKS_BLACKLIST = List.of("slab", "stairs", "wall", "pillar", "pane", "post", "gate");

	/** The name of the block being checked. */
	public static String supportedBlockName;

	private HardcodedBlockType() {
	}

	/** True when the block must not be made. */
	public static boolean isStoneBlockAlreadyRegistered(String blockName) {
		supportedBlockName = blockName;
		if (PlatHelper.isModLoaded("framedblocks")) {
			return FRAMED_BLOCKS_BLACKLIST.stream().anyMatch(blockName::contains);
		}
		return false;
	}
}
