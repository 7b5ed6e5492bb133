/*
 * Checks which baked models a hook on the mod event bus writes back into the bakery's map when
 * BakingCompleted is posted. Each test body runs inside run, which boots Host, serves three model
 * files through a replacement resource manager, registers two radio model ids and marks three mods
 * loaded, undoing all of it afterwards. A recording map captures every key the hook writes.
 */
package com.beldelia.genmtfixes.dynamicresources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.codinglitch.simpleradio.client.core.registry.SimpleRadioModels;
import com.mojang.blaze3d.platform.Window;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.ModelEvent;

import standin.host.Host;

/** After baking, the target models are written back into the bakery's map; the missing model is not. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ModelPinningTest {

	private static final List<String> MODS = List.of("modernfix", "mavapi", "simpleradio");
	/**
	 * One shared instance sits under both the bakery's missing-model key and PINK, so PINK counts
	 * as resolved to the missing model.
	 */
	private static final BakedModel MISSING = new BakedModel() { };
	private static final ResourceLocation BLUE = new ResourceLocation("mavapi", "item/axolotl_bucket_blue");
	private static final ResourceLocation PINK = new ResourceLocation("mavapi", "item/axolotl_bucket_pink");
	private static final ModelResourceLocation RADIO = new ModelResourceLocation(new ResourceLocation("simpleradio", "radio"), "inventory");
	/**
	 * Registered in run but absent from the baked map.
	 */
	private static final ModelResourceLocation GONE = new ModelResourceLocation(new ResourceLocation("simpleradio", "gone"), "inventory");

	/**
	 * This belongs to the test instance, and JUnit builds a new instance for each test, so the
	 * list starts empty every time.
	 */
	private final List<ResourceLocation> puts = new ArrayList<>();
	private final Map<ResourceLocation, BakedModel> baked = new HashMap<>(Map.of(ModelBakery.f_119230_, MISSING,
			BLUE, new BakedModel() { }, PINK, MISSING, RADIO, new BakedModel() { })) {
		@Override
		public BakedModel put(ResourceLocation key, BakedModel value) {
			puts.add(key);
			return super.put(key, value);
		}
	};

	@Test
	@Order(1)
	void resolvedTargetsAreWrittenBackAndTheMissingModelIsSkipped() {
		run(() -> {
			bake(baked);
			// PINK is skipped for holding the missing model, and GONE for having no entry.
			assertEquals(List.of(BLUE, RADIO), puts);
			puts.clear();
			Host.setModLoaded("modernfix", false);
			bake(baked);
			assertTrue(puts.isEmpty());
		});
	}

	@Test
	@Order(2)
	void aMapThatRefusesWritesTurnsPinningOff() {
		run(() -> {
			// Map.copyOf is unmodifiable, so any write to it throws; after that, the bake over the
			// recording map must write nothing.
			bake(Map.copyOf(baked));
			bake(baked);
			assertTrue(puts.isEmpty());
		});
	}

	private static void bake(Map<ResourceLocation, BakedModel> models) {
		Host.modBus().post(new ModelEvent.BakingCompleted(new ModelManager(models), new ModelBakery(models)));
	}

	private static void run(Runnable test) {
		Host.boot();
		Minecraft mc = Minecraft.m_91087_() != null ? Minecraft.m_91087_() : new Minecraft(new Window(854, 480));
		ResourceManager previous = mc.m_91098_();
		List<ResourceLocation> files = List.of(new ResourceLocation("mavapi", "models/item/axolotl_bucket_blue.json"),
				new ResourceLocation("mavapi", "models/item/axolotl_bucket_pink.json"),
				new ResourceLocation("minecraft", "models/item/axolotl_bucket.json"));
		// Returns the files whose m_135815_ starts with the asked directory plus a slash and that
		// pass filter, in the order of files, so blue is listed before pink.
		mc.setResourceManager((dir, filter) -> {
			Map<ResourceLocation, Resource> found = new LinkedHashMap<>();
			files.stream().filter(id -> id.m_135815_().startsWith(dir + "/") && filter.test(id)).forEach(id -> found.put(id, new Resource(null, null)));
			return found;
		});
		SimpleRadioModels.MODELS.addAll(List.of(RADIO, GONE));
		MODS.forEach(mod -> Host.setModLoaded(mod, true));
		try {
			test.run();
		} finally {
			MODS.forEach(mod -> Host.setModLoaded(mod, false));
			// Cleared whole, not just of RADIO and GONE.
			SimpleRadioModels.MODELS.clear();
			mc.setResourceManager(previous);
		}
	}
}
