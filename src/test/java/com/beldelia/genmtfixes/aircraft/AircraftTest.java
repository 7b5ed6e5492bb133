/*
 * Tests shift-click transfers between a carried backpack's Sophisticated Core storage menu and an
 * Immersive Aircraft vehicle's cargo, the direct VehicleCargo insert, and the engine gauge
 * position set by config. fullPlayer gives a player whose inventory is full apart from one empty
 * backpack, so a shift-click can only move items to the other side. plane builds a vehicle with a
 * boiler at index 0 and cargo slots at 1 and 2. Config switches changed during a test are restored
 * in finally blocks.
 */
package com.beldelia.genmtfixes.aircraft;

import static com.beldelia.genmtfixes.inventory.Backpacks.BACKPACK;
import static com.beldelia.genmtfixes.inventory.Backpacks.contents;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.platform.Window;

import immersive_aircraft.client.OverlayRenderer;
import immersive_aircraft.entity.EngineVehicle;
import immersive_aircraft.entity.inventory.VehicleInventoryDescription;
import immersive_aircraft.screen.VehicleScreenHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;

import standin.host.Host;

/** Shift-clicks between carried backpacks and the ridden aircraft's cargo, and where the engine gauge is drawn. */
class AircraftTest {

	private static final Item STONE = new Item(new Item.Properties());
	private static final Item DIRT = new Item(new Item.Properties());
	/**
	 * Stacks to 16, so the cargo cap can be checked below a full stack of 64.
	 */
	private static final Item PEARL = new Item(new Item.Properties().stacksTo(16));

	@BeforeAll
	static void boot() {
		Host.boot();
		// ModPresence caches its first answer, so this comes before any shift-click.
		Host.setModLoaded("immersive_aircraft", true);
	}

	@Test
	void storageShiftClickOverflowsIntoTheRiddenAircraftsCargo() {
		ServerPlayer player = fullPlayer();
		EngineVehicle plane = plane();
		player.startRiding(plane);
		// Slot 2 already holds 5 dirt, which shows that matching stacks are topped up before empty
		// slots are used.
		plane.getInventory().m_6836_(2, new ItemStack(DIRT, 5));

		// The inventory has no room, so all 10 dirt leave the backpack for cargo. Slot 2 becomes 5
		// + 10 = 15, and slots 0 and 1 stay empty.
		assertEquals(0, shiftClickTenDirtOutOfTheOpenBackpack(player));
		Container cargo = plane.getInventory();
		assertEquals(15, cargo.m_8020_(2).m_41613_());
		assertTrue(cargo.m_8020_(0).m_41619_() && cargo.m_8020_(1).m_41619_());
	}

	@Test
	void cargoShiftClickOverflowsIntoACarriedBackpack() {
		ServerPlayer player = fullPlayer();
		EngineVehicle plane = plane();
		plane.getInventory().m_6836_(1, new ItemStack(DIRT, 10));

		// Shift-clicking cargo slot 1 moves all 10 dirt. With every other inventory slot full of
		// stone, they land in the backpack in inventory slot 0.
		assertEquals(10, new VehicleScreenHandler(0, player.m_150109_(), plane).m_7648_(player, 1).m_41613_());
		assertTrue(plane.getInventory().m_8020_(1).m_41619_());
		assertEquals(10, contents(player, 0).getStackInSlot(0).m_41613_());
	}

	@Test
	void engineGaugeIsDrawnRaisedAndShifted() {
		// An 800x480 window at GUI scale 2 gives the 400x240 scaled screen the expected
		// coordinates are based on.
		Minecraft client = new Minecraft(new Window(800, 480));
		client.m_91268_().setGuiScale(2);
		GuiGraphics graphics = new GuiGraphics();
		OverlayRenderer renderer = new OverlayRenderer();
		renderer.renderAircraftGui(client, graphics, 0F, plane());
		Object raise = Host.setConfig("immersive_aircraft.engine_gauge.raise", 0);
		Object shift = Host.setConfig("immersive_aircraft.engine_gauge.shift", -30);
		try {
			// The first render uses the defaults and the second uses raise 0 and shift -30.
			// drawn() lists both in call order.
			renderer.renderAircraftGui(client, graphics, 0F, plane());
		} finally {
			Host.setConfig("immersive_aircraft.engine_gauge.raise", raise);
			Host.setConfig("immersive_aircraft.engine_gauge.shift", shift);
		}
		// 400x240 scaled: the default raise of 24 lifts it from 194 to 170; a shift of -30 moves it left from 191.
		assertEquals(List.of("engine gauge at 191,170 size 18x18", "engine gauge at 161,194 size 18x18"), graphics.drawn());
	}

