package com.beldelia.genmtfixes.mixin.aircraft;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.beldelia.genmtfixes.inventory.ContainerOverflow;

import immersive_aircraft.screen.VehicleScreenHandler;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * immersive_aircraft vehicle-cargo-overflow Mixin.
 *
 * <p>Wraps both {@code m_38903_} calls in the handler's quick-move
 * ({@code m_7648_}) so that, after the normal move, the result is passed
 * through {@link ContainerOverflow#quickMoveWithOverflow} together with the
 * {@code aircraftCargoToContainers} setting. Targets are addressed by SRG
 * name with {@code remap = false}.
 */
@Mixin(targets = "immersive_aircraft.screen.VehicleScreenHandler", remap = false)
public abstract class MixinVehicleScreenHandler extends AbstractContainerMenu {

    /**
     * This exists only to satisfy the superclass constructor so the mixin compiles.
     */
    @SuppressWarnings("unused")
    private MixinVehicleScreenHandler(MenuType<?> type, int id) {
        super(type, id);
    }

    /**
     * require = 2 makes application fail unless both move calls in the quick-move are found.
     */
    @Redirect(
            method = "m_7648_(Lnet/minecraft/world/entity/player/Player;I)Lnet/minecraft/world/item/ItemStack;",
            at = @At(
                    value = "INVOKE",
                    target = "Limmersive_aircraft/screen/VehicleScreenHandler;m_38903_(Lnet/minecraft/world/item/ItemStack;IIZ)Z"
            ),
            require = 2
    )
    private boolean genmtfixes$overflowIntoCarriedContainers(
            VehicleScreenHandler handler, ItemStack stack, int startIndex, int endIndex, boolean reverseDirection,
            Player player, int slotIndex) {
        // The normal move runs first. Its result and the possibly reduced stack then go to the
        // overflow step, with player and slotIndex taken from the enclosing quick-move's
        // arguments.
        boolean moved = this.m_38903_(stack, startIndex, endIndex, reverseDirection);
        return ContainerOverflow.quickMoveWithOverflow(this, moved, stack, slotIndex, player,
                GenMtFixesConfig.aircraftCargoToContainers());
    }
}
