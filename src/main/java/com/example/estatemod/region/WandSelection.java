/*
 * Keeps each player's in-progress column selection in one static map keyed by player UUID.
 * Positions are stored as columns at y 0, and clear() drops the player's entry.
 */
package com.example.estatemod.region;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;

public final class WandSelection {
	private WandSelection() {}

	private static final Map<UUID, Set<BlockPos>> SELECTIONS = new HashMap<>();

	public static boolean isEmpty(UUID player) { return columns(player).isEmpty(); }

	public static int count(UUID player) { return columns(player).size(); }

	/** Adds the column of pos, or removes it when already selected; true when it was added. */
	public static boolean toggle(UUID player, BlockPos pos) {
		Set<BlockPos> columns = SELECTIONS.computeIfAbsent(player, k -> new LinkedHashSet<>());
		// add fails only when the column is already there, so the column is then removed and the
		// expression gives false; toggling (3, 64, 7) twice leaves nothing.
		return columns.add(Region.column(pos)) || !columns.remove(Region.column(pos));
	}

	/**
	 * Players without an entry get an immutable empty set.
	 */
	public static Set<BlockPos> columns(UUID player) { return SELECTIONS.getOrDefault(player, Set.of()); }

	public static void clear(UUID player) { SELECTIONS.remove(player); }
}
