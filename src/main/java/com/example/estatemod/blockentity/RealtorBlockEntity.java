/*
 * Holds the optional UUID of the region a realtor block was placed in and keeps it in the block's
 * NBT under the "region" key. A missing key loads back as no link.
 */
package com.example.estatemod.blockentity;

import com.example.estatemod.registry.ModRegistries;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RealtorBlockEntity extends BlockEntity {
	/**
	 * Null means the block is linked to no region.
	 */
	private UUID linkedRegion;

	public RealtorBlockEntity(BlockPos pos, BlockState state) {
		super(ModRegistries.REALTOR_BLOCK_ENTITY.get(), pos, state);
	}

	public UUID getLinkedRegion() { return linkedRegion; }

	public void setLinkedRegion(UUID regionId) {
		linkedRegion = regionId;
		// setChanged marks the block entity as modified so the new link gets saved.
		setChanged();
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		// Nothing is written while unlinked, and loadAdditional reads that back as null.
		if (linkedRegion != null) tag.putUUID("region", linkedRegion);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		linkedRegion = tag.hasUUID("region") ? tag.getUUID("region") : null;
	}
}
