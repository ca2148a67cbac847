// Stand-in: the client, connected as one of the server's players.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final net.minecraft.client.gui.Font font = new net.minecraft.client.gui.Font();
	public final net.minecraft.client.multiplayer.MultiPlayerGameMode gameMode = new net.minecraft.client.multiplayer.MultiPlayerGameMode();
	public Screen screen;
	public net.minecraft.server.level.ServerPlayer connectedAs;
	public static Minecraft getInstance() { return INSTANCE; }
	public net.minecraft.client.renderer.RenderBuffers renderBuffers() { return new net.minecraft.client.renderer.RenderBuffers(); }
	public void setScreen(Screen screen) {
		this.screen = screen;
		// A fixed 320×240, not the window's scaled size as in Minecraft.
		if (screen != null) screen.init(this, 320, 240);
	}
}
