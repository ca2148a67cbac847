// Stand-in.
package io.github.lightman314.lightmanscurrency.api.money;

import io.github.lightman314.lightmanscurrency.api.money.value.MoneyStorage;
import java.util.*;

public class MoneyAPI {
	private static final MoneyAPI API = new MoneyAPI();
	private final Map<UUID, MoneyStorage> wallets = new HashMap<>();
	public static MoneyAPI getApi() { return API; }
	/**
	 * A bare balance here, not Lightman's Currency's wallet-and-inventory handler.
	 */
	public MoneyStorage GetPlayersMoneyHandler(net.minecraft.world.entity.player.Player player) { return wallets.computeIfAbsent(player.getUUID(), id -> new MoneyStorage()); }
}
