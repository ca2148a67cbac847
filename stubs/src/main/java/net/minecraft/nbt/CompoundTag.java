// Stand-in.
package net.minecraft.nbt;

import java.util.UUID;

public class CompoundTag implements Tag {
	private final java.util.HashMap<String, Object> tags = new java.util.HashMap<>();
	@SuppressWarnings("unchecked")
	private <T> T get(String key, T empty) { return empty.getClass().isInstance(tags.get(key)) ? (T) tags.get(key) : empty; }
	public boolean contains(String key) { return tags.containsKey(key); }
	public void remove(String key) { tags.remove(key); }
	/**
	 * Returns the value just stored, where the game's put returns the tag it replaced, or null.
	 */
	public Tag put(String key, Tag value) { tags.put(key, value); return value; }
	public void putString(String key, String value) { tags.put(key, value); }
	public void putInt(String key, int value) { tags.put(key, value); }
	public void putLong(String key, long value) { tags.put(key, value); }
	public void putDouble(String key, double value) { tags.put(key, value); }
	public void putBoolean(String key, boolean value) { tags.put(key, value); }
	public void putLongArray(String key, long[] value) { tags.put(key, value); }
	public void putUUID(String key, UUID value) { tags.put(key, value); }
	public String getString(String key) { return get(key, ""); }
	public int getInt(String key) { return get(key, 0); }
	public long getLong(String key) { return get(key, 0L); }
	public double getDouble(String key) { return get(key, 0D); }
	public boolean getBoolean(String key) { return get(key, false); }
	public long[] getLongArray(String key) { return get(key, new long[0]); }
	public boolean hasUUID(String key) { return tags.get(key) instanceof UUID; }
	public UUID getUUID(String key) { return (UUID) tags.get(key); }
	public CompoundTag getCompound(String key) { return get(key, new CompoundTag()); }
	/**
	 * The type argument is ignored here; the game gives an empty list when the stored list holds
	 * another type.
	 */
	public ListTag getList(String key, int type) { return get(key, new ListTag()); }
}
