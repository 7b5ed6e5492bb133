/** Stand-in for Sophisticated Storage's LimitedBarrelRenderer (stubs/, not the real class): records the barrels whose item counts it draws. */
package net.p3pp3rf1y.sophisticatedstorage.client.render;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.Direction;
import net.p3pp3rf1y.sophisticatedstorage.block.LimitedBarrelBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.VerticalFacing;

public class LimitedBarrelRenderer {
	public final List<LimitedBarrelBlockEntity> countsDrawn = new ArrayList<>();

	public void renderItemCounts(LimitedBarrelBlockEntity barrel, PoseStack poseStack, MultiBufferSource buffers,
			boolean flat, Direction facing, VerticalFacing verticalFacing, int packedLight) {
		countsDrawn.add(barrel);
	}
}
