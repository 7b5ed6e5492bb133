package com.beldelia.genmtfixes.mapcache;

import com.beldelia.genmtfixes.GenMtFixesConfig;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.ftb.mods.ftbchunks.client.map.MapDimension;
import dev.ftb.mods.ftbchunks.client.map.MapRegion;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps a small thumbnail of every rendered FTB Chunks map region, persists it to disk, and
 * serves it as a GL texture for regions whose full image isn't available yet.
 *
 * <p>Disk reads and writes run on a single daemon thread; only the texture upload happens on
 * the render thread.
 *
 * <p>Defensive: every entry point has a {@link Throwable} fence, and the cache goes dark for the
 * session once anything throws.
 */
public final class MapPreviewCache {

    private static final Logger LOGGER = LogManager.getLogger("genmtfixes/mapcache");

    /**
     * Side length of a thumbnail, in texels. Read once from the config on first use and cached;
     * never smaller than 8.
     */
    private static volatile int size = -1;

    /**
     * The first call fixes the size for the session, and later config changes are not picked up.
     * Threads racing here each compute and store the value themselves.
     */
    public static int size() {
        int current = size;

        if (current <= 0) {
            // Config values below 8, zero and negatives included, become 8, so the -1 marker is
            // never returned.
            current = Math.max(8, GenMtFixesConfig.mapPreviewSize());
            size = current;
        }

        return current;
    }

    /** A captured thumbnail. */
    private static final class Preview {
        final int[] pixels; // size*size, packed exactly as the NativeImage returns them
        int textureId = -1; // lazily uploaded on first use, on the render thread

        Preview(int[] pixels) {
            this.pixels = pixels;
        }
    }

    private static final Map<String, Preview> PREVIEWS = new ConcurrentHashMap<>();

    /** Regions we've asked about, so each one is looked up on disk at most once. */
    private static final Set<String> LOAD_REQUESTED = ConcurrentHashMap.newKeySet();

    /**
     * A single thread runs disk reads and writes one at a time, in submission order. As a daemon
     * it never keeps the JVM alive, so work still queued at shutdown can be lost.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "genmtfixes-map-preview-io");
        thread.setDaemon(true);
        return thread;
    });

    /** Set on the first failure; once true, every public entry point is a no-op for the session. */
    private static volatile boolean disabled = false;

    private MapPreviewCache() {
    }

    // =========================================================================================
    // Capture
    // =========================================================================================

    /**
     * Stores a thumbnail of a region's freshly rendered image and persists it on the IO thread.
     * Never throws.
     */
    public static void capture(MapRegion region, NativeImage image) {
        if (disabled || image == null || GenMtFixesConfig.mapPreviewCacheEnabled() == false) {
            return;
        }

        try {
            int[] pixels = downscale(image);
            String key = key(region);
            Preview replaced = PREVIEWS.put(key, new Preview(pixels));
            // The replaced thumbnail's texture, if it was uploaded, is deleted on the render thread.
            if (replaced != null) {
                RenderSystem.recordRenderCall(() -> {
                    if (replaced.textureId != -1) {
                        TextureUtil.releaseTextureId(replaced.textureId);
                    }
                });
            }
            LOAD_REQUESTED.add(key); // no point finding the disk copy later - we have a fresher one
            // A null path means resolving it failed and the cache has just been disabled. The
            // in-memory thumbnail is still stored.
            Path file = fileFor(region);

            if (file != null) {
                IO.execute(() -> writePng(file, pixels));
            }
        } catch (Throwable t) {
            fail("capturing a region preview", t);
        }
    }

    /** Box-averages the full-detail region image down to size*size packed pixels. */
    private static int[] downscale(NativeImage src) {
        int w = src.m_84982_();
        int h = src.m_85084_();
        int side = size();
        // Source block per thumbnail texel. Example: a 512-wide image at size 64 gives bx = 8, so
        // each texel averages an 8x8 block of 64 samples. An image narrower than size gets bx = 1.
        int bx = Math.max(1, w / side);
        int by = Math.max(1, h / side);
        int[] out = new int[side * side];

        for (int py = 0; py < side; py++) {
            int sy0 = py * by;
            int sy1 = Math.min(sy0 + by, h);

            for (int px = 0; px < side; px++) {
                int sx0 = px * bx;
                int sx1 = Math.min(sx0 + bx, w);

                long r = 0;
                long g = 0;
                long b = 0;
                long a = 0;
                int n = 0;

                for (int y = sy0; y < sy1; y++) {
                    for (int x = sx0; x < sx1; x++) {
                        int p = src.m_84985_(x, y); // R in the low byte, A in the high byte
                        r += p & 0xFF;
                        g += p >>> 8 & 0xFF;
                        b += p >>> 16 & 0xFF;
                        a += p >>> 24 & 0xFF;
                        n++;
                    }
                }

                // A cell that starts past the image edge (source smaller than size) gets no
                // samples. n = 1 avoids dividing by zero and leaves that texel 0.
                if (n == 0) {
                    n = 1;
                }

                // Channels are repacked in the byte order they were read, so the result keeps the
                // NativeImage's own layout.
                out[py * side + px] = (int) (r / n) | (int) (g / n) << 8 | (int) (b / n) << 16 | (int) (a / n) << 24;
            }
        }

        return out;
    }

    // =========================================================================================
    // Lookup
    // =========================================================================================

