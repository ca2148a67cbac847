/*
 * Rewrites the front of the sign at a position with a region's name and door state, starting from
 * empty text so any other lines are cleared. It then saves the change and sends it to clients.
 */
package com.example.estatemod.util;

import com.example.estatemod.region.Region;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;

public final class SignManager {
	private SignManager() {}

	// A null region (an unbound sign) blanks it.
	public static void refresh(Level level, BlockPos pos, Region region) {
		// Positions without a sign are skipped silently.
		if (!(level.getBlockEntity(pos) instanceof SignBlockEntity sign)) return;
		SignText text = new SignText();
		// §a and §c are the green and red formatting codes.
		if (region != null) text = text.setMessage(0, Component.literal(region.name())).setMessage(1, Component.literal(region.doorsOpen() ? "§aOUVERT" : "§cFERMÉ"));
		// true writes the front side.
		sign.setText(text, true);
		sign.setChanged();
		// Sends the new text to the players near the sign.
		level.sendBlockUpdated(pos, sign.getBlockState(), sign.getBlockState(), Block.UPDATE_ALL);
	}
}
