// Stand-in.
package net.neoforged.fml.loading;

public class FMLEnvironment {
	/**
	 * Always CLIENT here; NeoForge detects the side.
	 */
	public static final net.neoforged.api.distmarker.Dist dist = net.neoforged.api.distmarker.Dist.CLIENT;
}
