// Stand-in.
package net.neoforged.neoforge.client.event;

public class RenderLevelStageEvent extends net.neoforged.bus.api.Event {
	private final Stage stage;
	public RenderLevelStageEvent(Stage stage) { this.stage = stage; }
	public Stage getStage() { return stage; }
	/**
	 * A new stack and camera on each call, unlike NeoForge.
	 */
	public com.mojang.blaze3d.vertex.PoseStack getPoseStack() { return new com.mojang.blaze3d.vertex.PoseStack(); }
	public net.minecraft.client.Camera getCamera() { return new net.minecraft.client.Camera(); }
	public static class Stage {
		public static final Stage AFTER_TRANSLUCENT_BLOCKS = new Stage();
	}
}
