/*
 * Shows the realtor menu as a dark panel listing the region's name, status and owner and its sale
 * and rent prices, all taken from RealtorMenu, with buy, rent, stop-renting and rename controls.
 * Buy, rent and stop-renting send no packet of their own: each passes a menu button id through the
 * game mode's inventory-button click, then closes the screen. Rename instead sends a
 * ManageActionPayload with the action "rename" for the menu's region id. Button activity is fixed
 * when init runs, while the price colours are recomputed every frame.
 */
package com.example.estatemod.client.screen;

import com.example.estatemod.menu.RealtorMenu;
import com.example.estatemod.network.ManageActionPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Client screen for the realtor (agence immobilière) GUI. Labels and button
 * states come from {@link RealtorMenu} data. Buttons send inventory-button
 * indices to the server.
 */
public class RealtorScreen extends AbstractContainerScreen<RealtorMenu> {

    private Button buyButton;
    private Button rentButton;
    private EditBox renameBox;

    public RealtorScreen(RealtorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Panel size; init and renderBg centre the panel by halving the leftover space, so on a
        // 480-wide screen left = (480 - 230) / 2 = 125.
        this.imageWidth = 230;
        this.imageHeight = 178;
    }

    @Override
    protected void init() {
        super.init();
        int left = (this.width - this.imageWidth) / 2;
        int top = (this.height - this.imageHeight) / 2;

        // Only the menu's button ids reach the server.
        buyButton = Button.builder(Component.literal("Acheter"), b -> press(RealtorMenu.BTN_BUY))
                .bounds(left + 16, top + 56, 90, 20).build();
        rentButton = Button.builder(Component.literal("Louer"), b -> press(RealtorMenu.BTN_LEASE))
                .bounds(left + 16, top + 82, 90, 20).build();
        Button leaveButton = Button.builder(Component.literal("Arrêter de louer"), b -> press(RealtorMenu.BTN_LEAVE))
                .bounds(left + 16, top + 108, 198, 20).build();

        // Read once per init, so these buttons reflect the menu data at that moment, unlike the
        // price colours in renderLabels.
        buyButton.active = menu.isForSale();
        rentButton.active = menu.isForRent();

        addRenderableWidget(buyButton);
        addRenderableWidget(rentButton);
        addRenderableWidget(leaveButton);

        // ── Rename field ──
        renameBox = new EditBox(this.font, left + 16, top + 138, 120, 18, Component.literal("Nom"));
        // Limits typed names to 32 characters; setValue also cuts a longer preset name to that
        // length.
        renameBox.setMaxLength(32);
        renameBox.setValue(menu.regionName);
        addRenderableWidget(renameBox);
        addRenderableWidget(Button.builder(Component.literal("Renommer"), b -> doRename())
                .bounds(left + 140, top + 138, 74, 18).build());
    }

    private void doRename() {
        // Without a region id nothing is sent and the screen stays open.
        if (menu.getRegionId() == null) return;
        // A blank entry trims to an empty string and is still sent.
        String name = renameBox.getValue().trim();
        PacketDistributor.sendToServer(new ManageActionPayload(
                menu.getRegionId(), "rename", name, 0D, false));
        onClose();
    }

    private void press(int id) {
        // If the client or its game mode is missing, the click is ignored and the screen stays
        // open.
        if (minecraft != null && minecraft.gameMode != null) {
            // Sends the button index to the server-side menu.
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
            onClose();
        }
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int left = (this.width - this.imageWidth) / 2;
        int top = (this.height - this.imageHeight) / 2;

        g.fill(left, top, left + imageWidth, top + imageHeight, 0xF0202020);
        // Title accent bar.
        g.fill(left, top, left + imageWidth, top + 1, 0xFF_000000);
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        // Positions are relative to the panel's top-left corner, and the § codes in each string
        // set colours that override the passed colour argument.
        g.drawString(font, Component.literal("§6Agence immobilière"), 8, 8, 0xFFFFFF, false);
        g.drawString(font, Component.literal("§7Terrain : §f" + menu.regionName), 8, 22, 0xAAAAAA, false);
        g.drawString(font, Component.literal("§7Statut : §f" + menu.statusDisplay), 8, 32, 0xAAAAAA, false);
        g.drawString(font, Component.literal("§7Propriétaire : §f" + menu.ownerName), 8, 42, 0xAAAAAA, false);

        int priceX = 112;
        g.drawString(font, Component.literal(menu.isForSale() ? "§a" + menu.salePriceText : "§8" + menu.salePriceText),
                priceX, 62, 0xFFFFFF, false);

        g.drawString(font, Component.literal((menu.isForRent() ? "§a" : "§8") + menu.rentPriceText + " §7/période"),
                priceX, 88, 0xFFFFFF, false);

        g.drawString(font, Component.literal("§7Renommer le terrain :"), 8, 128, 0xAAAAAA, false);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Dims the world first, then super.render draws the panel, widgets and labels, and
        // tooltips come last so they sit on top.
        renderBackground(g, mouseX, mouseY, partialTick);
        super.render(g, mouseX, mouseY, partialTick);
        renderTooltip(g, mouseX, mouseY);
    }
}
