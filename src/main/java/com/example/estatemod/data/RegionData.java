/*
 * Server-wide, persisted store of regions keyed by id, saved as an NBT list under "regions". get
 * loads the single instance or creates it. Callers that change a Region object in place must call
 * markDirty, or the change is not saved.
 */
package com.example.estatemod.data;

import com.example.estatemod.region.Region;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class RegionData extends SavedData {
	private static final String NAME = "estatemod_regions";

	/**
	 * Keeps insertion order, so saves follow creation order and at() returns the earliest-added
	 * region when several contain a position.
	 */
	private final Map<UUID, Region> regions = new LinkedHashMap<>();

	public static RegionData get(MinecraftServer server) {
		// Kept in the overworld whatever the regions' dimensions, so there is one store per server.
		return server.overworld().getDataStorage().computeIfAbsent(new SavedData.Factory<>(RegionData::new, RegionData::load), NAME);
	}

	private static RegionData load(CompoundTag tag, HolderLookup.Provider registries) {
		RegionData data = new RegionData();
		ListTag list = tag.getList("regions", Tag.TAG_COMPOUND);
		for (int i = 0; i < list.size(); i++) {
			Region r = Region.load(list.getCompound(i));
			// If two entries share an id, the later one replaces the earlier.
			data.regions.put(r.id(), r);
		}
		return data;
	}

	@Override
	public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
		ListTag list = new ListTag();
		for (Region r : regions.values()) list.add(r.save());
		tag.put("regions", list);
		return tag;
	}

	public Collection<Region> all() { return regions.values(); }

	public Region byId(UUID id) { return regions.get(id); }

	/**
	 * Scans every region in order and returns null when no region of that dimension contains the
	 * position.
	 */
	public Region at(ResourceKey<Level> dimension, BlockPos pos) {
		for (Region r : regions.values()) {
			if (r.dimension().equals(dimension) && r.contains(pos)) return r;
		}
		return null;
	}

	public void add(Region region) {
		regions.put(region.id(), region);
		setDirty();
	}

	/**
	 * Exposes setDirty for changes made directly on Region objects.
	 */
	public void markDirty() { setDirty(); }
}
