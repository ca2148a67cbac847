package com.example.estatemod.integration;

import com.example.estatemod.EstateMod;
import com.example.estatemod.region.Region;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModList;

/** Who a player acts for: their FTB Teams team (optional, reached by reflection), else themselves. */
public final class TeamResolver {
	private TeamResolver() {}

	private static boolean failed = false;

	public static UUID identityOf(ServerPlayer player) {
		if (failed || !ModList.get().isLoaded("ftbteams")) return player.getUUID();
		try {
			Object manager = teamManager();
			Optional<?> team = (Optional<?>) manager.getClass().getMethod("getTeamForPlayer", ServerPlayer.class)
					.invoke(manager, player);
			if (team.isPresent()) return (UUID) team.get().getClass().getMethod("getId").invoke(team.get());
		} catch (Throwable t) {
			failed = true;
			EstateMod.LOGGER.warn("[EstateMod] FTB Teams API unavailable, players act alone: {}", t.toString());
		}
		return player.getUUID();
	}

	public static boolean isMemberOf(ServerPlayer player, UUID identity) {
		return identity.equals(player.getUUID()) || identity.equals(identityOf(player));
	}

	// Admins and the owner team manage a region.
	public static boolean canManage(ServerPlayer player, Region region) {
		return player.hasPermissions(Commands.LEVEL_GAMEMASTERS)
				|| region.owner() != null && isMemberOf(player, region.owner());
	}

	// Names are strings so this class loads without FTB Teams.
	public static Object teamManager() throws ReflectiveOperationException {
		Object api = Class.forName("dev.ftb.mods.ftbteams.api.FTBTeamsAPI").getMethod("api").invoke(null);
		return api.getClass().getMethod("getManager").invoke(api);
	}
}
