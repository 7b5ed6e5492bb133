package dev.ftb.mods.ftbchunks.client.map;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;

import dev.ftb.mods.ftbchunks.client.FTBChunksClient;
import dev.ftb.mods.ftblibrary.math.XZ;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;

/**
 * Stand-in for FTB Chunks' MapRegion: its data, decoded under the manager's lock on first use; its chunks;
 * its image, rendered on the map executor when asked for and uploaded as a texture on the next ask
 * (stubs/, not the real class).
 */
public class MapRegion {
	public final MapDimension dimension;
	public final XZ pos;
	private MapRegionData data;
	private long lastDataAccess;
	private final Map<XZ, MapChunk> chunks = new HashMap<>();
	volatile NativeImage renderedMapImage;
	private volatile boolean renderingMapImage;
	private volatile boolean updateRenderedMapTexture;
	private int renderedMapImageTextureId = -1;

	public MapRegion(MapDimension dimension, XZ pos) {
		this.dimension = dimension;
		this.pos = pos;
	}

	public MapRegionData getDataBlocking() {
		synchronized (dimension.getManager().lock) {
			if (data == null) {
				data = new MapRegionData(this);
				try {
					data.read();
				} catch (Exception ex) {
					LogManager.getLogger("ftbchunks").error("can't read map region {}", pos, ex);
				}
			}
			lastDataAccess = System.currentTimeMillis();
			return data;
		}
	}

	public Map<XZ, MapChunk> getChunks() {
		return chunks;
	}

	public MapChunk getMapChunk(XZ pos) {
		return chunks.computeIfAbsent(pos, p -> new MapChunk(this, p));
	}

	public NativeImage getRenderedMapImage() {
		return renderedMapImage;
	}

	/** Called by the render task once the image is there: the next texture request uploads it. */
	public void afterImageRenderTask() {
		updateRenderedMapTexture = true;
		renderingMapImage = false;
	}

	/** Asks for the image to be rendered if it is not there, uploads it once it is; -1 until then. */
	public int getRenderedMapImageTextureId() {
		final NativeImage image = renderedMapImage;
		if (image == null) {
			if (!renderingMapImage) {
				renderingMapImage = true;
				FTBChunksClient.MAP_EXECUTOR.execute(new RenderMapImageTask(this));
			}
		} else if (updateRenderedMapTexture) {
			updateRenderedMapTexture = false;
			if (renderedMapImageTextureId == -1) {
				renderedMapImageTextureId = TextureUtil.generateTextureId();
				TextureUtil.prepareImage(renderedMapImageTextureId, image.m_84982_(), image.m_85084_());
			}
			GlStateManager._bindTexture(renderedMapImageTextureId);
			image.m_85040_(0, 0, 0, false);
		}
		return renderedMapImageTextureId;
	}

	public boolean isMapImageLoaded() {
		return renderedMapImageTextureId != -1;
	}

	/** Whether the image has been asked for and is being rendered. */
	public boolean isRenderingMapImage() {
		return renderingMapImage;
	}
}
