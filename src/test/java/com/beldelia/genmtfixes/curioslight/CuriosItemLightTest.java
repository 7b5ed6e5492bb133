/*
 * Tests CuriosItemLight, which turns worn curios into a light emission (level, colour and optional
 * proxy item id) and feeds it to Iris's held-item supplier when the held item gives no light.
 * registerItems registers two lantern block items with light 15 and 10, a stick and six plain
 * items, and installs a local player on a new client instance. wearing fills the curios slots in
 * order and asks bestWorn. Each test sets curios_light.items entries of the form id=level or
 * id=proxy, optionally followed by a colour. takeOff empties the curios and the main hand after
 * each test.
 */
package com.beldelia.genmtfixes.curioslight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.beldelia.genmtfixes.LogLines;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.irisshaders.iris.shaderpack.materialmap.NamespacedId;
import net.irisshaders.iris.uniforms.IdMapUniforms;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;

import standin.host.Host;

import top.theillusivec4.curios.api.CuriosApi;

/** Worn-curios light reaching Iris's held-item light, and the item list's grammar. */
class CuriosItemLightTest {

    /**
     * Set once in registerItems and shared by every test.
     */
    static Item lantern;
    static Item soulLantern;
    static Item stick;
    static LocalPlayer player;

    @BeforeAll
    static void registerItems() {
        Host.boot();
        lantern = blockItem("minecraft:lantern", 15);
        soulLantern = blockItem("minecraft:soul_lantern", 10);
        stick = item("wardrobe:lantern_on_a_stick");
        for (String id : List.of("a", "b", "c", "d", "e", "f")) {
            item("lighttest:" + id);
        }
        ServerLevel level = Host.server().getLevel(Level.f_46428_);
        player = new LocalPlayer(level);
        new Minecraft(new Window(854, 480)).f_91074_ = player;
    }

    /**
     * The block's light function returns a constant, so every state of the block gives that light.
     */
    private static Item blockItem(String id, int light) {
        Block block = new Block(BlockBehaviour.Properties.of().lightLevel(state -> light));
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        return register(id, new BlockItem(block, new Item.Properties()));
    }

