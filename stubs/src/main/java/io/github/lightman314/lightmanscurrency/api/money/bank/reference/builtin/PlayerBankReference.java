// Stand-in.
package io.github.lightman314.lightmanscurrency.api.money.bank.reference.builtin;

import io.github.lightman314.lightmanscurrency.api.money.bank.*;

public class PlayerBankReference extends io.github.lightman314.lightmanscurrency.api.money.bank.reference.BankReference {
	private final java.util.UUID playerId;
	private PlayerBankReference(java.util.UUID playerId) { this.playerId = playerId; }
	public static PlayerBankReference of(java.util.UUID playerId) { return new PlayerBankReference(playerId); }
	public IBankAccount get() { return BankAPI.getApi().accountOf(playerId); }
}
