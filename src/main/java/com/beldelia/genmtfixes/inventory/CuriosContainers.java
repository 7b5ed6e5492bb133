package com.beldelia.genmtfixes.inventory;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.items.IItemHandler;

import top.theillusivec4.curios.api.CuriosApi;

final class CuriosContainers {

    private CuriosContainers() {}

    /** The player's equipped curios, or {@code null} if the player has no curios inventory. */
    @Nullable
    static IItemHandler equipped(Player player) {
        // Kept in its own class, so Curios types load only when this is called. PlayerContainers
        // calls it only with Curios present.
        return CuriosApi.getCuriosInventory(player)
                .map(curios -> curios.getEquippedCurios())
                .orElse(null);
    }
}
