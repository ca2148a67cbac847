// Stand-in.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
	private final BlockPos blockPos;
	public BlockHitResult(BlockPos blockPos) { this.blockPos = blockPos; }
	public BlockPos getBlockPos() { return blockPos; }
	/**
	 * A null position gives MISS in this stub; Minecraft uses a miss flag.
	 */
	public Type getType() { return blockPos == null ? Type.MISS : Type.BLOCK; }
}
