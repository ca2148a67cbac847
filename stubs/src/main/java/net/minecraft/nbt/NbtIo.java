// Stand-in.
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.*;

public class NbtIo {
	public static void write(CompoundTag tag, Path file) throws IOException {
		Files.createDirectories(file.getParent());
		try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) {
			out.writeObject(tag);
		}
	}
	public static CompoundTag read(Path file) throws IOException {
		if (!Files.exists(file)) return null;
		try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
			return (CompoundTag) in.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}
}
