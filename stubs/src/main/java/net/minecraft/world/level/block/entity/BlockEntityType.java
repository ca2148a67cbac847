// Stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.level.block.Block;

public class BlockEntityType<T extends BlockEntity> {
	public interface BlockEntitySupplier<T extends BlockEntity> {
		T create(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state);
	}
	public static final class Builder<T extends BlockEntity> {
		/**
		 * The factory and valid blocks are dropped, so the built type can create nothing.
		 */
		public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... validBlocks) { return new Builder<>(); }
		public BlockEntityType<T> build(com.mojang.datafixers.types.Type<?> dataType) { return new BlockEntityType<>(); }
	}
}
