/*
 * Declares five payloads under protocol version "1": three that go to the client and two that come
 * from it, each incoming one with its handler. Both handlers move their work onto the server
 * thread. Claim creation checks the selection and limits, stores a region owned by the player's
 * identity, clears the selection and mirrors the region on the FTB Chunks map. Manage actions
 * check rights, change one setting, redraw the bound signs and mark the store dirty.
 */
package com.example.estatemod.network;

import com.example.estatemod.client.ClientNetworkHandler;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.ftbchunks.FTBChunksMapIntegration;
import com.example.estatemod.integration.TeamResolver;
import com.example.estatemod.limits.LimitsService;
import com.example.estatemod.region.Region;
import com.example.estatemod.region.WandSelection;
import com.example.estatemod.util.SignManager;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Registers the payloads and handles the client's; the selection, limits and rights are checked again here. */
public final class ServerNetworkHandler {
	private ServerNetworkHandler() {}

	public static void register(RegisterPayloadHandlersEvent event) {
		// This version string is compared with the other side's when players connect.
		PayloadRegistrar registrar = event.registrar("1");
		registrar.playToClient(OpenNameScreenPayload.TYPE, OpenNameScreenPayload.STREAM_CODEC, ClientNetworkHandler::handleOpenNameScreen);
		registrar.playToClient(OpenManageScreenPayload.TYPE, OpenManageScreenPayload.STREAM_CODEC, ClientNetworkHandler::handleOpenManageScreen);
		registrar.playToClient(SelectionSyncPayload.TYPE, SelectionSyncPayload.STREAM_CODEC, ClientNetworkHandler::handleSelectionSync);
		registrar.playToServer(CreateClaimPayload.TYPE, CreateClaimPayload.STREAM_CODEC, ServerNetworkHandler::handleCreateClaim);
		registrar.playToServer(ManageActionPayload.TYPE, ManageActionPayload.STREAM_CODEC, ServerNetworkHandler::handleManageAction);
	}

	public static void handleCreateClaim(CreateClaimPayload payload, IPayloadContext ctx) {
		// Packets arrive off the main thread, so enqueueWork runs the body on the server thread,
		// where world and saved data can be changed.
		ctx.enqueueWork(() -> {
			if (!(ctx.player() instanceof ServerPlayer player)) return;
			UUID id = player.getUUID();
			// The selection is read from the server's WandSelection, never from the packet.
			if (WandSelection.isEmpty(id)) {
				player.sendSystemMessage(Component.literal("§e[Arpenteur] Sélectionnez d'abord des colonnes avec le clic droit."));
				return;
			}
			String err = LimitsService.canCreate(player, WandSelection.count(id));
			if (err != null) {
				player.sendSystemMessage(Component.literal(err));
				return;
			}
			// A blank name falls back to the player's name; any other name is trimmed, so "  Ferme
			// " becomes "Ferme".
			String name = payload.name().isBlank() ? player.getName().getString() : payload.name().trim();
			Region region = new Region(UUID.randomUUID(), name, player.serverLevel().dimension(), WandSelection.columns(id));
			// The owner is the player's team id when they are in a team, otherwise their own UUID.
			region.setOwner(TeamResolver.identityOf(player));
			region.addHistory("Création par " + player.getName().getString());
			RegionData.get(player.getServer()).add(region);
			WandSelection.clear(id);
			// An empty sync clears the markers the client is drawing.
			PacketDistributor.sendToPlayer(player, new SelectionSyncPayload(List.of(), false));
			// Runs after the region is stored, so the map follows the saved region.
			FTBChunksMapIntegration.onRegionUpdated(player.getServer(), region);
			player.sendSystemMessage(Component.literal("§a[Arpenteur] Terrain « " + name + " » créé ("
					+ region.columns().size() + " colonne(s))."));
		});
	}

	public static void handleManageAction(ManageActionPayload payload, IPayloadContext ctx) {
		ctx.enqueueWork(() -> {
			if (!(ctx.player() instanceof ServerPlayer player)) return;
			Region region = RegionData.get(player.getServer()).byId(payload.regionId());
			// An unknown region id gives a not-found message and changes nothing.
			player.sendSystemMessage(Component.literal(region == null
					? "§c[Immo] Propriété introuvable." : apply(player, region, payload)));
		});
	}

	/** Applies one action and returns what the player is told; a refused action changes nothing. */
	private static String apply(ServerPlayer player, Region region, ManageActionPayload p) {
		// Computed once: rename also accepts members of the tenant's team, while every other
		// action requires this.
		boolean manager = TeamResolver.canManage(player, region);
		if (p.action().equals("rename")) {
			boolean tenant = region.tenant() != null && TeamResolver.isMemberOf(player, region.tenant());
			if (!manager && !tenant) return "§c[Immo] Vous ne pouvez pas renommer « " + region.name() + " ».";
			String name = p.text().trim();
			if (name.isEmpty()) return "§c[Immo] Le nom ne peut pas être vide.";
			// The owner's name is kept at a tenant's first rename, and the lease end puts it back.
			if (tenant && region.nameBeforeLease() == null) region.setNameBeforeLease(region.name());
			region.setName(name);
		} else {
			if (!manager) return "§c[Immo] Seul le propriétaire (ou un admin) peut gérer « " + region.name() + " ».";
			// Checked before the switch, so it applies to every action except rename, toggles
			// included.
			if (p.amount() < 0) return "§c[Immo] Le montant ne peut pas être négatif.";
			switch (p.action()) {
				case "sell" -> {
					region.setSalePrice(p.amount());
					// Setting a price switches the status to FOR_SALE even if the region was
					// FOR_RENT, so whichever of sell or rent came last decides the status.
					region.setStatus(Region.Status.FOR_SALE);
				}
				case "rent" -> {
					region.setRentAmount(p.amount());
					region.setStatus(Region.Status.FOR_RENT);
				}
				case "build" -> region.flags().tenantCanBuild = p.flag();
				case "interact" -> region.flags().tenantCanInteract = p.flag();
				// An unknown action returns before the sign refresh and dirty mark below, so
				// nothing is saved.
				default -> {
					return "§c[Immo] Action inconnue.";
				}
			}
		}
		// Reached only after a change; each bound sign is redrawn with the new values.
		for (BlockPos sign : region.signPositions()) SignManager.refresh(player.serverLevel(), sign, region);
		// The region was changed in place, so the store has to be marked dirty explicitly.
		RegionData.get(player.getServer()).markDirty();
		return "§a[Immo] « " + region.name() + " » mis à jour (" + p.action() + ").";
	}
}
