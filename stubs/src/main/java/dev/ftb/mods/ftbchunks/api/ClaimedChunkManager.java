// Stand-in.
package dev.ftb.mods.ftbchunks.api;

import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import java.util.*;

public class ClaimedChunkManager {
	final Map<ChunkDimPos, ClaimedChunk> claims = new LinkedHashMap<>();
	private final Map<UUID, ChunkTeamData> teamData = new HashMap<>();
	private final Set<UUID> bypass = new HashSet<>();
	public void setBypassProtection(UUID player, boolean on) { if (on) bypass.add(player); else bypass.remove(player); }
	public boolean getBypassProtection(UUID player) { return bypass.contains(player); }
	public ChunkTeamData getOrCreateData(dev.ftb.mods.ftbteams.api.Team team) { return teamData.computeIfAbsent(team.getId(), id -> new ChunkTeamData(this, team)); }
	public ClaimedChunk getChunk(ChunkDimPos pos) { return claims.get(pos); }
	public Collection<ClaimedChunk> getAllClaimedChunks() { return claims.values(); }
}
