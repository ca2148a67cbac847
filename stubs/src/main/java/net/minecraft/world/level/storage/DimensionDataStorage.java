// Stand-in: files in the world's data folder.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Path dataFolder;
	public DimensionDataStorage(Path dataFolder) { this.dataFolder = dataFolder; }
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		return (T) cache.computeIfAbsent(name, n -> {
			try {
				CompoundTag tag = NbtIo.read(dataFolder.resolve(n + ".dat"));
				// Registries are passed as null here, so a deserializer that uses them fails.
				return tag == null ? factory.constructor().get() : factory.deserializer().apply(tag, null);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}
	public void save() throws IOException {
		for (Map.Entry<String, SavedData> data : cache.entrySet()) {
			if (data.getValue().isDirty()) NbtIo.write(data.getValue().save(new CompoundTag(), null), dataFolder.resolve(data.getKey() + ".dat"));
			data.getValue().setDirty(false);
		}
	}
}
