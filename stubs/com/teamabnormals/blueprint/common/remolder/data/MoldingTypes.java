/**
 * Stand-in for Blueprint's MoldingTypes (stubs/, not the mod's class): a molding type reads a resource's JSON,
 * applies a remolder to it and returns a new Resource over the written result, with the same source pack and,
 * where there is one, the same metadata.
 */
package com.teamabnormals.blueprint.common.remolder.data;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.function.UnaryOperator;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.server.packs.resources.Resource;

public final class MoldingTypes {
	public static final MoldingType JSON = new MoldingType();

	private MoldingTypes() {
	}

	public static final class MoldingType {
		public Resource remold(Resource resource, UnaryOperator<JsonElement> remolder) throws IOException {
			JsonElement json;
			try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
				json = JsonParser.parseReader(reader);
			}
			ByteArrayInputStream inputStream = new ByteArrayInputStream(
					remolder.apply(json).toString().getBytes(StandardCharsets.UTF_8));
			IoSupplier<?> metadata = resource.metadata();
			if (metadata == null) {
				return new Resource(resource.source(), () -> inputStream);
			}
			return new Resource(resource.source(), () -> inputStream, metadata);
		}
	}
}
