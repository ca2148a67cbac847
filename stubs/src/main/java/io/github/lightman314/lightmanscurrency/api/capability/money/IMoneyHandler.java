// Stand-in.
package io.github.lightman314.lightmanscurrency.api.capability.money;

import io.github.lightman314.lightmanscurrency.api.money.value.MoneyValue;

public interface IMoneyHandler extends io.github.lightman314.lightmanscurrency.api.money.value.holder.IMoneyViewer {
	MoneyValue insertMoney(MoneyValue insertAmount, boolean simulation);
	MoneyValue extractMoney(MoneyValue extractAmount, boolean simulation);
}
