// Stand-in.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;

public class Item {
	public Item(Properties properties) {
	}
	public InteractionResult useOn(net.minecraft.world.item.context.UseOnContext context) { return InteractionResult.PASS; }
	public static class Properties {
		/**
		 * The stack size is ignored.
		 */
		public Properties stacksTo(int maxStackSize) { return this; }
	}
}