    /**
     * Returns the GL texture id for a region's cached thumbnail, uploading it now if the pixels are
     * in hand, or {@code -1} if it isn't there yet.
     *
     * <p>If no thumbnail is in memory, the persisted copy is requested once from the IO thread and
     * becomes available on a later call.
     *
     * <p>Once made, each texture is kept and reused until a new capture of the region replaces it.
     */
    public static int getTextureId(MapRegion region) {
        if (disabled || GenMtFixesConfig.mapPreviewCacheEnabled() == false) {
            return -1;
        }

        try {
            String key = key(region);
            Preview preview = PREVIEWS.get(key);

            if (preview == null) {
                // Not here yet. Hand it to the IO thread exactly once: reading and decoding the PNG
                // is not something to do on the render thread.
                if (LOAD_REQUESTED.add(key)) {
                    Path file = fileFor(region);

                    if (file != null) {
                        IO.execute(() -> {
                            int[] pixels = readPng(file);

                            // A missing, unreadable or wrong-sized file stores nothing. The key
                            // stays in LOAD_REQUESTED, so that region is not looked for on disk
                            // again this session. A thumbnail captured meanwhile is fresher and kept.
                            if (pixels != null) {
                                PREVIEWS.putIfAbsent(key, new Preview(pixels));
                            }
                        });
                    }
                }

                return -1;
            }

            // Uploading here ties getTextureId to the render thread; upload asserts it.
            if (preview.textureId == -1) {
                preview.textureId = upload(preview.pixels); // on the render thread
            }

            return preview.textureId;
        } catch (Throwable t) {
            fail("preparing a region preview texture", t);
            return -1;
        }
    }

    /**
     * Builds a GL texture from already-decoded pixels. Only valid on the render thread.
     */
    private static int upload(int[] pixels) {
        RenderSystem.assertOnRenderThread();

        int side = size();
        NativeImage image = new NativeImage(NativeImage.Format.RGBA, side, side, false);

        try {
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    image.m_84988_(x, y, pixels[y * side + x]);
                }
            }

            int id = TextureUtil.generateTextureId();
            TextureUtil.prepareImage(id, side, side);
            // Bound so that the upload below lands in this texture.
            GlStateManager._bindTexture(id);
            image.m_85040_(0, 0, 0, false); // full upload into the freshly prepared texture

            return id;
        } finally {
            // Closed on every path, including a failed upload, so the staging image's native
            // memory is not held.
            image.close();
        }
    }

    // =========================================================================================
    // Disk
    // =========================================================================================

    private static void writePng(Path file, int[] pixels) {
        int side = size();
        NativeImage image = new NativeImage(NativeImage.Format.RGBA, side, side, false);

        try {
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    image.m_84988_(x, y, pixels[y * side + x]);
                }
            }

            // Creates the dimension's preview directory on first write. Any failure here,
            // IOException included, disables the cache.
            Files.createDirectories(file.getParent());
            image.m_85066_(file);
        } catch (Throwable t) {
            fail("writing a region preview to " + file, t);
        } finally {
            image.close();
        }
    }

    /**
     * Runs on the IO thread. Null means nothing usable, and the region simply gets no thumbnail.
     */
    private static int[] readPng(Path file) {
        if (Files.isRegularFile(file) == false) {
            return null;
        }

        int side = size();

        try (InputStream in = Files.newInputStream(file)) {
            NativeImage image = NativeImage.m_85058_(in);

            try {
                if (image.m_84982_() != side || image.m_85084_() != side) {
                    return null; // written by a run with a different size - ignore rather than misread
                }

                int[] pixels = new int[side * side];

                for (int y = 0; y < side; y++) {
                    for (int x = 0; x < side; x++) {
                        pixels[y * side + x] = image.m_84985_(x, y);
                    }
                }

                return pixels;
            } finally {
                image.close();
            }
        } catch (IOException e) {
            return null; // unreadable - treat as missing
        } catch (Throwable t) {
            fail("reading a region preview from " + file, t);
            return null;
        }
    }

    // =========================================================================================
    // Keys and paths
    // =========================================================================================

    /** {@code dimension-directory|x,z} */
    private static String key(MapRegion region) {
        // The absolute, normalized dimension directory keeps regions with equal coordinates in
        // different dimensions or worlds apart.
        return region.dimension.directory.toAbsolutePath().normalize() + "|" + region.pos.x() + "," + region.pos.z();
    }

    private static Path fileFor(MapRegion region) {
        try {
            MapDimension dimension = region.dimension;
            Path gameDir = FMLPaths.GAMEDIR.get().toAbsolutePath().normalize();
            Path dimDir = dimension.directory.toAbsolutePath().normalize();
            Path relative;

            try {
                relative = gameDir.relativize(dimDir);
            } catch (IllegalArgumentException e) {
                // The dimension can't be expressed relative to the game directory (e.g. another
                // drive). Hash its path so every dimension still gets its own directory.
                relative = Path.of("external", Integer.toHexString(dimDir.toString().hashCode()));
            }

            // Example: region (-1, 2) of a dimension at <game>/a/b is stored at
            // <game>/local/genmtfixes/map_previews/a/b/-1_2.png.
            return gameDir.resolve("local").resolve("genmtfixes").resolve("map_previews")
                .resolve(relative).resolve(region.pos.x() + "_" + region.pos.z() + ".png");
        } catch (Throwable t) {
            fail("resolving the preview path for a region", t);
            return null;
        }
    }

    // =========================================================================================
    // Faults
    // =========================================================================================

    /**
     * Reports a failure to read a region's map data. Unlike other failures this does not disable
     * the cache.
     */
    public static void logRegionReadFailure(Object region, Throwable t) {
        // Logged without a stack trace.
        LOGGER.error("can't read map region data for {}: {}", region, t.toString());
    }

    private static void fail(String what, Throwable t) {
        // Only the first failure is logged, with its stack trace. Later failures are silent.
        if (disabled == false) {
            disabled = true;
            LOGGER.error("Map preview cache disabled for this session after an error {}", what, t);
        }
    }
}
