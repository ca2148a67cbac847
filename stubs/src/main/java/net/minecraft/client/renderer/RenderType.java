// Stand-in.
package net.minecraft.client.renderer;

public class RenderType {
	/**
	 * A new instance on each call rather than one shared constant.
	 */
	public static RenderType lines() { return new RenderType(); }
}
