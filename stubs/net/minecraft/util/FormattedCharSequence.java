/** Stand-in for Minecraft's FormattedCharSequence (stubs/, not the real class): the text it stands for. */
package net.minecraft.util;

public interface FormattedCharSequence {
	String text();
}