	@Test
	void cargoIsToppedUpBeforeEmptySlotsFillAndNeverPastTheItemsCap() {
		ServerPlayer player = fullPlayer();
		ItemStack pearls = new ItemStack(PEARL, 30);
		// When riding nothing, the insert returns false and the stack keeps all 30.
		assertFalse(VehicleCargo.insertIntoRiddenVehicle(player, pearls));
		assertEquals(30, pearls.m_41613_());

		EngineVehicle plane = plane();
		player.startRiding(plane);
		plane.getInventory().m_6836_(2, new ItemStack(PEARL, 10));
		// Slot 2 is topped up from 10 to the cap of 16, using 6, and empty slot 1 then takes 16.
		// That leaves 30 - 6 - 16 = 8, and the boiler slot is never touched.
		assertTrue(VehicleCargo.insertIntoRiddenVehicle(player, pearls));
		assertEquals(8, pearls.m_41613_());
		assertEquals(16, plane.getInventory().m_8020_(1).m_41613_());
		assertEquals(16, plane.getInventory().m_8020_(2).m_41613_());
		assertTrue(plane.getInventory().m_8020_(0).m_41619_());
		// Both cargo slots are now at the cap, so nothing fits and the call returns false.
		assertFalse(VehicleCargo.insertIntoRiddenVehicle(player, pearls));
	}

	@Test
	void nothingMovesWithTheSwitchesOffOrWhenRidingNothing() {
		ServerPlayer player = fullPlayer();
		// The player is not riding anything, so the dirt has nowhere to go and all 10 stay.
		assertEquals(10, shiftClickTenDirtOutOfTheOpenBackpack(player));

		EngineVehicle plane = plane();
		player.startRiding(plane);
		plane.getInventory().m_6836_(1, new ItemStack(DIRT, 10));
		Object toCargo = Host.setConfig("immersive_aircraft.containersToCargo", false);
		Object toContainers = Host.setConfig("immersive_aircraft.cargoToContainers", false);
		try {
			// With both switches off, neither direction moves items. The backpack keeps 10, the
			// vehicle shift-click returns an empty stack, and cargo slot 1 keeps its 10.
			assertEquals(10, shiftClickTenDirtOutOfTheOpenBackpack(player));
			assertTrue(new VehicleScreenHandler(0, player.m_150109_(), plane).m_7648_(player, 1).m_41619_());
			assertEquals(10, plane.getInventory().m_8020_(1).m_41613_());
		} finally {
			Host.setConfig("immersive_aircraft.containersToCargo", toCargo);
			Host.setConfig("immersive_aircraft.cargoToContainers", toContainers);
		}
	}

	/** Shift-clicks 10 dirt out of the open backpack (inventory slot 0, the only one carried); what stays in its slot. */
	private static int shiftClickTenDirtOutOfTheOpenBackpack(ServerPlayer player) {
		ItemStackHandler own = contents(player, 0);
		// The menu gets a supplier of the same handler, so the slot written through the menu is
		// the one read back at the end.
		StorageContainerMenuBase menu = new StorageContainerMenuBase(0, player, () -> own);
		menu.m_38853_(0).m_5852_(new ItemStack(DIRT, 10));
		menu.m_7648_(player, 0);
		return own.getStackInSlot(0).m_41613_();
	}

	/** A boiler slot, then two cargo slots. */
	private static EngineVehicle plane() {
		// Slot order fixes the indices the tests use: 0 is the boiler, and 1 and 2 are cargo.
		VehicleInventoryDescription slots = new VehicleInventoryDescription()
				.addSlot("boiler").addSlot(VehicleInventoryDescription.INVENTORY).addSlot(VehicleInventoryDescription.INVENTORY);
		return new EngineVehicle(new EntityType<>(), Host.server().getLevel(Level.f_46428_), slots);
	}

	/** An empty backpack in inventory slot 0, full stacks of stone in the other 35. */
	private static ServerPlayer fullPlayer() {
		ServerPlayer player = new ServerPlayer(Host.server().getLevel(Level.f_46428_));
		List<ItemStack> items = player.m_150109_().f_35974_;
		items.set(0, new ItemStack(BACKPACK));
		for (int i = 1; i < items.size(); i++) items.set(i, new ItemStack(STONE, 64));
		return player;
	}
}
