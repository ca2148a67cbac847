// Stand-in.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * Unlike the game's Screen, no background or widget is really drawn: renderBackground does nothing
 * and render writes each widget's toString at the top-left corner.
 */
public abstract class Screen {
	private final List<AbstractWidget> children = new ArrayList<>();
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	protected Screen(Component title) {
	}
	protected void init() {
	}
	protected <T extends AbstractWidget> T addRenderableWidget(T widget) { children.add(widget); return widget; }
	public List<AbstractWidget> children() { return children; }
	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
	}
	public void onClose() { minecraft.setScreen(null); }
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		children.clear();
		init();
	}
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (AbstractWidget widget : children) graphics.drawString(font, Component.literal(widget.toString()), 0, 0, 0, false);
	}
}
