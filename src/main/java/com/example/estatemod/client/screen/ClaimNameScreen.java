/*
 * Client screen that asks for the name of a new region and shows how many columns are selected.
 * Its button sends the field's text in a CreateClaimPayload and closes the screen. Only the name
 * is sent, because the server uses its own copy of the selection.
 */
package com.example.estatemod.client.screen;

import com.example.estatemod.network.CreateClaimPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class ClaimNameScreen extends Screen {
	/**
	 * Used only for the label.
	 */
	private final int columns;
	private final String defaultName;
	private EditBox nameBox;

	public ClaimNameScreen(int columns, String defaultName) {
		super(Component.literal("Nouveau terrain"));
		this.columns = columns;
		this.defaultName = defaultName;
	}

	@Override
	protected void init() {
		int left = width / 2 - 100;
		nameBox = new EditBox(font, left, height / 2 - 10, 200, 20, Component.literal("Nom"));
		nameBox.setMaxLength(32);
		nameBox.setValue(defaultName);
		addRenderableWidget(nameBox);
		addRenderableWidget(Button.builder(Component.literal("Créer"), b -> {
			// Sent untrimmed; the server trims it and uses the player's name when it is blank.
			PacketDistributor.sendToServer(new CreateClaimPayload(nameBox.getValue()));
			onClose();
		}).bounds(left, height / 2 + 16, 200, 20).build());
	}

	@Override
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		super.render(g, mouseX, mouseY, partialTick);
		// Drawn after super.render, so the label appears over the background.
		g.drawString(font, Component.literal("§6Nouveau terrain : §f" + columns + " colonne(s)"),
				width / 2 - 100, height / 2 - 30, 0xFFFFFF, false);
	}
}
