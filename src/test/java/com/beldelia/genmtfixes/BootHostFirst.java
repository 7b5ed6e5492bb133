package com.beldelia.genmtfixes;

import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

import standin.host.Host;

/**
 * Boots the host before every test class, as Forge is up before any block is built: extra
 * waterlogging reads its class list through EarlyConfig once, at the first block built in the JVM,
 * so a block built before the host has set the game dir and written the config would fix the
 * fallbacks for the whole run. Registered by autodetection (junit-platform.properties).
 */
public class BootHostFirst implements BeforeAllCallback {

	@Override
	public void beforeAll(ExtensionContext context) {
		Host.boot();
	}
}
