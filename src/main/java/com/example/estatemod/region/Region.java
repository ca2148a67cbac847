/*
 * Holds one claimed plot. Scalar terms live directly in a CompoundTag that the accessors read and
 * write, while columns, sign positions, tenant flags and history are Java collections. save()
 * copies those collections into that same tag and returns it, and load() wraps a saved tag and
 * rebuilds the collections from it. Columns are x, z pairs stored as positions at y 0.
 */
package com.example.estatemod.region;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/** A claimed plot: whole columns (x, z) of one dimension, its owner and tenant identities and terms. */
public class Region {

	/**
	 * status() parses the stored name with valueOf, so a tag whose status string names no constant
	 * throws when it is read.
	 */
	public enum Status { FOR_SALE, FOR_RENT, OWNED }

	/** What a tenant may do in the region. */
	public static class Flags {
		/**
		 * Both flags are false on a new region; on load they are read back from the booleans that
		 * save() wrote.
		 */
		public boolean tenantCanBuild;
		public boolean tenantCanInteract;
	}

	// The plain terms are kept in the tag that save() returns; collections are written into it there.
	private final CompoundTag tag;
	/**
	 * Kept as a field because the tag holds only the dimension's location string, which the
	 * private constructor parses back into a key.
	 */
	private final ResourceKey<Level> dimension;
	private final Set<BlockPos> columns = new LinkedHashSet<>();
	private final Set<BlockPos> signPositions = new LinkedHashSet<>();
	private final Flags flags = new Flags();
	private final List<String> history = new ArrayList<>();

	public Region(UUID id, String name, ResourceKey<Level> dimension, Set<BlockPos> columns) {
		tag = new CompoundTag();
		tag.putUUID("id", id);
		tag.putString("name", name);
		tag.putString("dimension", dimension.location().toString());
		this.dimension = dimension;
		tag.putString("status", Status.OWNED.name());
		// -1 until RentScheduler anchors the first period.
		tag.putLong("lastRentTick", -1);
		tag.putBoolean("doorsOpen", true);
		// The positions are copied into the region's own set, so later edits to the caller's set
		// do not reach it. They are added as given, so they must already be at y 0 for contains()
		// to match them.
		this.columns.addAll(columns);
	}

	/**
	 * Uses the given tag itself as the backing store, so the loaded region and whoever holds that
	 * tag share one object.
	 */
	private Region(CompoundTag tag) {
		this.tag = tag;
		dimension = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(tag.getString("dimension")));
		// Reverses the BlockPos.asLong packing that save() uses for both arrays.
		for (long packed : tag.getLongArray("columns")) columns.add(BlockPos.of(packed));
		for (long packed : tag.getLongArray("signs")) signPositions.add(BlockPos.of(packed));
		flags.tenantCanBuild = tag.getBoolean("tenantCanBuild");
		flags.tenantCanInteract = tag.getBoolean("tenantCanInteract");
		ListTag historyTag = tag.getList("history", Tag.TAG_STRING);
		for (int i = 0; i < historyTag.size(); i++) history.add(historyTag.getString(i));
	}

	public static Region load(CompoundTag tag) { return new Region(tag); }

	/**
	 * Each call rewrites the collection entries from the current state, replacing earlier copies.
	 * The tag returned is the region's own, so later setters change it too.
	 */
	public CompoundTag save() {
		tag.putLongArray("columns", columns.stream().mapToLong(BlockPos::asLong).toArray());
		tag.putLongArray("signs", signPositions.stream().mapToLong(BlockPos::asLong).toArray());
		tag.putBoolean("tenantCanBuild", flags.tenantCanBuild);
		tag.putBoolean("tenantCanInteract", flags.tenantCanInteract);
		ListTag historyTag = new ListTag();
		for (String entry : history) historyTag.add(StringTag.valueOf(entry));
		tag.put("history", historyTag);
		return tag;
	}

	// A column is kept as its position at y 0.
	public static BlockPos column(BlockPos pos) { return pos.atY(0); }

	/**
	 * Any height in a claimed column counts: (5, 70, 9) becomes (5, 0, 9) before the lookup.
	 */
	public boolean contains(BlockPos pos) { return columns.contains(column(pos)); }

	/**
	 * Gives null when the key is absent, which is how putUuid records a cleared owner or tenant.
	 */
	private UUID uuid(String key) { return tag.hasUUID(key) ? tag.getUUID(key) : null; }

	private void putUuid(String key, UUID id) {
		if (id == null) tag.remove(key); else tag.putUUID(key, id);
	}

	public UUID id() { return tag.getUUID("id"); }
	public String name() { return tag.getString("name"); }
	public void setName(String name) { tag.putString("name", name); }
	public ResourceKey<Level> dimension() { return dimension; }
	/**
	 * Returns the live set, so changes by callers go straight into the region and reach the tag on
	 * the next save().
	 */
	public Set<BlockPos> columns() { return columns; }
	public UUID owner() { return uuid("owner"); }
	public void setOwner(UUID owner) { putUuid("owner", owner); }
	public UUID tenant() { return uuid("tenant"); }
	public void setTenant(UUID tenant) { putUuid("tenant", tenant); }
	public Status status() { return Status.valueOf(tag.getString("status")); }
	public void setStatus(Status status) { tag.putString("status", status.name()); }
	public double salePrice() { return tag.getDouble("salePrice"); }
	public void setSalePrice(double salePrice) { tag.putDouble("salePrice", salePrice); }
	public double rentAmount() { return tag.getDouble("rentAmount"); }
	public void setRentAmount(double rentAmount) { tag.putDouble("rentAmount", rentAmount); }
	public long lastRentTick() { return tag.getLong("lastRentTick"); }
	public void setLastRentTick(long lastRentTick) { tag.putLong("lastRentTick", lastRentTick); }
	public int missedPayments() { return tag.getInt("missedPayments"); }
	public void setMissedPayments(int missedPayments) { tag.putInt("missedPayments", missedPayments); }
	public int leasePeriodsElapsed() { return tag.getInt("leasePeriodsElapsed"); }
	public void setLeasePeriodsElapsed(int leasePeriodsElapsed) { tag.putInt("leasePeriodsElapsed", leasePeriodsElapsed); }
	public String nameBeforeLease() { return tag.contains("nameBeforeLease") ? tag.getString("nameBeforeLease") : null; }

	public void setNameBeforeLease(String nameBeforeLease) {
		if (nameBeforeLease == null) tag.remove("nameBeforeLease"); else tag.putString("nameBeforeLease", nameBeforeLease);
	}

	public boolean doorsOpen() { return tag.getBoolean("doorsOpen"); }
	public void setDoorsOpen(boolean doorsOpen) { tag.putBoolean("doorsOpen", doorsOpen); }
	public Set<BlockPos> signPositions() { return signPositions; }
	public Flags flags() { return flags; }
	public void addHistory(String entry) { history.add(entry); }
}
