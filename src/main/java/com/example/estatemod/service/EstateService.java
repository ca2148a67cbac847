/*
 * Runs the player-side estate operations: each one checks the region's status, moves money through
 * the economy provider, and only after a successful charge changes the region's owner, tenant or
 * status, returning a colored chat message for success or refusal. The player is resolved to an
 * identity through TeamResolver, and that identity is what gets charged and stored. Every
 * successful change marks the shared RegionData dirty so it is saved. restoreNameAfterLease is
 * also called by the rent scheduler when it evicts a tenant or a lease expires.
 */
package com.example.estatemod.service;

import com.example.estatemod.config.EstateConfig;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.economy.EconomyManager;
import com.example.estatemod.economy.IEconomyProvider;
import com.example.estatemod.ftbchunks.FTBChunksMapIntegration;
import com.example.estatemod.integration.TeamResolver;
import com.example.estatemod.region.Region;
import com.example.estatemod.region.ServerOwner;
import com.example.estatemod.util.SignManager;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Business operations on immo-regions: buy, rent, leave.
 * Each operation handles the economy transfer and the data update.
 */
public final class EstateService {

    private EstateService() {}

    // ---- Buy ----------------------------------------------------------

    public static String buy(ServerPlayer player, Region region) {
        if (region.status() != Region.Status.FOR_SALE) {
            return "§c[Immo] « " + region.name() + " » n'est pas à vendre.";
        }
        IEconomyProvider eco = EconomyManager.get();
        UUID buyer = TeamResolver.identityOf(player);
        double price = region.salePrice();
        double taxPct = EstateConfig.SALE_TAX_PERCENT.get();
        // Tax is a percentage added on top of the price: a price of 1000 with 5% tax gives a tax
        // of 50 and a total of 1050.
        double tax = price * taxPct / 100.0;
        double total = price + tax;
        // Affordability is checked against the full total up front, because the price and the tax
        // are then taken in two separate withdrawals.
        if (!eco.has(buyer, total)) {
            return "§c[Immo] Vous n'avez pas les moyens : " + eco.format(total)
                + (tax > 0 ? " (dont " + eco.format(tax) + " de taxe)" : "") + ".";
        }
        UUID seller = region.owner();
        // With no owner, or the server identity as owner, the price is just removed from the
        // buyer. Otherwise it is transferred to the player who sells.
        boolean serverSale = (seller == null) || ServerOwner.isOniria(seller);
        boolean ok = serverSale
            ? eco.withdraw(buyer, price)
            : eco.transfer(buyer, seller, price);
        if (!ok) return "§c[Immo] Le paiement a échoué.";
        // The tax is withdrawn after the price and paid to no one, so a selling player receives
        // the bare price.
        if (tax > 0) eco.withdraw(buyer, tax);

        region.setOwner(buyer);
        region.setTenant(null);
        // Once the snapshot is cleared, a later restoreNameAfterLease call on this region does
        // nothing until a new snapshot is stored.
        region.setNameBeforeLease(null); // clear any lease name snapshot
        region.setStatus(Region.Status.OWNED);
        region.addHistory("Achat par " + player.getName().getString() + " pour " + eco.format(price)
            + (tax > 0 ? " (+" + eco.format(tax) + " taxe)" : ""));
        markDirty(player);
        refreshMap(player, region);
        return "§a[Immo] Vous avez acheté « " + region.name() + " » pour "
            + eco.format(total) + (tax > 0 ? " (dont " + eco.format(tax) + " de taxe)" : "") + ". Elle est à vous !";
    }

    // ---- Rent ---------------------------------------------------------

    public static String lease(ServerPlayer player, Region region) {
        if (region.status() != Region.Status.FOR_RENT) {
            return "§c[Immo] « " + region.name() + " » n'est pas à louer.";
        }
        if (region.tenant() != null) {
            return "§c[Immo] « " + region.name() + " » est déjà loué.";
        }
        IEconomyProvider eco = EconomyManager.get();
        UUID tenant = TeamResolver.identityOf(player);
        UUID landlord = region.owner();
        boolean serverLandlord = (landlord == null) || ServerOwner.isOniria(landlord);
        // The first period's rent is charged at once when the lease starts, by the same
        // server-or-landlord rule as in buy.
        boolean ok = serverLandlord
            ? eco.withdraw(tenant, region.rentAmount())
            : eco.transfer(tenant, landlord, region.rentAmount());
        if (!ok) return "§c[Immo] Vous ne pouvez pas payer le premier loyer de " + eco.format(region.rentAmount()) + ".";

        region.setTenant(tenant);
        region.setMissedPayments(0);
        region.setLeasePeriodsElapsed(0);
        // Anchoring lastRentTick to the current overworld game time makes the scheduler's next
        // charge come one full period later, so the first period is not billed twice.
        region.setLastRentTick(player.serverLevel().getServer().overworld().getGameTime());
        region.addHistory("Location par " + player.getName().getString()
            + " à " + eco.format(region.rentAmount()) + "/période");
        markDirty(player);
        return "§a[Immo] Vous louez désormais « " + region.name() + " » pour "
            + eco.format(region.rentAmount()) + " par période.";
    }

    // ---- Leave --------------------------------------------------------

    public static String leave(ServerPlayer player, Region region) {
        UUID identity = TeamResolver.identityOf(player);
        // A region with no tenant has a null tenant, so equals returns false and the player gets
        // the refusal.
        if (!identity.equals(region.tenant())) {
            return "§c[Immo] Vous n'êtes pas le locataire de « " + region.name() + " ».";
        }
        region.setTenant(null);
        region.setLeasePeriodsElapsed(0);
        // An owned region goes back to FOR_RENT; an ownerless one goes to FOR_SALE.
        region.setStatus(region.owner() != null ? Region.Status.FOR_RENT : Region.Status.FOR_SALE);

        // Restore original name
        restoreNameAfterLease(player.serverLevel().getServer(), region);

        region.addHistory("Fin de location par " + player.getName().getString());
        markDirty(player);
        return "§a[Immo] Vous avez arrêté de louer « " + region.name() + " ».";
    }

    /**
     * Called when a lease ends (by eviction, expiry, or manual departure).
     * Restores the region's original name (stored in nameBeforeLease) and refreshes all signs.
     */
    public static void restoreNameAfterLease(MinecraftServer server, Region region) {
        String original = region.nameBeforeLease();
        // A null snapshot means the name was never changed for the lease, so there is nothing to
        // undo.
        if (original == null) return; // nothing to restore

        region.setName(original);
        region.setNameBeforeLease(null);
        region.addHistory("Nom restauré (« " + original + " ») en fin de bail");

        // With a null server or a dimension that is not loaded, the name is still restored but the
        // signs are not refreshed.
        if (server != null) {
            ServerLevel dimLevel = server.getLevel(region.dimension());
            if (dimLevel != null) {
                for (BlockPos sp : region.signPositions()) {
                    SignManager.refresh(dimLevel, sp, region);
                }
            }
        }
    }

    // ---- Helpers ------------------------------------------------------

    private static void markDirty(ServerPlayer player) {
        RegionData.get(player.serverLevel().getServer()).markDirty();
    }

    /** Updates the FTB Chunks map visuals for the region. */
    public static void refreshMap(ServerPlayer player, Region region) {
        FTBChunksMapIntegration.onRegionUpdated(player.serverLevel().getServer(), region);
    }
}
