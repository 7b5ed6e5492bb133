/**
 * Stand-in for Minecraft's Resource (stubs/, not the real class): its source pack, its stream supplier
 * (open is a bare call of it, nothing cached) and its metadata supplier.
 */
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.server.packs.PackResources;

public class Resource {
	private final PackResources source;
	private final IoSupplier<InputStream> streamSupplier;
	private final IoSupplier<?> metadataSupplier;

	public Resource(PackResources source, IoSupplier<InputStream> streamSupplier, IoSupplier<?> metadataSupplier) {
		this.source = source;
		this.streamSupplier = streamSupplier;
		this.metadataSupplier = metadataSupplier;
	}

	public Resource(PackResources source, IoSupplier<InputStream> streamSupplier) {
		this(source, streamSupplier, null);
	}

	public PackResources source() {
		return source;
	}

	public IoSupplier<?> metadata() {
		return metadataSupplier;
	}

	public InputStream open() throws IOException {
		return streamSupplier.m_247737_();
	}
}
