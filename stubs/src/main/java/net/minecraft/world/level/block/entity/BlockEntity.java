// Stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
	private final BlockState blockState;
	protected Level level;
	/**
	 * Type and position are not kept here, unlike the game's block entity.
	 */
	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) { this.blockState = blockState; }
	public BlockState getBlockState() { return blockState; }
	public void setLevel(Level level) { this.level = level; }
	/**
	 * Does nothing here; the game's version marks the chunk as needing a save.
	 */
	public void setChanged() {
	}
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
	}
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
	}
	public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) { loadAdditional(tag, registries); }
	public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		saveAdditional(tag, registries);
		return tag;
	}
}
