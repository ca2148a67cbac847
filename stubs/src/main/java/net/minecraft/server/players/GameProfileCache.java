// Stand-in.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.*;

public class GameProfileCache {
	private final Map<UUID, GameProfile> profiles = new HashMap<>();
	public void add(GameProfile profile) { profiles.put(profile.getId(), profile); }
	public Optional<GameProfile> get(UUID id) { return Optional.ofNullable(profiles.get(id)); }
}
