/** Stand-in for Iris's IdMapUniforms: only the held-item supplier behind heldItemId/heldBlockLightValue (stubs/, not the real class). */
package net.irisshaders.iris.uniforms;

import it.unimi.dsi.fastutil.objects.Object2IntFunction;

import net.irisshaders.iris.shaderpack.materialmap.NamespacedId;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

public final class IdMapUniforms {

    private IdMapUniforms() {
    }

    /**
     * Each frame reads the item in its hand: the shader pack's id for it, and its light, which is the
     * block's own emission for a block item and 0 for any other item.
     */
    public static class HeldItemSupplier {
        private final InteractionHand hand;
        private final Object2IntFunction<NamespacedId> itemIdMap;
        private int intID;
        private int lightValue;
        private Vector3f lightColor;

        public HeldItemSupplier(InteractionHand hand, Object2IntFunction<NamespacedId> itemIdMap) {
            this.hand = hand;
            this.itemIdMap = itemIdMap;
        }

        public void update() {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            ItemStack stack = player == null ? ItemStack.f_41583_ : player.m_21120_(hand);
            ResourceLocation id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            intID = id == null ? -1 : itemIdMap.applyAsInt(new NamespacedId(id.m_135827_(), id.m_135815_()));
            lightValue = stack.m_41720_() instanceof BlockItem item ? item.m_40614_().m_49966_().m_60791_() : 0;
            lightColor = new Vector3f(1f, 1f, 1f);
        }

        public int getIntID() {
            return intID;
        }

        public int getLightValue() {
            return lightValue;
        }

        public Vector3f getLightColor() {
            return lightColor;
        }
    }
}
