// Stand-in: made once, on its first get.
package net.neoforged.neoforge.registries;

public class DeferredHolder<R, T extends R> implements java.util.function.Supplier<T> {
	private java.util.function.Supplier<? extends T> factory;
	private T value;
	DeferredHolder(java.util.function.Supplier<? extends T> factory) { this.factory = factory; }
	/**
	 * Works before registration; NeoForge's throws there.
	 */
	public T get() {
		if (factory != null) value = factory.get();
		factory = null;
		return value;
	}
}
