/*
 * Turns each of a region's columns into its chunk and collects the chunks in column order. For
 * each chunk it claims the chunk for the owner's team, first unclaiming it from any other team
 * that holds it. The first reflective failure switches the integration off for the rest of the run
 * and is logged once.
 */
package com.example.estatemod.ftbchunks;

import com.example.estatemod.EstateMod;
import com.example.estatemod.integration.TeamResolver;
import com.example.estatemod.region.Region;
import com.example.estatemod.region.ServerOwner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModList;

/** Claims a region's chunks on FTB Chunks' map for its owner's team, by reflection like {@link FTBChunksBypass}. */
public final class FTBChunksMapIntegration {
	private FTBChunksMapIntegration() {}

	/**
	 * Set by the first failure; after that every call returns at once without trying again.
	 */
	private static boolean failed = false;

	public static void onRegionUpdated(MinecraftServer server, Region region) {
		UUID owner = region.owner();
		// The server's own regions and unowned ones keep whatever claims the map already has.
		if (owner == null || ServerOwner.isOniria(owner) || failed || !ModList.get().isLoaded("ftbchunks")) return;
		try {
			Object teams = TeamResolver.teamManager();
			Optional<?> team = (Optional<?>) teams.getClass().getMethod("getTeamByID", UUID.class).invoke(teams, owner);
			// If the owner id matches no team, the map is left unchanged.
			if (team.isEmpty()) return;

			Object api = Class.forName("dev.ftb.mods.ftbchunks.api.FTBChunksAPI").getMethod("api").invoke(null);
			Object manager = api.getClass().getMethod("getManager").invoke(api);
			Class<?> posClass = Class.forName("dev.ftb.mods.ftblibrary.math.ChunkDimPos");
			Class<?> dataClass = Class.forName("dev.ftb.mods.ftbchunks.api.ChunkTeamData");
			Object data = manager.getClass().getMethod("getOrCreateData", Class.forName("dev.ftb.mods.ftbteams.api.Team")).invoke(manager, team.get());
			Method getChunk = manager.getClass().getMethod("getChunk", posClass);
			Method claim = dataClass.getMethod("claim", CommandSourceStack.class, posClass, boolean.class);
			Method unclaim = dataClass.getMethod("unclaim", CommandSourceStack.class, posClass, boolean.class);
			Constructor<?> newPos = posClass.getConstructor(ResourceKey.class, int.class, int.class);
			CommandSourceStack source = server.createCommandSourceStack();
			Set<Object> chunks = new LinkedHashSet<>();
			// A right shift by 4 turns block coordinates into chunk coordinates: x = -1 gives
			// chunk -1 and x = 17 gives chunk 1.
			for (BlockPos c : region.columns()) chunks.add(newPos.newInstance(region.dimension(), c.getX() >> 4, c.getZ() >> 4));
			for (Object pos : chunks) {
				Object claimed = getChunk.invoke(manager, pos);
				if (claimed != null) {
					Object holder = claimed.getClass().getMethod("getTeamData").invoke(claimed);
					// The chunk is already held by the owner's team, so it is skipped.
					if (holder == data) continue;
					// Another team's claim is released so the chunk can go to the owner's team.
					unclaim.invoke(holder, source, pos, false);
				}
				// Claims are made through the server's command source, not a player's.
				claim.invoke(data, source, pos, false);
			}
		} catch (Throwable t) {
			// Catching Throwable also turns the integration off on linkage errors, not just on
			// reflective exceptions.
			failed = true;
			EstateMod.LOGGER.warn("[EstateMod] FTB Chunks map claims unavailable: {}", t.toString());
		}
	}
}
