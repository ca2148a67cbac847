// Stand-in.
package io.github.lightman314.lightmanscurrency.api.money.bank;

import io.github.lightman314.lightmanscurrency.api.money.value.*;
import io.github.lightman314.lightmanscurrency.api.money.value.builtin.CoinValue;

public interface IBankAccount {
	MoneyStorage getMoneyStorage();
	default void depositMoney(MoneyValue amount) { getMoneyStorage().insertMoney(amount, false); }
	// Returns what was taken.
	default MoneyValue withdrawMoney(MoneyValue amount) {
		long left = getMoneyStorage().extractMoney(amount, false).getCoreValue();
		return CoinValue.fromNumber(((CoinValue) amount).getChain(), amount.getCoreValue() - left);
	}
}
