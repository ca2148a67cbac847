// Stand-in: prints each line box.
package net.minecraft.client.renderer;

public class LevelRenderer {
	public static void renderLineBox(com.mojang.blaze3d.vertex.PoseStack poseStack, com.mojang.blaze3d.vertex.VertexConsumer consumer,
			double minX, double minY, double minZ, double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha) {
		// Nothing is drawn; blue and alpha are ignored and the box is named red only when red
		// exceeds green.
		System.out.printf("  boîte (%.0f, %.0f, %.0f) → (%.0f, %.0f, %.0f) %s%n", minX, minY, minZ, maxX, maxY, maxZ, red > green ? "rouge" : "verte");
	}
}
