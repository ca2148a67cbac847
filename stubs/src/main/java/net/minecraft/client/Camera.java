// Stand-in.
package net.minecraft.client;

public class Camera {
	/**
	 * Always the origin; Minecraft's camera tracks the view.
	 */
	public net.minecraft.world.phys.Vec3 getPosition() { return net.minecraft.world.phys.Vec3.ZERO; }
}
