/** Stand-in for Forge's ModelEvent (stubs/, not the real class): fired on the mod bus once models are baked. */
package net.minecraftforge.client.event;

import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraftforge.eventbus.api.Event;

public class ModelEvent extends Event {

	public static class BakingCompleted extends ModelEvent {
		private final ModelManager modelManager;
		private final ModelBakery modelBakery;

		public BakingCompleted(ModelManager modelManager, ModelBakery modelBakery) {
			this.modelManager = modelManager;
			this.modelBakery = modelBakery;
		}

		public ModelManager getModelManager() {
			return modelManager;
		}

		public ModelBakery getModelBakery() {
			return modelBakery;
		}
	}
}
