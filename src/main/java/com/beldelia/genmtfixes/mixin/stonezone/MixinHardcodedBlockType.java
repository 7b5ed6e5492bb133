package com.beldelia.genmtfixes.mixin.stonezone;

import com.beldelia.genmtfixes.EarlyConfig;

import java.util.List;

import net.mehvahdjukaar.moonlight.api.platform.PlatHelper;
import net.mehvahdjukaar.stone_zone.misc.HardcodedBlockType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Stone Zone's HardcodedBlockType.isStoneBlockAlreadyRegistered applies a FramedBlocks blacklist
 * when FramedBlocks is loaded. This redirects its mod check for "framedblocks" so the blacklist is
 * controlled from genmtfixes' early config:
 *  - framedBlocksFixEnabled off: the blacklist applies unchanged.
 *  - framedBlocksHonourEveryCompatConfig on: Every Compat's enable_framed_blocks_blacklist decides.
 *  - otherwise blocks whose name contains one of framedBlocksAlwaysAllowSuffixes are exempt and
 *    the blacklist applies to the rest.
 */
@Mixin(value = HardcodedBlockType.class, remap = false)
public abstract class MixinHardcodedBlockType {

    @Unique
    private static final Logger genmtfixes$LOGGER = LogManager.getLogger("genmtfixes/stonezone");

    @Unique
    private static boolean genmtfixes$announced;

    /**
     * Only the "framedblocks" query is altered. Every other mod id gets the real loaded state.
     */
    @Redirect(
            method = "isStoneBlockAlreadyRegistered",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/mehvahdjukaar/moonlight/api/platform/PlatHelper;isModLoaded(Ljava/lang/String;)Z"
            ),
            require = 1
    )
    private static boolean genmtfixes$gateFramedBlocksBlacklist(String modId) {
        boolean loaded = PlatHelper.isModLoaded(modId);
        // With FramedBlocks absent, false is returned before any config is read.
        if (!loaded || !"framedblocks".equals(modId)) return loaded;
        // True keeps Stone Zone's blacklist in force for this block. False lets the block through.
        if (!EarlyConfig.getBoolean("framedBlocksFixEnabled", true)) return true;

        if (EarlyConfig.getBoolean("framedBlocksHonourEveryCompatConfig", false)) {
            boolean blacklist = EarlyConfig.getBoolean("everycomp-hazardous.toml", "enable_framed_blocks_blacklist", true);
            genmtfixes$announce("honouring Every Compat's enable_framed_blocks_blacklist = " + blacklist + " (read from everycomp-hazardous.toml)");
            return blacklist;
        }

        List<String> exempt = EarlyConfig.getStringList("framedBlocksAlwaysAllowSuffixes", List.of("pillar"));
        // The name is read from a static field at call time. When it is null, nothing is exempt.
        String blockName = HardcodedBlockType.supportedBlockName;
        if (blockName != null) {
            for (String suffix : exempt) {
                // This uses contains, not endsWith, so "pillar" anywhere in the name exempts the
                // block.
                if (blockName.contains(suffix)) {
                    genmtfixes$announce("exempting suffixes " + exempt + " from the FramedBlocks blacklist");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only the first message per run is logged. Later decisions, even different ones, stay silent.
     */
    @Unique
    private static void genmtfixes$announce(String what) {
        if (genmtfixes$announced) return;
        genmtfixes$announced = true;
        genmtfixes$LOGGER.info("Stone Zone FramedBlocks blacklist: {}", what);
    }
}
