// Stand-in: prints text a line each.
package net.minecraft.client.gui;

public class GuiGraphics {
	/**
	 * Draws nothing; Minecraft fills the rectangle.
	 */
	public void fill(int minX, int minY, int maxX, int maxY, int color) {
	}
	public int drawString(Font font, net.minecraft.network.chat.Component text, int x, int y, int color, boolean dropShadow) {
		System.out.println("  " + text.getString().replaceAll("§.", ""));
		return x;
	}
}
