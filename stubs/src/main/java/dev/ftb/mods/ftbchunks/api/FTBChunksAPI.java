// Stand-in.
package dev.ftb.mods.ftbchunks.api;

public class FTBChunksAPI {
	private static final API INSTANCE = new API();
	public static API api() { return INSTANCE; }
	public static class API {
		private final ClaimedChunkManager manager = new ClaimedChunkManager();
		public ClaimedChunkManager getManager() { return manager; }
	}
}
