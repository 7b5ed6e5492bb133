package com.ordana.immersive_weathering.data.block_growths;

/** Stand-in for Immersive Weathering's TickSource: what drives a growth (stubs/, not the real class). */
public enum TickSource {
	BLOCK_TICK
}
