// Stand-in: plain text with its § codes.
package net.minecraft.network.chat;

public record Component(String getString) {
	public static Component literal(String text) { return new Component(text); }
	public static Component empty() { return literal(""); }
}
