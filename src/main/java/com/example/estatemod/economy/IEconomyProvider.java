/*
 * Money operations on account UUIDs. has is derived from getBalance, so an account holding exactly
 * the amount passes.
 */
package com.example.estatemod.economy;

import java.util.UUID;

public interface IEconomyProvider {
	String id();

	double getBalance(UUID account);

	default boolean has(UUID account, double amount) { return getBalance(account) >= amount; }

	boolean withdraw(UUID account, double amount);

	boolean deposit(UUID account, double amount);

	boolean transfer(UUID from, UUID to, double amount);

	String format(double amount);
}
