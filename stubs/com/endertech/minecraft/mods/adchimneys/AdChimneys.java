/** Stand-in for Advanced Chimneys' mod class: the instance and its registry of smoke-emitting block states (stubs/, not the real class). */
package com.endertech.minecraft.mods.adchimneys;

import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.block.state.BlockState;

public final class AdChimneys {

	private static final AdChimneys INSTANCE = new AdChimneys();

	public final Emitters emitters = new Emitters();

	public static AdChimneys getInstance() {
		return INSTANCE;
	}

	/** The emitter registry; its real type is not named in the callers, so this name is ours. */
	public static final class Emitters {

		private final Set<BlockState> states = ConcurrentHashMap.newKeySet();

		public void add(BlockState state) {
			states.add(state);
		}

		public Optional<BlockState> get(BlockState state) {
			return states.contains(state) ? Optional.of(state) : Optional.empty();
		}
	}
}
