// Stand-in: prints what it is told; its menus open on the client acting as it.
package net.minecraft.server.level;

import java.util.OptionalInt;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	private final net.minecraft.server.MinecraftServer server;
	private int containerCounter;
	public BlockPos lookingAt;
	public ServerPlayer(net.minecraft.server.MinecraftServer server, ServerLevel level, com.mojang.authlib.GameProfile profile) {
		super(level, profile);
		this.server = server;
	}
	public ServerLevel serverLevel() { return (ServerLevel) level(); }
	public boolean hasPermissions(int level) { return (server.getPlayerList().isOp(getGameProfile()) ? 4 : 0) >= level; }
	/**
	 * Ignores distance, partial tick and fluids and always hits lookingAt, which may still be
	 * null.
	 */
	public net.minecraft.world.phys.HitResult pick(double hitDistance, float partialTicks, boolean hitFluids) { return new BlockHitResult(lookingAt); }
	public void sendSystemMessage(net.minecraft.network.chat.Component message) {
		System.out.println("[" + getGameProfile().getName() + "] " + message.getString().replaceAll("§.", ""));
	}
	public OptionalInt openMenu(net.minecraft.world.MenuProvider provider, java.util.function.Consumer<FriendlyByteBuf> extraDataWriter) {
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		FriendlyByteBuf extraData = new FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
		extraDataWriter.accept(extraData);
		containerMenu = menu;
		Minecraft client = Minecraft.getInstance();
		if (client.connectedAs == this) {
			// Builds the screen on the client at once, instead of sending an open-screen packet as
			// the game does.
			net.minecraft.client.gui.screens.MenuScreens.create(menu.getType(), client, containerCounter, provider.getDisplayName(), extraData);
		}
		return OptionalInt.of(containerCounter);
	}
}
