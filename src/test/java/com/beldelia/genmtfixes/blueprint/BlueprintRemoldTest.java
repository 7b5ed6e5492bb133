/*
 * Tests that a resource remolded by Blueprint's JSON molding type can be opened repeatedly and
 * gives the same edited bytes each time. It also checks that the resource keeps the source pack
 * and the metadata supplier. remold wraps a fixed one-key JSON in a Resource, with or without
 * metadata, and the molder adds key "b". With blueprint.remolderStreamReuse off, the second open
 * gives an empty stream.
 */
package com.beldelia.genmtfixes.blueprint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.teamabnormals.blueprint.common.remolder.data.MoldingTypes;

import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.server.packs.resources.Resource;
import standin.host.Host;

/** Blueprint's remolded resources can be opened more than once. */
class BlueprintRemoldTest {

	/**
	 * An empty anonymous pack, used only as an identity for assertSame.
	 */
	private static final PackResources PACK = new PackResources() {
	};

	@BeforeAll
	static void boot() {
		Host.boot();
	}

	private static Resource remold(IoSupplier<?> metadata) throws IOException {
		IoSupplier<InputStream> stream = () -> new ByteArrayInputStream("{\"a\":1}".getBytes(StandardCharsets.UTF_8));
		// Picks between the two Resource constructors, so both remold paths are exercised.
		Resource original = metadata == null ? new Resource(PACK, stream) : new Resource(PACK, stream, metadata);
		return MoldingTypes.JSON.remold(original, (JsonElement json) -> {
			json.getAsJsonObject().addProperty("b", 2);
			return json;
		});
	}

	private static String read(Resource resource) throws IOException {
		// Each call opens the resource anew and closes the stream, so two calls are two separate
		// opens.
		try (InputStream in = resource.open()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	void remoldedResourceGivesTheSameBytesOnEveryOpen() throws IOException {
		IoSupplier<String> metadata = () -> "meta";
		for (Resource remolded : new Resource[] {remold(null), remold(metadata)}) {
			assertEquals("{\"a\":1,\"b\":2}", read(remolded));
			assertEquals("{\"a\":1,\"b\":2}", read(remolded));
			assertSame(PACK, remolded.source());
		}
		assertSame(metadata, remold(metadata).metadata());

		Object previous = Host.setConfig("blueprint.remolderStreamReuse", false);
		try {
			Resource singleUse = remold(null);
			assertEquals("{\"a\":1,\"b\":2}", read(singleUse));
			// With reuse off, the remolded stream can be used only once: the second open reads no
			// bytes.
			assertEquals("", read(singleUse));
		} finally {
			Host.setConfig("blueprint.remolderStreamReuse", previous);
		}
	}
}
