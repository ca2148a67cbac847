package com.example.estatemod.limits;

import com.example.estatemod.config.EstateConfig;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.integration.TeamResolver;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class LimitsService {
	private LimitsService() {}

	// Null when the player may claim that many columns, else the message to show.
	public static String canCreate(ServerPlayer player, int columns) {
		int maxColumns = EstateConfig.MAX_CLAIM_COLUMNS.get();
		if (columns > maxColumns) {
			return "§c[Arpenteur] Trop de colonnes : " + columns + " (maximum " + maxColumns + " par terrain).";
		}
		// Counted per identity, so a team shares one quota.
		UUID identity = TeamResolver.identityOf(player);
		long owned = RegionData.get(player.getServer()).all().stream().filter(r -> identity.equals(r.owner())).count();
		int maxRegions = EstateConfig.MAX_REGIONS_PER_PLAYER.get();
		if (owned >= maxRegions) {
			return "§c[Arpenteur] Vous possédez déjà " + owned + " terrain(s), le maximum est " + maxRegions + ".";
		}
		return null;
	}
}
