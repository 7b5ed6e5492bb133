package net.minecraftforge.fml;

/** Stand-in for Forge's logical sides (stubs/). */
public enum LogicalSide {
	CLIENT, SERVER
}
