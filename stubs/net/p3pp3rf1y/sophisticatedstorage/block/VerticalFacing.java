/** Stand-in for Sophisticated Storage's VerticalFacing (stubs/, not the real class): only the value passed here. */
package net.p3pp3rf1y.sophisticatedstorage.block;

public enum VerticalFacing {
	NO
}
