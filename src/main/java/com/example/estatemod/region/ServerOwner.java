/*
 * Tells whether a UUID equals the configured server-owner UUID, ignoring case and surrounding
 * spaces; a blank setting matches nobody.
 */
package com.example.estatemod.region;

import com.example.estatemod.config.EstateConfig;

import java.util.UUID;

public final class ServerOwner {
	private ServerOwner() {}

	public static boolean isOniria(UUID id) {
		String owner = EstateConfig.SERVER_OWNER_UUID.get().trim();
		return !owner.isEmpty() && owner.equalsIgnoreCase(id.toString());
	}
}
