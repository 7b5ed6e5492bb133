/** Stand-in for Forge's IForgeBaseRailBlock: what marks a block as a rail (stubs/, not the real interface). */
package net.minecraftforge.common.extensions;

public interface IForgeBaseRailBlock {
}
