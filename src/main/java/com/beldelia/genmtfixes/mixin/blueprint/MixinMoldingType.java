package com.beldelia.genmtfixes.mixin.blueprint;

import com.beldelia.genmtfixes.GenMtFixesConfig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.server.packs.resources.IoSupplier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Makes the stream suppliers that Blueprint's remolder passes to new {@code Resource}s re-readable.
 *
 * <p>Each supplier is read once into memory and replaced by one that opens a fresh stream over those bytes.
 */
@Mixin(targets = "com.teamabnormals.blueprint.common.remolder.data.MoldingTypes$MoldingType", remap = false)
public abstract class MixinMoldingType {

    /**
     * index = 1 selects the IoSupplier argument. require = 1 makes mixin application fail if
     * remold has no such constructor call.
     */
    @ModifyArg(method = "remold", require = 1,
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/packs/resources/Resource;<init>(Lnet/minecraft/server/packs/PackResources;Lnet/minecraft/server/packs/resources/IoSupplier;)V"),
            index = 1)
    private IoSupplier<InputStream> genmtfixes$reusableStream(IoSupplier<InputStream> singleUse) {
        return genmtfixes$makeReusable(singleUse);
    }

    /**
     * Same for the constructor that also takes a metadata supplier. Index 1 is still the stream,
     * not the metadata.
     */
    @ModifyArg(method = "remold", require = 1,
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/packs/resources/Resource;<init>(Lnet/minecraft/server/packs/PackResources;Lnet/minecraft/server/packs/resources/IoSupplier;Lnet/minecraft/server/packs/resources/IoSupplier;)V"),
            index = 1)
    private IoSupplier<InputStream> genmtfixes$reusableStreamWithMetadata(IoSupplier<InputStream> singleUse) {
        return genmtfixes$makeReusable(singleUse);
    }

    /** When enabled, buffers the stream so it can be reopened; otherwise or on read failure the single-use supplier is returned unchanged. */
    private static IoSupplier<InputStream> genmtfixes$makeReusable(IoSupplier<InputStream> singleUse) {
        // Checked on every call, so the setting applies to each Resource as it is built.
        if (!GenMtFixesConfig.blueprintRemolderStreamReuse()) {
            return singleUse;
        }
        byte[] bytes;
        try (InputStream in = singleUse.m_247737_()) {
            bytes = in.readAllBytes(); // consumes the original exactly once
        } catch (IOException e) {
            return singleUse; // unreadable - keep the original single-use stream
        }
        // Every call shares the same byte array, but each stream keeps its own position, so
        // readers never disturb one another.
        return () -> new ByteArrayInputStream(bytes);
    }
}