    private static Item item(String id) {
        return register(id, new Item(new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }

    private static IItemHandlerModifiable worn() {
        return CuriosApi.getCuriosInventory(player).orElse(null).getEquippedCurios();
    }

    /**
     * Writes every slot, using the empty stack past the given items, so items from an earlier call
     * don't linger. The result is null when nothing worn emits.
     */
    private static CuriosItemLight.Emission wearing(Item... items) {
        for (int i = 0; i < worn().getSlots(); i++) {
            worn().setStackInSlot(i, i < items.length ? new ItemStack(items[i]) : ItemStack.f_41583_);
        }
        return CuriosItemLight.bestWorn(player);
    }

    private static Item item(ResourceLocation id) {
        return ForgeRegistries.ITEMS.getValue(id);
    }

    /**
     * Resets the shared player after each test: no curios and an empty main hand.
     */
    @AfterEach
    void takeOff() {
        wearing();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    @Test
    void wornLightFillsIrisMainHandLightWhenTheHandIsDark() {
        // The stick borrows the lantern as its proxy, with colour FF8000.
        Object items = Host.setConfig("curios_light.items", List.of("wardrobe:lantern_on_a_stick=minecraft:lantern,FF8000"));
        try {
            Object2IntOpenHashMap<NamespacedId> ids = new Object2IntOpenHashMap<>();
            // A default of -1 is what items without an id get, as seen once the soul lantern is
            // held.
            ids.defaultReturnValue(-1);
            ids.put(new NamespacedId("minecraft", "lantern"), 3001);
            IdMapUniforms.HeldItemSupplier main = new IdMapUniforms.HeldItemSupplier(InteractionHand.MAIN_HAND, ids);
            IdMapUniforms.HeldItemSupplier off = new IdMapUniforms.HeldItemSupplier(InteractionHand.OFF_HAND, ids);
            wearing(stick);
            main.update();
            off.update();
            // With an empty main hand, the worn stick gives the lantern's id 3001, its light 15,
            // and FF8000 as (1, 128/255, 0). The off hand stays at 0.
            assertEquals(3001, main.getIntID());
            assertEquals(15, main.getLightValue());
            assertEquals(new Vector3f(1f, 128 / 255f, 0f), main.getLightColor());
            assertEquals(0, off.getLightValue());

            // The held soul lantern gives its own light of 10 and, having no mapped id, -1, so the
            // worn light no longer fills in.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(soulLantern));
            main.update();
            assertEquals(10, main.getLightValue());
            assertEquals(-1, main.getIntID());
        } finally {
            Host.setConfig("curios_light.items", items);
        }
    }

    @Test
    void itemEntriesFollowTheirGrammar() {
        LogLines log = new LogLines("genmtfixes/curioslight");
        // The entries cover a plain level, a proxy with a #colour, a level with a colour, a bad
        // colour, an unknown proxy, an out-of-range level, a zero for a block item, and a
        // malformed id.
        Object items = Host.setConfig("curios_light.items", List.of("lighttest:a=7", "lighttest:b=minecraft:soul_lantern,#3366FF",
                "lighttest:c=12,FF8000", "lighttest:d=9,notacolour", "lighttest:e=nomod:thing", "lighttest:f=40",
                "minecraft:lantern=0", "Bad Id=3"));
        try {
            ResourceLocation soul = new ResourceLocation("minecraft:soul_lantern");
            assertEquals(new CuriosItemLight.Emission(7, CuriosItemLight.WHITE, null), wearing(item(new ResourceLocation("lighttest:a"))));
            // The proxy supplies the soul lantern's level of 10, and #3366FF becomes (0x33/255,
            // 0x66/255, 1).
            assertEquals(new CuriosItemLight.Emission(10, new Vector3f(0x33 / 255f, 0x66 / 255f, 1f), soul), wearing(item(new ResourceLocation("lighttest:b"))));
            assertEquals(new Vector3f(1f, 128 / 255f, 0f), wearing(item(new ResourceLocation("lighttest:c"))).colour());
            // An unreadable colour falls back to white while keeping level 9, and a warning is
            // logged.
            assertEquals(new CuriosItemLight.Emission(9, CuriosItemLight.WHITE, null), wearing(item(new ResourceLocation("lighttest:d"))));
            assertNull(wearing(item(new ResourceLocation("lighttest:e"))));
            // A level of 40 comes back as 15.
            assertEquals(15, wearing(item(new ResourceLocation("lighttest:f"))).level());
            // The entry of 0 for the lantern overrides its block light of 15, so wearing it gives
            // no emission.
            assertNull(wearing(lantern));
            assertTrue(log.lines().contains("WARN curios_light: 'lighttest:e=nomod:thing' names an unknown proxy item; ignored"), log.lines().toString());
            assertTrue(log.lines().contains("WARN curios_light: 'lighttest:d=9,notacolour' has an unreadable colour; using white"), log.lines().toString());
            assertTrue(log.lines().contains("WARN curios_light: 'Bad Id=3' is not a valid item id; ignored"), log.lines().toString());
        } finally {
            log.close();
            Host.setConfig("curios_light.items", items);
        }
    }

    @Test
    void brightestWornItemWinsAndBlockItemsAreCapped() {
        Object items = Host.setConfig("curios_light.items", List.of("lighttest:a=7"));
        Object max = Host.setConfig("curios_light.maxLight", 12);
        try {
            Item seven = item(new ResourceLocation("lighttest:a"));
            // Between 7 and the soul lantern's 10, 10 wins and its proxy id is reported.
            assertEquals(10, wearing(seven, soulLantern).level());
            assertEquals(new ResourceLocation("minecraft:soul_lantern"), wearing(seven, soulLantern).proxy());
            // The lantern's 15 is capped at maxLight 12, and 12 still beats 7.
            assertEquals(12, wearing(seven, lantern).level());
        } finally {
            Host.setConfig("curios_light.maxLight", max);
            Host.setConfig("curios_light.items", items);
        }
    }
}
