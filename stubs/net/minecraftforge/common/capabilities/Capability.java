/** Stand-in for Forge's Capability (stubs/, not the real class): a named capability, compared by identity. */
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
	private final String name;

	public Capability(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "Capability[" + name + "]";
	}
}
