// Stand-in.
package net.minecraft.client.gui.components;

public class EditBox extends AbstractWidget {
	private String value = "";
	private int maxLength = 32;
	/**
	 * Font and geometry are ignored; Minecraft's box keeps them.
	 */
	public EditBox(net.minecraft.client.gui.Font font, int x, int y, int width, int height, net.minecraft.network.chat.Component message) { super(message); }
	public void setMaxLength(int length) { maxLength = length; }
	public String getValue() { return value; }
	public void setValue(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }
	public String toString() { return "<" + value + ">"; }
}
