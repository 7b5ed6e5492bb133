/** Stand-in for Mojang's PoseStack (stubs/, not the real class): only passed along here. */
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
