// Stand-in.
package dev.ftb.mods.ftbchunks.api;

import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import net.minecraft.commands.CommandSourceStack;

public record ChunkTeamData(ClaimedChunkManager manager, dev.ftb.mods.ftbteams.api.Team getTeam) {
	/**
	 * No checks and no ClaimResult here, unlike FTB Chunks.
	 */
	public void claim(CommandSourceStack source, ChunkDimPos pos, boolean checkOnly) {
		if (!checkOnly) manager.claims.putIfAbsent(pos, new ClaimedChunk(this, pos));
	}
	public void unclaim(CommandSourceStack source, ChunkDimPos pos, boolean checkOnly) {
		if (!checkOnly) manager.claims.remove(pos, new ClaimedChunk(this, pos));
	}
}
