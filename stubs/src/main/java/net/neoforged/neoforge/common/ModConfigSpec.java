// Stand-in.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
	public static class Builder {
		/**
		 * Ignores min and max; NeoForge rejects values outside that range.
		 */
		public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }
		public <T> ConfigValue<T> define(String path, T defaultValue) { return new ConfigValue<>(defaultValue); }
		public ModConfigSpec build() { return new ModConfigSpec(); }
	}
	public static class ConfigValue<T> implements java.util.function.Supplier<T> {
		private T value;
		ConfigValue(T value) { this.value = value; }
		public T get() { return value; }
		public void set(T value) { this.value = value; }
	}
	public static class IntValue extends ConfigValue<Integer> {
		IntValue(int value) { super(value); }
	}
}
