// Stand-in.
package io.github.lightman314.lightmanscurrency.api.money.value;

public abstract class MoneyValue {
	public abstract String getUniqueName();
	public abstract long getCoreValue();
	public abstract String getString();
	public boolean isEmpty() { return getCoreValue() <= 0; }
}
