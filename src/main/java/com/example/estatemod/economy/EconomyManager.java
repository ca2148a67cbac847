/*
 * Hands out one shared economy provider, a LightmansCurrencyProvider created when the class loads.
 */
package com.example.estatemod.economy;

import com.example.estatemod.integration.LightmansCurrencyProvider;

public final class EconomyManager {
	private EconomyManager() {}

	private static final IEconomyProvider PROVIDER = new LightmansCurrencyProvider();

	public static IEconomyProvider get() { return PROVIDER; }
}
