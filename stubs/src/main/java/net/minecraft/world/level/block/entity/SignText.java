// Stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;

public class SignText {
	private final Component[] messages;
	public SignText() { this(new Component[] {Component.empty(), Component.empty(), Component.empty(), Component.empty()}); }
	private SignText(Component[] messages) { this.messages = messages; }
	/**
	 * The filtered flag is ignored, as no filtered messages exist here.
	 */
	public Component getMessage(int line, boolean filtered) { return messages[line]; }
	public SignText setMessage(int line, Component text) {
		Component[] copy = messages.clone();
		copy[line] = text;
		return new SignText(copy);
	}
}
