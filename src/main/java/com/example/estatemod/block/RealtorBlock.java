/*
 * A placeable block that carries a RealtorBlockEntity and opens a RealtorMenu when used. On
 * placement it stores in its block entity the id of the region it stands in, if there is one.
 * Using it on the server opens the menu and sends that same menu's data to the client, so both
 * sides build matching menus.
 */
package com.example.estatemod.block;

import com.example.estatemod.blockentity.RealtorBlockEntity;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.menu.RealtorMenu;
import com.example.estatemod.region.Region;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class RealtorBlock extends Block implements EntityBlock {

	public RealtorBlock(Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new RealtorBlockEntity(pos, state);
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		// Runs only where a server and its RegionData exist, and only when the block entity has
		// the expected type.
		if (level.getServer() == null || !(level.getBlockEntity(pos) instanceof RealtorBlockEntity be)) return;
		Region region = RegionData.get(level.getServer()).at(level.dimension(), pos);
		// Outside every region the link is set to null.
		be.setLinkedRegion(region == null ? null : region.id());
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// On the client the click only reports success, and the server opens the menu.
		if (!(player instanceof ServerPlayer sp)) return InteractionResult.SUCCESS;
		// openMenu creates the menu before writing the extra data, so the client copies this very menu.
		RealtorMenu[] opened = new RealtorMenu[1];
		sp.openMenu(new MenuProvider() {
			@Override
			public Component getDisplayName() { return Component.literal("Agence immobilière"); }

			@Override
			public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) {
				// The one-element array lets this anonymous provider hand the menu it creates to
				// the buffer-writing lambda that runs after it.
				return opened[0] = new RealtorMenu(id, inv, pos);
			}
		}, buf -> opened[0].writeToBuffer(buf));
		// CONSUME tells the server the click was handled here.
		return InteractionResult.CONSUME;
	}
}
