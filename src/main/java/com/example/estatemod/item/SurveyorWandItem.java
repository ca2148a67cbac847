/*
 * Server-side handler for right-clicking a block with the wand. Outside any region the click
 * toggles the clicked column in the player's WandSelection and syncs the markers to the client.
 * Inside a region the player can manage, clicking a sign binds or unbinds it, and clicking
 * anything else sends the data that opens the manage screen.
 */
package com.example.estatemod.item;

import com.example.estatemod.data.RegionData;
import com.example.estatemod.integration.TeamResolver;
import com.example.estatemod.network.OpenManageScreenPayload;
import com.example.estatemod.network.SelectionSyncPayload;
import com.example.estatemod.region.Region;
import com.example.estatemod.region.WandSelection;
import com.example.estatemod.util.SignManager;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.neoforged.neoforge.network.PacketDistributor;

/** Right-click: selects columns outside regions; in a region one manages, binds signs or opens the manage screen. */
public class SurveyorWandItem extends Item {

	public SurveyorWandItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext ctx) {
		// The client only reports success; all the logic runs on the server.
		if (!(ctx.getPlayer() instanceof ServerPlayer player)) return InteractionResult.SUCCESS;
		Level level = ctx.getLevel();
		BlockPos pos = ctx.getClickedPos();
		RegionData data = RegionData.get(player.getServer());
		Region region = data.at(level.dimension(), pos);

		if (region == null) {
			// True when the column was added; false when it was already selected and has now been
			// removed.
			boolean added = WandSelection.toggle(player.getUUID(), pos);
			player.sendSystemMessage(Component.literal((added ? "§a[Arpenteur] Colonne ajoutée" : "§e[Arpenteur] Colonne retirée")
					+ " (" + pos.getX() + ", " + pos.getZ() + ") : " + WandSelection.count(player.getUUID()) + " colonne(s)."));
			// The whole selection is copied and sent on every click, and !added makes the client
			// draw it in red.
			PacketDistributor.sendToPlayer(player, new SelectionSyncPayload(List.copyOf(WandSelection.columns(player.getUUID())), !added));
			return InteractionResult.SUCCESS;
		}
		// A player who cannot manage the region gets FAIL and nothing changes, for signs as well.
		if (!TeamResolver.canManage(player, region)) {
			player.sendSystemMessage(Component.literal("§c[Arpenteur] « " + region.name() + " » ne vous appartient pas."));
			return InteractionResult.FAIL;
		}
		if (level.getBlockEntity(pos) instanceof SignBlockEntity) {
			// A false result from add means the sign was already bound, and this click then
			// unbinds it.
			boolean bound = region.signPositions().add(pos);
			if (!bound) region.signPositions().remove(pos);
			SignManager.refresh(level, pos, bound ? region : null);
			// Bound signs are stored on the region object, so the store must be marked dirty for
			// the change to be saved.
			data.markDirty();
			player.sendSystemMessage(Component.literal(bound
					? "§a[Pancarte] Pancarte liée à « " + region.name() + " »."
					: "§e[Pancarte] Pancarte détachée de « " + region.name() + " »."));
			return InteractionResult.SUCCESS;
		}
		// Snapshot of the region's current settings; the screen shows these values until it is
		// opened again.
		PacketDistributor.sendToPlayer(player, new OpenManageScreenPayload(region.id(), region.name(), region.status().name(),
				region.salePrice(), region.rentAmount(), region.flags().tenantCanBuild, region.flags().tenantCanInteract));
		return InteractionResult.SUCCESS;
	}
}
