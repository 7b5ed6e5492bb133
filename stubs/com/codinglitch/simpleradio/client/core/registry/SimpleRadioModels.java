/** Stand-in for Simple Voice Radio's model registry (stubs/, not the real class): the models it registers. */
package com.codinglitch.simpleradio.client.core.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.model.ModelResourceLocation;

public class SimpleRadioModels {
	public static final List<ModelResourceLocation> MODELS = new ArrayList<>();
}
