// Stand-in: REGISTERED holds the entries by registry and id once RegisterEvent fires.
package net.neoforged.neoforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceKey;

public class DeferredRegister<T> {
	public static final Map<ResourceKey<?>, Map<String, Object>> REGISTERED = new HashMap<>();
	private final ResourceKey<? extends net.minecraft.core.Registry<T>> registryKey;
	private final String namespace;
	private final Map<String, DeferredHolder<T, ?>> entries = new LinkedHashMap<>();
	private DeferredRegister(ResourceKey<? extends net.minecraft.core.Registry<T>> registryKey, String namespace) { this.registryKey = registryKey; this.namespace = namespace; }
	public static <T> DeferredRegister<T> create(ResourceKey<? extends net.minecraft.core.Registry<T>> registryKey, String namespace) { return new DeferredRegister<>(registryKey, namespace); }
	public <I extends T> DeferredHolder<T, I> register(String name, java.util.function.Supplier<? extends I> supplier) {
		DeferredHolder<T, I> holder = new DeferredHolder<>(supplier);
		// A duplicate name replaces the earlier entry; NeoForge throws.
		entries.put(namespace + ":" + name, holder);
		return holder;
	}
	public void register(net.neoforged.bus.api.IEventBus bus) {
		// Can be added to several buses; NeoForge allows only one.
		bus.addListener(RegisterEvent.class, event -> entries.forEach((id, holder) -> REGISTERED.computeIfAbsent(registryKey, k -> new HashMap<>()).put(id, holder.get())));
	}
}
