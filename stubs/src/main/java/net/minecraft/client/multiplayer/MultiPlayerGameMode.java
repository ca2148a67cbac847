// Stand-in.
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
	/**
	 * Runs the click on the client player's open menu directly instead of sending it to the
	 * server.
	 */
	public void handleInventoryButtonClick(int containerId, int buttonId) {
		var player = net.minecraft.client.Minecraft.getInstance().connectedAs;
		var menu = player.containerMenu;
		if (menu != null && menu.containerId == containerId && menu.stillValid(player)) menu.clickMenuButton(player, buttonId);
	}
}
