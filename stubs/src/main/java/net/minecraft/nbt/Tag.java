// Stand-in: saved with Java serialization, not the NBT format.
package net.minecraft.nbt;

public interface Tag extends java.io.Serializable {
	byte TAG_STRING = 8;
	byte TAG_COMPOUND = 10;
}
