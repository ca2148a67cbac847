// Stand-in.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.*;
import net.minecraft.world.level.Level;

public class MinecraftServer {
	private final PlayerList playerList = new PlayerList();
	private final GameProfileCache profileCache = new GameProfileCache();
	private final ServerLevel overworld;
	public MinecraftServer(java.nio.file.Path world, long gameTime) { overworld = new ServerLevel(this, new net.minecraft.world.level.storage.DimensionDataStorage(world.resolve("data")), gameTime); }
	public PlayerList getPlayerList() { return playerList; }
	public GameProfileCache getProfileCache() { return profileCache; }
	public ServerLevel overworld() { return overworld; }
	/**
	 * Only the overworld exists here, so any other dimension key gives null.
	 */
	public ServerLevel getLevel(net.minecraft.resources.ResourceKey<Level> dimension) { return Level.OVERWORLD.equals(dimension) ? overworld : null; }
	public net.minecraft.commands.CommandSourceStack createCommandSourceStack() { return new net.minecraft.commands.CommandSourceStack(); }
}
