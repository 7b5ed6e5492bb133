/** Stand-in for Immersive Weathering's TickSource: what drives a growth (stubs/, not the real class). */
package com.ordana.immersive_weathering.data.block_growths;

public enum TickSource {
	BLOCK_TICK
}
