/*
 * Draws the local player's wand selection as tall line boxes, one per selected column, during
 * world rendering. The server pushes a marker list and a removed flag through setSelection, and
 * onRenderLevel reads both every frame.
 */
package com.example.estatemod.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

public final class SelectionRenderer {
	private SelectionRenderer() {}

	/**
	 * Holds an immutable copy, so later changes to the caller's list never show up here.
	 */
	private static List<BlockPos> markers = List.of();
	private static boolean justRemoved;

	public static void setSelection(List<BlockPos> newMarkers, boolean removed) {
		markers = List.copyOf(newMarkers);
		justRemoved = removed;
	}

	public static void onRenderLevel(RenderLevelStageEvent event) {
		// Draws only at the stage after translucent blocks, which gives one pass per frame, and
		// draws nothing when the selection is empty.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS || markers.isEmpty()) return;
		Vec3 cam = event.getCamera().getPosition();
		VertexConsumer lines = Minecraft.getInstance().renderBuffers().bufferSource().getBuffer(RenderType.lines());
		// Red right after a column was removed, green otherwise.
		float red = justRemoved ? 1F : 0F;
		for (BlockPos m : markers) {
			// Camera-relative, from the overworld's floor (-64) to its build limit (320).
			LevelRenderer.renderLineBox(event.getPoseStack(), lines, m.getX() - cam.x, -64 - cam.y, m.getZ() - cam.z,
					m.getX() + 1 - cam.x, 320 - cam.y, m.getZ() + 1 - cam.z, red, 1F - red, 0F, 1F);
		}
	}
}
