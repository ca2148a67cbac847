// Stand-in.
package io.github.lightman314.lightmanscurrency.api.money.bank;

import io.github.lightman314.lightmanscurrency.api.money.value.MoneyStorage;
import java.util.*;

public class BankAPI {
	private static final BankAPI API = new BankAPI();
	private final Map<UUID, MoneyStorage> accounts = new HashMap<>();
	public static BankAPI getApi() { return API; }
	public IBankAccount accountOf(UUID owner) { return () -> accounts.computeIfAbsent(owner, id -> new MoneyStorage()); }
}
