package com.example.estatemod.ftbchunks;

import com.example.estatemod.EstateMod;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.integration.TeamResolver;
import com.example.estatemod.region.Region;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.fml.ModList;

/**
 * Reflection bridge to FTB Chunks' {@code ClaimedChunkManager} protection
 * bypass, targeted at the block the player is looking at.
 *
 * <p>Bypass is turned on only while the player looks at a block inside a
 * region they may edit (admin, owner team, or tenant whose flags allow
 * building or interacting), and turned off again as soon as they no longer do.
 *
 * <p>The {@code ftbchunks} mod is an optional dependency, so it is accessed
 * purely through reflection. If it is absent or its API cannot be bound,
 * {@link #tick} does nothing and a single warning is logged.
 */
public final class FTBChunksBypass {
    private FTBChunksBypass() {}

    /**
     * failed stays true after the first reflection error until init runs again, so later ticks do
     * nothing.
     */
    private static boolean available = false;
    private static boolean failed = false;

    /** Players we currently have bypass-ON, so we know when to flip back off. */
    private static final Set<UUID> ourBypass = new HashSet<>();

    /** Reflection cache. {@code manager} is a {@code ClaimedChunkManager}. */
    private static Object manager;
    private static Method mSetBypass;
    private static Method mGetBypass;

    /** Maximum raycast distance in blocks. */
    private static final double REACH = 7.0D;

    /** Detects FTB Chunks availability and resets the bridge state. */
    public static void init() {
        // Dropping the cached manager and tracked players forces a fresh bind on the next tick,
        // e.g. for a new server instance.
        available = ModList.get().isLoaded("ftbchunks");
        failed = false;
        manager = null;
        ourBypass.clear();
        if (available) {
            EstateMod.LOGGER.info("[EstateMod] FTB Chunks detected — target-based protection bypass enabled.");
        }
    }

    public static boolean isAvailable() {
        return available && !failed;
    }

    /** Updates each online player's bypass state; only acts on change. */
    public static void tick(MinecraftServer server) {
        // Binding happens lazily here rather than in init.
        if (!isAvailable() || !ensureInit()) return;

        RegionData data = RegionData.get(server);
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            boolean shouldBypass = isLookingAtEditableRegionBlock(data, player);
            UUID id = player.getUUID();
            boolean weHaveItOn = ourBypass.contains(id);

            // The set changes only when the reflective call succeeded, so it mirrors what FTB
            // Chunks was told; players whose bypass was set elsewhere are never switched off here.
            if (shouldBypass && !weHaveItOn) {
                if (setBypass(id, true)) ourBypass.add(id);
            } else if (!shouldBypass && weHaveItOn) {
                if (setBypass(id, false)) ourBypass.remove(id);
            }
        }
    }

    /** Player left the server — turn off the bypass we set to avoid stale state. */
    public static void onLogout(ServerPlayer player) {
        // A null manager means binding never succeeded, so no bypass was turned on.
        if (!isAvailable() || manager == null) return;
        UUID id = player.getUUID();
        // Removed first, so the player is no longer tracked even if turning it off fails.
        if (ourBypass.remove(id)) {
            try { setBypass(id, false); } catch (Throwable ignored) {}
        }
    }

    /** Returns true if the player's current crosshair block lies in an EDITABLE region. */
    private static boolean isLookingAtEditableRegionBlock(RegionData data, ServerPlayer player) {
        // Ray from the eyes, at most 7 blocks; fluids are ignored so looking through water targets
        // the block behind it.
        HitResult hit = player.pick(REACH, 1.0F, /*fluid*/ false);
        // A miss is also a BlockHitResult, so the type check is needed.
        if (!(hit instanceof BlockHitResult bhr) || hit.getType() != HitResult.Type.BLOCK) return false;
        Region r = data.at(player.serverLevel().dimension(), bhr.getBlockPos());
        if (r == null) return false;
        // Checked in order: admin, owner team, then tenant.
        if (player.hasPermissions(Commands.LEVEL_GAMEMASTERS)) return true; // admin
        if (r.owner() != null && TeamResolver.isMemberOf(player, r.owner())) return true;
        if (r.tenant() != null && TeamResolver.isMemberOf(player, r.tenant())) {
            // Tenant only gets bypass when their flags permit building or interacting.
            return r.flags().tenantCanBuild || r.flags().tenantCanInteract;
        }
        return false;
    }

    /** Binds to {@code FTBChunksAPI.api().getManager()} once. */
    private static boolean ensureInit() {
        if (manager != null) return true;
        if (failed) return false;
        try {
            // Names are given as strings so this class loads without FTB Chunks present.
            Class<?> apiClass = Class.forName("dev.ftb.mods.ftbchunks.api.FTBChunksAPI");
            Object api = apiClass.getMethod("api").invoke(null);
            manager = api.getClass().getMethod("getManager").invoke(api);
            Class<?> mgrInterface = Class.forName("dev.ftb.mods.ftbchunks.api.ClaimedChunkManager");
            // Looked up on the interface, so the methods resolve whatever class implements the
            // manager.
            mSetBypass = mgrInterface.getMethod("setBypassProtection", UUID.class, boolean.class);
            mGetBypass = mgrInterface.getMethod("getBypassProtection", UUID.class);
            EstateMod.LOGGER.info("[EstateMod] FTB Chunks bypass API bound successfully.");
            return true;
        } catch (Throwable t) {
            disable(t);
            return false;
        }
    }

    private static boolean setBypass(UUID id, boolean value) {
        try {
            mSetBypass.invoke(manager, id, value);
            return true;
        } catch (Throwable t) {
            disable(t);
            return false;
        }
    }

    private static void disable(Throwable t) {
        // Warns only once; later failures are silent.
        if (failed) return;
        failed = true;
        EstateMod.LOGGER.warn("[EstateMod] FTB Chunks bypass API unavailable (regions may be blocked by FTB Chunks): {}", t.toString());
    }
}
