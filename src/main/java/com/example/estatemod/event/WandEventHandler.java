/*
 * Handles three player interactions on the server. Left-clicking a block with the surveyor wand
 * checks the player's wand selection and LimitsService, then asks the client to open the naming
 * screen with the column count and the player's name as the default. Shift+right-clicking a sign
 * that belongs to a region flips the region's doorsOpen flag, saves it and refreshes every sign of
 * that region, but only for admins and tenant members. Right-clicking a door inside a region whose
 * doors are closed is cancelled unless the player can manage the region or belongs to its tenant.
 */
package com.example.estatemod.event;

import com.example.estatemod.data.RegionData;
import com.example.estatemod.integration.TeamResolver;
import com.example.estatemod.limits.LimitsService;
import com.example.estatemod.network.OpenNameScreenPayload;
import com.example.estatemod.region.Region;
import com.example.estatemod.region.WandSelection;
import com.example.estatemod.registry.ModRegistries;
import com.example.estatemod.util.SignManager;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Server-side wand and sign interactions: left-click with the surveyor wand
 * opens the region naming screen, shift + right-click on a region sign toggles
 * its doors open/closed, and doors of a closed region only open for its people.
 */
public class WandEventHandler {

    @SubscribeEvent
    public void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.getItemInHand(InteractionHand.MAIN_HAND).getItem() != ModRegistries.SURVEYOR_WAND.get()) return;
        // Cancelled before any check, so a wand left-click never breaks or damages the block, even
        // when the selection is empty or over the limits.
        event.setCanceled(true);

        if (WandSelection.isEmpty(player.getUUID())) {
            player.sendSystemMessage(Component.literal("§e[Arpenteur] Sélectionnez d'abord des colonnes avec le clic droit."));
            return;
        }

        int columns = WandSelection.count(player.getUUID());
        // A non-null return is the message explaining the refusal; null means the selected columns
        // may be claimed.
        String err = LimitsService.canCreate(player, columns);
        if (err != null) {
            player.sendSystemMessage(Component.literal(err));
            return;
        }
        PacketDistributor.sendToPlayer(player,
                new OpenNameScreenPayload(columns, player.getName().getString()));
    }

    @SubscribeEvent
    public void onRightClickSign(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Fired once per hand: the main hand's toggles.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!player.isShiftKeyDown()) return; // shift + right-click toggles
        Level level = player.level();
        BlockPos pos = event.getPos();
        if (!(level.getBlockEntity(pos) instanceof SignBlockEntity)) return;

        RegionData data = RegionData.get(player.getServer());
        Region region = null;
        // Linear scan over every region; the first one listing this position among its signs wins.
        for (Region r : data.all()) {
            if (r.signPositions().contains(pos)) {
                region = r;
                break;
            }
        }
        // A sign not registered to any region falls through untouched, so normal sign behaviour
        // applies.
        if (region == null) return;
        // Only tenant or admin can toggle open/closed.
        boolean admin = player.hasPermissions(Commands.LEVEL_GAMEMASTERS);
        // Tenant is null for unrented regions, so only admins can toggle those.
        boolean tenant = region.tenant() != null && TeamResolver.isMemberOf(player, region.tenant());
        if (!admin && !tenant) {
            player.sendSystemMessage(Component.literal("§c[Pancarte] Seul le locataire (ou un admin) peut changer l'état."));
            event.setCanceled(true);
            return;
        }
        boolean newOpen = !region.doorsOpen();
        region.setDoorsOpen(newOpen);
        // Marks the saved data dirty so the new door state persists.
        data.markDirty();
        // Refresh every sign of the region.
        for (BlockPos sp : region.signPositions()) {
            SignManager.refresh(level, sp, region);
        }
        player.sendSystemMessage(Component.literal(newOpen
                ? "§a[Pancarte] « " + region.name() + " » : OUVERT (portes utilisables)."
                : "§c[Pancarte] « " + region.name() + " » : FERMÉ (portes bloquées)."));
        // Cancelling keeps the click from going on to the sign's own right-click handling.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public void onRightClickDoor(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        Level level = player.level();
        if (!(level.getBlockState(event.getPos()).getBlock() instanceof DoorBlock)) return;
        Region region = RegionData.get(player.getServer()).at(level.dimension(), event.getPos());
        // Outside any region, or while its doors are open, the door works normally.
        if (region == null || region.doorsOpen()) return;
        // Admins, the owner team and the tenant team still get through a closed region.
        if (TeamResolver.canManage(player, region)
                || region.tenant() != null && TeamResolver.isMemberOf(player, region.tenant())) return;
        player.sendSystemMessage(Component.literal("§c[Pancarte] « " + region.name() + " » est fermé : porte verrouillée."));
        // Cancelling stops the door from opening or closing.
        event.setCanceled(true);
    }
}
