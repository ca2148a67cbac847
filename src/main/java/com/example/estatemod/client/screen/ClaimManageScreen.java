/*
 * Client screen for managing one region, filled from an OpenManageScreenPayload. Three text
 * fields, prefilled with the name, sale price and rent, each sit beside the button that submits
 * them, and two more buttons toggle the tenant permissions. Every button sends one
 * ManageActionPayload for the region and closes the screen. The header shows the region's name and
 * status.
 */
package com.example.estatemod.client.screen;

import com.example.estatemod.network.ManageActionPayload;
import com.example.estatemod.network.OpenManageScreenPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class ClaimManageScreen extends Screen {
	/**
	 * Snapshot taken when the screen opened; the toggles and labels use these values, not the
	 * region's live state.
	 */
	private final OpenManageScreenPayload data;
	private EditBox nameBox;
	private EditBox priceBox;
	private EditBox rentBox;

	public ClaimManageScreen(OpenManageScreenPayload data) {
		super(Component.literal("Gérer le terrain"));
		this.data = data;
	}

	@Override
	protected void init() {
		// Widgets are laid out around the screen centre: fields 110 wide on the left, buttons 106
		// wide starting 114 to their right, and rows 24 apart.
		int left = width / 2 - 110;
		int top = height / 2 - 50;
		nameBox = field(left, top, data.name());
		priceBox = field(left, top + 24, String.valueOf(data.salePrice()));
		rentBox = field(left, top + 48, String.valueOf(data.rentAmount()));
		button("Renommer", left, top, b -> send("rename", nameBox.getValue().trim(), 0D, false));
		button("Mettre en vente", left, top + 24, b -> sendAmount("sell", priceBox));
		button("Mettre en location", left, top + 48, b -> sendAmount("rent", rentBox));
		// Each flag button sends the opposite of the current value.
		button("Construire : " + yesNo(data.tenantCanBuild()), left, top + 72, b -> send("build", "", 0D, !data.tenantCanBuild()));
		button("Interagir : " + yesNo(data.tenantCanInteract()), left, top + 96, b -> send("interact", "", 0D, !data.tenantCanInteract()));
	}

	private EditBox field(int x, int y, String value) {
		EditBox box = new EditBox(font, x, y, 110, 20, Component.literal(value));
		// Names, prices and rents are all capped at 32 characters.
		box.setMaxLength(32);
		box.setValue(value);
		return addRenderableWidget(box);
	}

	private void button(String label, int left, int y, Button.OnPress onPress) {
		addRenderableWidget(Button.builder(Component.literal(label), onPress).bounds(left + 114, y, 106, 20).build());
	}

	private static String yesNo(boolean value) { return value ? "oui" : "non"; }

	private void sendAmount(String action, EditBox box) {
		try {
			// A comma is accepted as the decimal separator, so "12,5" becomes 12.5. Negative
			// amounts are sent as typed, and the server's handler refuses them.
			send(action, "", Double.parseDouble(box.getValue().trim().replace(',', '.')), false);
		} catch (NumberFormatException e) {
			// Not a number: nothing is sent and the screen stays open.
		}
	}

	private void send(String action, String text, double amount, boolean flag) {
		PacketDistributor.sendToServer(new ManageActionPayload(data.regionId(), action, text, amount, flag));
		// The screen closes right away, so it never shows the outcome; the server replies in chat.
		onClose();
	}

	@Override
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		// The § codes set the colours: gold for the label, then white for the value, and grey for
		// the status label.
		g.drawString(font, Component.literal("§6Terrain : §f" + data.name()), width / 2 - 110, height / 2 - 80, 0xFFFFFF, false);
		g.drawString(font, Component.literal("§7Statut : §f" + data.status()), width / 2 - 110, height / 2 - 68, 0xAAAAAA, false);
		super.render(g, mouseX, mouseY, partialTick);
	}
}
