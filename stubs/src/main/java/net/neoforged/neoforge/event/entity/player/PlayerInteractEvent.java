// Stand-in.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent {
	private final BlockPos pos;
	protected PlayerInteractEvent(Player player, BlockPos pos) { super(player); this.pos = pos; }
	public BlockPos getPos() { return pos; }
	public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
		/**
		 * Drops hitVec, and getHand is always the main hand, unlike NeoForge's event.
		 */
		public RightClickBlock(Player player, BlockPos pos, net.minecraft.world.phys.BlockHitResult hitVec) { super(player, pos); }
		public net.minecraft.world.InteractionHand getHand() { return net.minecraft.world.InteractionHand.MAIN_HAND; }
	}
	public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {
		public LeftClickBlock(Player player, BlockPos pos) { super(player, pos); }
	}
}
