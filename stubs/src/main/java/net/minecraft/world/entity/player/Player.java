// Stand-in.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
	private final Level level;
	private final GameProfile profile;
	private final Inventory inventory = new Inventory(this);
	private ItemStack mainHand = ItemStack.EMPTY;
	private boolean shiftKeyDown;
	/**
	 * Starts as null here, while the game's player starts with its inventory menu.
	 */
	public AbstractContainerMenu containerMenu;
	protected Player(Level level, GameProfile profile) { this.level = level; this.profile = profile; }
	public Level level() { return level; }
	public MinecraftServer getServer() { return level.getServer(); }
	public GameProfile getGameProfile() { return profile; }
	public UUID getUUID() { return profile.getId(); }
	public Component getName() { return Component.literal(profile.getName()); }
	public Inventory getInventory() { return inventory; }
	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
	/**
	 * Any hand but the main one gives an empty stack, as no other hand is kept.
	 */
	public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : ItemStack.EMPTY; }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) mainHand = stack; }
}
