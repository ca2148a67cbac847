/*
 * Defines the mod's server config: rent period and taxes, lease and eviction limits, claim size
 * and count caps, and the server owner's UUID. Every numeric value has a default and an inclusive
 * range. SPEC is built after all the define calls, so it contains each value declared above it.
 */
package com.example.estatemod.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Server settings; durations in seconds, taxes in percent, 0 maximum lease periods for no limit. */
public final class EstateConfig {
	private EstateConfig() {}

	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
	/**
	 * Upper bound for ranges that have no real limit.
	 */
	private static final int MAX = Integer.MAX_VALUE;

	/**
	 * The minimum of 1 second keeps a rent period from ever being zero.
	 */
	public static final ModConfigSpec.IntValue RENT_PERIOD_SECONDS = BUILDER.defineInRange("rentPeriodSeconds", 3600, 1, MAX);
	public static final ModConfigSpec.IntValue RENT_TAX_PERCENT = BUILDER.defineInRange("rentTaxPercent", 10, 0, 100);
	public static final ModConfigSpec.IntValue SALE_TAX_PERCENT = BUILDER.defineInRange("saleTaxPercent", 5, 0, 100);
	public static final ModConfigSpec.IntValue MAX_LEASE_PERIODS = BUILDER.defineInRange("maxLeasePeriods", 0, 0, MAX);
	public static final ModConfigSpec.IntValue GRACE_PERIODS_BEFORE_EVICTION = BUILDER.defineInRange("gracePeriodsBeforeEviction", 2, 0, MAX);
	public static final ModConfigSpec.IntValue MAX_CLAIM_COLUMNS = BUILDER.defineInRange("maxClaimColumns", 256, 1, MAX);
	/**
	 * Zero is allowed, and LimitsService then refuses every new region because any owned count is
	 * at least zero.
	 */
	public static final ModConfigSpec.IntValue MAX_REGIONS_PER_PLAYER = BUILDER.defineInRange("maxRegionsPerPlayer", 3, 0, MAX);
	// Empty: the server owns no region.
	public static final ModConfigSpec.ConfigValue<String> SERVER_OWNER_UUID = BUILDER.define("serverOwnerUuid", "");

	public static final ModConfigSpec SPEC = BUILDER.build();
}
