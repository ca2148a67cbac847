// Stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class SignBlockEntity extends BlockEntity {
	private SignText frontText = new SignText();
	public SignBlockEntity(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) { super(null, pos, state); }
	public SignText getFrontText() { return frontText; }
	/**
	 * Back text is dropped and gives false here; the game keeps a back side too.
	 */
	public boolean setText(SignText text, boolean isFrontText) {
		if (isFrontText) frontText = text;
		return isFrontText;
	}
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		for (int i = 0; i < 4; i++) tag.putString("line" + i, frontText.getMessage(i, false).getString());
	}
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		for (int i = 0; i < 4; i++) frontText = frontText.setMessage(i, Component.literal(tag.getString("line" + i)));
	}
}
