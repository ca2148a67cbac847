// Stand-in: says the player goes through.
package net.minecraft.world.level.block;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class DoorBlock extends Block {
	public DoorBlock(Properties properties) { super(properties); }
	protected InteractionResult useWithoutItem(BlockState state, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos,
			Player player, net.minecraft.world.phys.BlockHitResult hitResult) {
		System.out.println(player.getName().getString() + " passe la porte.");
		// Nothing in the world changes here; the game's door toggles open or shut.
		return InteractionResult.SUCCESS;
	}
}
