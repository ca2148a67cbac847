// Stand-in.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Set<UUID> ops = new HashSet<>();
	public List<ServerPlayer> getPlayers() { return players; }
	/**
	 * Stores the id only; Minecraft also saves the ops.
	 */
	public void op(GameProfile profile) { ops.add(profile.getId()); }
	public boolean isOp(GameProfile profile) { return ops.contains(profile.getId()); }
	public ServerPlayer getPlayer(UUID id) { return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }
}
