// Stand-in.
package io.github.lightman314.lightmanscurrency.api.money.value.holder;

public interface IMoneyViewer {
	io.github.lightman314.lightmanscurrency.api.money.value.MoneyView getStoredMoney();
}
