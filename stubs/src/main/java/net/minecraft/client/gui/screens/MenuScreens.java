// Stand-in.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();
	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
		U create(T menu, Inventory inventory, Component title);
	}
	public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) { SCREENS.put(type, constructor); }
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void create(MenuType<?> type, Minecraft minecraft, int containerId, Component title, net.minecraft.network.FriendlyByteBuf extraData) {
		Inventory inventory = minecraft.connectedAs.getInventory();
		ScreenConstructor constructor = SCREENS.get(type);
		// An unregistered type throws NullPointerException here; Minecraft logs a warning and
		// opens nothing.
		minecraft.setScreen(constructor.create(type.create(containerId, inventory, extraData), inventory, title));
	}
}
