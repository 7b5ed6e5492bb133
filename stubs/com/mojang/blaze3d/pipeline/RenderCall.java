package com.mojang.blaze3d.pipeline;

/** Stand-in for Minecraft's RenderCall: a call queued for the render thread (stubs/, not the real class). */
public interface RenderCall {
	void execute();
}
