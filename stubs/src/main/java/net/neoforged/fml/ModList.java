// Stand-in: the mods of the stand-in game.
package net.neoforged.fml;

public class ModList {
	private static final ModList INSTANCE = new ModList();
	public static ModList get() { return INSTANCE; }
	public boolean isLoaded(String modId) { return java.util.Set.of("estatemod", "lightmanscurrency", "ftbchunks", "ftbteams").contains(modId); }
}
