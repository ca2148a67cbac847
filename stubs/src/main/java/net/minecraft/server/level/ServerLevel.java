// Stand-in.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends net.minecraft.world.level.Level {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage;
	public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage, long gameTime) {
		super(OVERWORLD);
		this.server = server;
		this.dataStorage = dataStorage;
		this.gameTime = gameTime;
	}
	public MinecraftServer getServer() { return server; }
	public DimensionDataStorage getDataStorage() { return dataStorage; }
	/**
	 * Only advances game time by one; the time budget is ignored.
	 */
	public void tick(java.util.function.BooleanSupplier hasTimeLeft) { gameTime++; }
}
