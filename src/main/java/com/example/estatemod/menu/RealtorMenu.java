package com.example.estatemod.menu;

import com.example.estatemod.blockentity.RealtorBlockEntity;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.economy.EconomyManager;
import com.example.estatemod.region.Region;
import com.example.estatemod.region.ServerOwner;
import com.example.estatemod.registry.ModRegistries;
import com.example.estatemod.service.EstateService;
import com.mojang.authlib.GameProfile;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Container menu bound to the realtor block. Synced fields let the client
 * display what the agent has on sale.
 *
 * <p><b>Sécurité:</b> All actions for the linked region are performed
 * <em>server-side only</em> by resolving the {@link RegionData} from the
 * server. The synced texts are for display only; {@link #clickMenuButton}
 * branches on the button ID alone.
 */
public class RealtorMenu extends AbstractContainerMenu {

    /** Button IDs for {@link #clickMenuButton}. */
    public static final int BTN_BUY   = 0;
    /**
     * Button IDs come from the client; any other value is rejected in clickMenuButton.
     */
    public static final int BTN_LEASE = 1;
    public static final int BTN_LEAVE = 2;

    private final ContainerLevelAccess access;
    private final BlockPos pos;
    @Nullable private final UUID regionId;
    public final String regionName;
    public final String status;            // "FOR_SALE" | "FOR_RENT" | "NONE" | other
    public final String statusDisplay;     // état dérivé côté serveur: "Disponible", "Acheté par X", "Loué par X"
    public final String salePriceText;
    public final String rentPriceText;
    public final String ownerName;         // serveur quand vide / Oniria

    /** Server-side ctor. */
    public RealtorMenu(int id, Inventory inv, BlockPos pos) {
        super(ModRegistries.REALTOR_MENU.get(), id);
        this.pos = pos;
        this.access = ContainerLevelAccess.create(inv.player.level(), pos);
        BlockEntity be = inv.player.level().getBlockEntity(pos);
        // A region is linked only when the block at pos is a RealtorBlockEntity.
        UUID rid = be instanceof RealtorBlockEntity rbe ? rbe.getLinkedRegion() : null;
        // These "—" defaults are what gets synced when no region is linked or it cannot be
        // resolved.
        String name = "—", st = "NONE", sale = "—", rent = "—", owner = "—", statusDisp = "—";
        // The region is resolved only for a server player; otherwise the defaults are kept.
        if (rid != null && inv.player instanceof ServerPlayer sp) {
            Region r = RegionData.get(sp.serverLevel().getServer()).byId(rid);
            if (r != null) {
                name = r.name();
                st   = r.status().name();
                sale = EconomyManager.get().format(r.salePrice());
                rent = EconomyManager.get().format(r.rentAmount());
                owner = ownerName(sp.serverLevel().getServer(), r.owner());
                statusDisp = statusDisplay(sp.serverLevel().getServer(), r);
            } else {
                // A link to a region that no longer exists is dropped, so every button click is
                // rejected.
                rid = null;
            }
        }
        this.regionId      = rid;
        this.regionName    = name;
        this.status        = st;
        this.salePriceText = sale;
        this.rentPriceText = rent;
        this.ownerName     = owner;
        this.statusDisplay = statusDisp;
    }

    /**
     * Libellé d'état: "Loué par X" s'il y a un locataire; "Disponible" si le
     * bien est en vente/location ou sans propriétaire; sinon "Acheté par X"
     * (ou Serveur pour un bien Oniria).
     */
    private static String statusDisplay(MinecraftServer server, Region r) {
        // A tenant takes priority over the sale or rent status.
        if (r.tenant() != null)
            return "Loué par " + playerName(server, r.tenant());
        if (r.status() == Region.Status.FOR_SALE || r.status() == Region.Status.FOR_RENT)
            return "Disponible";
        UUID o = r.owner();
        if (o == null) return "Disponible";
        if (ServerOwner.isOniria(o)) return "Serveur (§aOniria§r)";
        return "Acheté par " + playerName(server, o);
    }

    /** Nom du joueur depuis son UUID (en ligne → profil cache → fallback), ou le nom spécial Oniria. */
    private static String playerName(MinecraftServer server, UUID id) {
        if (id == null) return "?";
        // Propriétaire serveur (Oniria)
        if (ServerOwner.isOniria(id)) return "§aOniria§r";
        ServerPlayer p = server.getPlayerList().getPlayer(id);
        if (p != null) return p.getName().getString();
        GameProfileCache cache = server.getProfileCache();
        if (cache != null) {
            Optional<GameProfile> prof = cache.get(id);
            if (prof.isPresent()) return prof.get().getName();
        }
        // Last resort is the first 8 characters of the UUID: "123e4567" for 123e4567-e89b-….
        return id.toString().substring(0, 8);
    }

    /** Client-side ctor reading synced buffer. */
    public RealtorMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(ModRegistries.REALTOR_MENU.get(), id);
        BlockPos p = buf.readBlockPos();
        this.pos = p;
        this.access = ContainerLevelAccess.create(inv.player.level(), p);
        // Reads must follow writeToBuffer exactly: pos, presence flag, optional UUID, then the six
        // strings in the same order.
        boolean hasRegion = buf.readBoolean();
        this.regionId = hasRegion ? buf.readUUID() : null;
        this.regionName    = buf.readUtf();
        this.status        = buf.readUtf();
        this.statusDisplay = buf.readUtf();
        this.salePriceText = buf.readUtf();
        this.rentPriceText = buf.readUtf();
        this.ownerName     = buf.readUtf();
    }

    /**
     * Field order here must match the client constructor, or every later field is misread.
     */
    public void writeToBuffer(FriendlyByteBuf buf) {
        buf.writeBlockPos(pos);
        // The presence flag comes first because a null UUID cannot be written.
        buf.writeBoolean(regionId != null);
        if (regionId != null) buf.writeUUID(regionId);
        buf.writeUtf(regionName);
        buf.writeUtf(status);
        buf.writeUtf(statusDisplay);
        buf.writeUtf(salePriceText);
        buf.writeUtf(rentPriceText);
        buf.writeUtf(ownerName);
    }

    /** Owner name to display: "serveur" when unowned, Oniria for the server owner, else the player's name. */
    private static String ownerName(MinecraftServer server, @Nullable UUID owner) {
        // An unowned region shows "serveur" here, while playerName returns "?" for a null id.
        if (owner == null) return "serveur";
        if (ServerOwner.isOniria(owner)) return "§aOniria§r";
        ServerPlayer p = server.getPlayerList().getPlayer(owner);
        if (p != null) return p.getName().getString();
        GameProfileCache cache = server.getProfileCache();
        if (cache != null) {
            Optional<GameProfile> prof = cache.get(owner);
            if (prof.isPresent()) return prof.get().getName();
        }
        return owner.toString().substring(0, 8);
    }

    public BlockPos getPos() { return pos; }
    @Nullable public UUID getRegionId() { return regionId; }
    /**
     * Compared against enum names, since status is set from r.status().name().
     */
    public boolean isForSale() { return "FOR_SALE".equals(status); }
    public boolean isForRent() { return "FOR_RENT".equals(status); }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // Server-authoritative: branch on the button ID alone and resolve the
        // region on the server.
        if (!(player instanceof ServerPlayer sp)) return false;
        // Clicks on a menu with no linked region are ignored.
        if (regionId == null) return false;
        RegionData data = RegionData.get(sp.serverLevel().getServer());
        // The region is fetched again at click time because the synced texts may already be
        // outdated.
        Region r = data.byId(regionId);
        if (r == null) {
            sp.sendSystemMessage(Component.literal("§c[Immo] Propriété introuvable."));
            return false;
        }
        switch (buttonId) {
            case BTN_BUY -> {
                sp.sendSystemMessage(Component.literal(EstateService.buy(sp, r)));
                return true;
            }
            case BTN_LEASE -> {
                sp.sendSystemMessage(Component.literal(EstateService.lease(sp, r)));
                return true;
            }
            case BTN_LEAVE -> {
                sp.sendSystemMessage(Component.literal(EstateService.leave(sp, r)));
                return true;
            }
            // Unknown IDs are rejected without a message.
            default -> { return false; }
        }
    }

    /**
     * The menu has no slots, so shift-click moves nothing.
     */
    @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
    @Override public boolean stillValid(Player player) {
        // The menu closes once the realtor block entity is gone. The true default applies when the
        // access has no level.
        return access.evaluate((level, bp) -> level.getBlockEntity(bp) instanceof RealtorBlockEntity, true);
    }
}
