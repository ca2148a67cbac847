// Stand-in.
package net.neoforged.neoforge.event.server;

public class ServerStartingEvent extends net.neoforged.bus.api.Event {
	/**
	 * The server is dropped, unlike NeoForge.
	 */
	public ServerStartingEvent(net.minecraft.server.MinecraftServer server) {
	}
}
