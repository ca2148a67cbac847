// Stand-in.
package io.github.lightman314.lightmanscurrency.api.money.value;

import io.github.lightman314.lightmanscurrency.api.money.value.builtin.CoinValue;

public class MoneyStorage extends MoneyView implements io.github.lightman314.lightmanscurrency.api.capability.money.IMoneyHandler {
	public MoneyView getStoredMoney() { return this; }
	public MoneyValue insertMoney(MoneyValue insertAmount, boolean simulation) { return move(insertAmount, insertAmount.getCoreValue(), simulation); }
	public MoneyValue extractMoney(MoneyValue extractAmount, boolean simulation) { return move(extractAmount, -extractAmount.getCoreValue(), simulation); }
	// Returns what could not be moved: nothing on insert, what the storage lacks on extract.
	private MoneyValue move(MoneyValue amount, long change, boolean simulation) {
		String chain = ((CoinValue) amount).getChain();
		long held = valueOf(amount.getUniqueName()).getCoreValue();
		long after = Math.max(0, held + change);
		if (!simulation) values.put(amount.getUniqueName(), CoinValue.fromNumber(chain, after));
		return CoinValue.fromNumber(chain, after - held - change);
	}
}
