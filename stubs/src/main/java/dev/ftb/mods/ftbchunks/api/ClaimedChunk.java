// Stand-in.
package dev.ftb.mods.ftbchunks.api;

public record ClaimedChunk(ChunkTeamData getTeamData, dev.ftb.mods.ftblibrary.math.ChunkDimPos getPos) {
}
