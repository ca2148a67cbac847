// Stand-in: a player's own team has their id, until they join a party.
package dev.ftb.mods.ftbteams.api;

import java.util.*;

public class TeamManager {
	private final Map<UUID, Team> byId = new HashMap<>();
	private final Map<UUID, Team> byPlayer = new HashMap<>();
	public Optional<Team> getTeamByID(UUID teamId) { return Optional.ofNullable(byId.get(teamId)); }
	/**
	 * Makes the team on first lookup; FTB Teams makes it at login.
	 */
	public Optional<Team> getTeamForPlayer(net.minecraft.server.level.ServerPlayer player) { return Optional.of(byPlayer.computeIfAbsent(player.getUUID(), id -> team(id, player.getGameProfile().getName()))); }
	public void joinParty(UUID playerId, String party) { byPlayer.put(playerId, team(UUID.nameUUIDFromBytes(party.getBytes()), party)); }
	private Team team(UUID id, String name) { return byId.computeIfAbsent(id, k -> new Team(id, name)); }
}
