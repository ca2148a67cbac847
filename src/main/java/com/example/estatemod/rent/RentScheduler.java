package com.example.estatemod.rent;

import com.example.estatemod.EstateMod;
import com.example.estatemod.config.EstateConfig;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.economy.EconomyManager;
import com.example.estatemod.economy.IEconomyProvider;
import com.example.estatemod.region.Region;
import com.example.estatemod.region.ServerOwner;
import com.example.estatemod.service.EstateService;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Checks every CHECK_INTERVAL_TICKS, charges rent every RENT_PERIOD_SECONDS.
 *
 * Missed payment logic:
 *   - If tenant cannot pay -> missedPayments++ (notify tenant)
 *   - If missedPayments > GRACE_PERIODS_BEFORE_EVICTION -> evict immediately
 *     (set region to FOR_RENT if owned, otherwise FOR_SALE)
 *   - Paying the next period resets missedPayments to 0.
 */
public final class RentScheduler {

    private RentScheduler() {}

    private static long lastCheckTick = 0;
    private static final long CHECK_INTERVAL_TICKS = 20L; // check every second

    public static void tick(MinecraftServer server) {
        long now = server.overworld().getGameTime();
        // The timer is static and shared by every server in the JVM. It runs the body at most once
        // per 20 overworld ticks, first at game time 20, and at once in a world behind it in time.
        if (now >= lastCheckTick && now - lastCheckTick < CHECK_INTERVAL_TICKS) return;
        lastCheckTick = now;

        int periodSeconds = EstateConfig.RENT_PERIOD_SECONDS.get();
        // Assumes 20 ticks per second, so 3600 seconds gives 72000 ticks.
        long periodTicks = periodSeconds * 20L;

        RegionData data = RegionData.get(server);
        IEconomyProvider eco = EconomyManager.get();

        for (Region r : data.all()) {
            UUID tenant = r.tenant();
            if (tenant == null || r.rentAmount() <= 0) continue;

            // Anchor the first rent charge to the current tick
            if (r.lastRentTick() < 0) {
                r.setLastRentTick(now);
                data.markDirty();
                continue;
            }

            // The next period counts from the tick of this charge. A late check moves the schedule
            // forward and never charges several periods at once.
            if (now - r.lastRentTick() < periodTicks) continue; // not yet time

            // Time to charge rent
            r.setLastRentTick(now);

            double rent = r.rentAmount();
            double rentTaxPct = EstateConfig.RENT_TAX_PERCENT.get();
            // With rent 100 and a 10% tax, the landlord receives 90. The other 10 is not deposited
            // anywhere.
            double landlordShare = rent * (1.0 - rentTaxPct / 100.0);

            UUID landlord = r.owner();
            // A null owner or the server owner identity means the tenant is debited and nobody is
            // credited.
            boolean serverLandlord = (landlord == null) || ServerOwner.isOniria(landlord);

            // Try to charge the tenant
            boolean paid;
            if (!serverLandlord) {
                // The landlord is credited only after the withdrawal succeeds. A failed withdrawal
                // counts as a missed payment.
                if (eco.withdraw(tenant, rent)) {
                    eco.deposit(landlord, landlordShare);
                    paid = true;
                } else {
                    paid = false;
                }
            } else {
                // Server-owned: just debit the tenant
                paid = eco.withdraw(tenant, rent);
            }

            if (paid) {
                // Reset missed payments and track how many periods elapsed
                r.setMissedPayments(0);
                notify(server, tenant, Component.literal(
                    "§a[Immo] Loyer payé pour « " + r.name() + " » : " + eco.format(rent)));

                // Only paid periods count. The first rent paid in EstateService.lease() is not
                // counted, because lease() resets this counter to 0.
                int elapsed = r.leasePeriodsElapsed() + 1;
                r.setLeasePeriodsElapsed(elapsed);

                // Check end-of-lease
                int maxPeriods = EstateConfig.MAX_LEASE_PERIODS.get();
                // A maximum of 0 or less disables the limit. With a maximum of 3, the lease ends
                // right after the third paid charge.
                if (maxPeriods > 0 && elapsed >= maxPeriods) {
                    r.addHistory("Fin de bail (durée max atteinte)");
                    endLease(server, r);
                    data.markDirty();
                    // Skips the markDirty below because it has already been called.
                    continue;
                }
            } else {
                // ---- Cannot pay ----
                int missed = r.missedPayments() + 1;
                r.setMissedPayments(missed);
                // The denominator is the miss count that triggers eviction.
                EstateMod.LOGGER.info("[EstateMod] Tenant {} missed rent ({}/{}) for region {}",
                    tenant, missed, EstateConfig.GRACE_PERIODS_BEFORE_EVICTION.get() + 1, r.name());

                // With a grace of 2, the first two misses only warn and the third evicts. With a
                // grace of 0, the first miss evicts.
                if (missed > EstateConfig.GRACE_PERIODS_BEFORE_EVICTION.get()) {
                    // Grace expired -> evict
                    evict(server, r);
                } else {
                    // Notify tenant they're in trouble
                    notify(server, tenant, Component.literal(
                        "§c[Immo] Vous n'avez pas pu payer le loyer de « " + r.name() + " ». "
                        + "Payez ou vous serez expulsé !"));
                }
            }
            data.markDirty();
        }
    }

    private static void evict(MinecraftServer server, Region r) {
        // The tenant id is saved before it is cleared so it can still be notified.
        UUID tenant = r.tenant();
        r.setTenant(null);
        r.setMissedPayments(0);
        // Return to FOR_RENT (if still owned) or FOR_SALE
        if (r.owner() != null) {
            r.setStatus(Region.Status.FOR_RENT);
        } else {
            r.setStatus(Region.Status.FOR_SALE);
        }
        r.setLeasePeriodsElapsed(0);
        r.addHistory("Expulsion pour loyer impayé");

        EstateMod.LOGGER.info("[EstateMod] Evicted tenant {} from region {}", tenant, r.name());

        notify(server, tenant, Component.literal(
            "§4[Immo] Vous avez été EXPULSÉ de « " + r.name() + " » pour loyer impayé."));

        // Notify landlord too
        UUID landlord = r.owner();
        if (landlord != null) {
            notify(server, landlord, Component.literal(
                "§e[Immo] Votre locataire de « " + r.name() + " » a été expulsé pour loyer impayé."));
        }

        // Runs last, after the status change.
        EstateService.restoreNameAfterLease(server, r);
    }

    private static void endLease(MinecraftServer server, Region r) {
        UUID tenant = r.tenant();
        r.setTenant(null);
        r.setMissedPayments(0);
        r.setLeasePeriodsElapsed(0);
        r.setStatus(r.owner() != null ? Region.Status.FOR_RENT : Region.Status.FOR_SALE);
        
        EstateMod.LOGGER.info("[EstateMod] Lease ended (max periods) for region {}", r.name());

        notify(server, tenant, Component.literal(
            "§e[Immo] Votre bail sur « " + r.name() + " » est arrivé à terme."));

        UUID landlord = r.owner();
        if (landlord != null) {
            notify(server, landlord, Component.literal(
                "§e[Immo] Le bail de votre locataire sur « " + r.name() + " » est arrivé à terme."));
        }

        EstateService.restoreNameAfterLease(server, r);
    }

    private static void notify(MinecraftServer server, UUID playerId, Component msg) {
        ServerPlayer p = server.getPlayerList().getPlayer(playerId);
        // Offline players get no message, and the message is not kept for later.
        if (p != null) p.sendSystemMessage(msg);
    }
}
