// Stand-in.
package net.minecraft.nbt;

public class ListTag extends java.util.ArrayList<Tag> implements Tag {
	/**
	 * An index out of range throws here, where the game's ListTag gives an empty value.
	 */
	public String getString(int i) { return get(i) instanceof StringTag s ? s.getAsString() : ""; }
	public CompoundTag getCompound(int i) { return get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
}
