// Stand-in.
package io.github.lightman314.lightmanscurrency.api.money.value;

import io.github.lightman314.lightmanscurrency.api.money.value.builtin.CoinValue;
import java.util.*;

public class MoneyView {
	protected final Map<String, CoinValue> values = new LinkedHashMap<>();
	public MoneyValue valueOf(String uniqueName) { return values.getOrDefault(uniqueName, CoinValue.fromNumber("main", 0)); }
	public List<MoneyValue> allValues() { return List.copyOf(values.values()); }
}
