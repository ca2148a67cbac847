// Stand-in.
package io.github.lightman314.lightmanscurrency.api.money.value.builtin;

public class CoinValue extends io.github.lightman314.lightmanscurrency.api.money.value.MoneyValue {
	private final String chain;
	private final long value;
	private CoinValue(String chain, long value) { this.chain = chain; this.value = value; }
	public static CoinValue fromNumber(String chain, long value) { return new CoinValue(chain, value); }
	public String getChain() { return chain; }
	public String getUniqueName() { return "coin!" + chain; }
	public long getCoreValue() { return value; }
	/**
	 * A plain number plus pièces, not Lightman's coin-chain display.
	 */
	public String getString() { return value + " pièces"; }
}
