// Stand-in.
package io.github.lightman314.lightmanscurrency.api.money.bank.reference;

public abstract class BankReference {
	public abstract io.github.lightman314.lightmanscurrency.api.money.bank.IBankAccount get();
}
