package com.example.estatemod.integration;

import com.example.estatemod.EstateMod;
import com.example.estatemod.economy.IEconomyProvider;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Bridges to Lightman's Currency 2.3.x through the PUBLIC API, fully
 * reflectively — so LC is never a compile dependency.
 *
 * <h3>Storage model (hybrid): wallet + bank</h3>
 * <ul>
 *   <li><b>When the player is online</b> balances are read and changed through
 *       their IMoneyHandler (the "wallet").</li>
 *   <li><b>When the player is offline</b> there is no handler, so balances are
 *       read and changed in their bank account (PlayerBankReference/IBankAccount).</li>
 * </ul>
 * Money is stored as CoinValue("main", count).
 *
 * Reflection resolves every API member once; any failure logs once and
 * disables the provider, which then returns 0 and denies withdraw().
 */
public class LightmansCurrencyProvider implements IEconomyProvider {

    public static final String MOD_ID = "lightmanscurrency";

    /** Coin chain key used for every amount handled by this provider. */
    private static final String MAIN_CHAIN = "main";

    private static final String PKG = "io.github.lightman314.lightmanscurrency.api.money.";

    /**
     * Groups thousands and keeps no fraction digits, so 1234.6 formats as "1,235".
     */
    private final DecimalFormat fmt = new DecimalFormat("#,##0");

    /**
     * Once set, this is never cleared here: getBalance returns 0, withdraw returns false, deposit
     * does nothing and format uses the local pattern.
     */
    private boolean failed = false;
    /**
     * Set only at the end of ensureInit, so a throw partway through leaves it false and the caller
     * disables the provider.
     */
    private boolean initialized = false;

    // MoneyAPI singleton + commands
    private Object moneyApi;
    private Method mMoneyGetApi;
    private Method mGetPlayersHandler;   // GetPlayersMoneyHandler(Player)
    private Method mGetStoredMoney;      // IMoneyViewer -> MoneyView
    private Method mInsertMoney;         // (MoneyValue, simulate)
    private Method mExtractMoney;        // (MoneyValue, simulate)
    // MoneyView
    private Method mViewValueOf;         // valueOf(String)
    private Method mViewAllValues;       // allValues()
    // MoneyValue / CoinValue
    private Method mCoinFromNumber;      // CoinValue.fromNumber(String, long)
    private Method mMvGetUniqueName;     // getUniqueName()
    private Method mMvGetCoreValue;      // getCoreValue()
    private Method mMvGetString;         // getString()  (localized display, may be null)
    private Method mMvIsEmpty;           // isEmpty()
    // Bank API (offline persistence)
    private Object bankApi;
    private Method mBankGetApi;          // BankAPI.getApi()
    private Method mPlayerRefOf;         // PlayerBankReference.of(UUID)
    private Method mRefGet;              // BankReference.get() -> IBankAccount
    private Method mAccGetStorage;       // IBankAccount.getMoneyStorage() -> MoneyStorage
    private Method mAccDeposit;          // depositMoney(MoneyValue)
    private Method mAccWithdraw;         // withdrawMoney(MoneyValue)
    // MoneyStorage
    private Method mStorageValueOf;      // valueOf(String)
    private Method mStorageAllValues;    // allValues()

    @Override public String id() { return MOD_ID; }

    @Override
    public double getBalance(UUID account) {
        // A disabled provider reports an empty balance, which makes every withdraw check deny.
        if (failed) return 0;
        try {
            ensureInit();
            Object handler = onlineHandler(account);
            if (handler != null) {
                Object view = mGetStoredMoney.invoke(handler);
                double total = sumView(view);
                EstateMod.LOGGER.debug("[EstateMod] LC balance (online wallet+bank) for {} = {}",
                        account, total);
                return total;
            }
            Object acc = bankAccount(account);
            // A player with no bank account counts as having a zero balance, not as an error.
            if (acc == null) return 0;
            Object storage = mAccGetStorage.invoke(acc);
            double total = sumStorage(storage);
            EstateMod.LOGGER.debug("[EstateMod] LC balance (offline bank) for {} = {}",
                    account, total);
            return total;
        } catch (Throwable t) {
            disable("getBalance", t);
            return 0;
        }
    }

    /** Checks the balance first, then takes the rounded-up amount from the online
     *  handler, or from the bank account when the player is offline. A partial
     *  take is refunded and reported as a failure. */
    @Override
    public boolean withdraw(UUID account, double amount) {
        if (failed) return false;
        // Zero or negative amounts succeed without touching any balance, so a free price always
        // passes.
        if (amount <= 0) return true;
        try {
            ensureInit();
            // Rounds up so a fractional price is never undercharged: 12.01 takes 13 coins.
            long need = (long) Math.ceil(amount);
            // A balance below the rounded amount denies before anything is taken. An error inside
            // getBalance disables the provider and returns 0, which also denies.
            double bal = getBalance(account);
            if (bal < need) {
                EstateMod.LOGGER.debug(
                        "[EstateMod] LC withdraw denied for {}: balance {} < need {}",
                        account, bal, need);
                return false;
            }
            Object value = coinValue(need);
            Object handler = onlineHandler(account);
            if (handler != null) {
                // simulate=false really extracts; the returned value is the part that could not be
                // taken.
                Object leftover = mExtractMoney.invoke(handler, value, false);
                long notExtracted = coreOf(leftover);
                if (notExtracted > 0) {
                    // Couldn't take the full amount — refund the partial.
                    EstateMod.LOGGER.warn(
                            "[EstateMod] LC partial extract for {} (leftover {}). Refunding.",
                            account, notExtracted);
                    // Refunds only what was actually taken: need 10 with leftover 4 puts 6 back. A
                    // leftover of at least need means nothing was taken, so nothing is refunded.
                    if (notExtracted < need) {
                        mInsertMoney.invoke(handler, coinValue(need - notExtracted), false);
                    }
                    return false;
                }
                return true;
            }
            // Offline: pull from the bank account.
            Object acc = bankAccount(account);
            if (acc == null) return false;
            Object taken = mAccWithdraw.invoke(acc, value);
            long takenCore = coreOf(taken);
            // withdrawMoney returns what was taken; taking at least the full need counts as
            // success.
            if (takenCore >= need) return true;
            // A partial take is deposited back and the withdraw is reported as failed.
            if (takenCore > 0) {
                mAccDeposit.invoke(acc, coinValue(takenCore));           // refund partial
            }
            return false;
        } catch (Throwable t) {
            disable("withdraw", t);
            return false;
        }
    }

    @Override
    public boolean deposit(UUID account, double amount) {
        if (failed || amount <= 0) return !failed;
        try {
            ensureInit();
            // Rounds down, so 12.99 deposits 12 coins.
            Object value = coinValue((long) Math.floor(amount));
            Object handler = onlineHandler(account);
            if (handler != null) {
                mInsertMoney.invoke(handler, value, false);
                return true;
            }
            Object acc = bankAccount(account);
            // With no handler and no bank account, nothing is deposited.
            if (acc != null) mAccDeposit.invoke(acc, value);
            return acc != null;
        } catch (Throwable t) {
            disable("deposit", t);
            return false;
        }
    }

    @Override
    public boolean transfer(UUID from, UUID to, double amount) {
        // The payer is charged first; the payee is credited with the coins taken only when the
        // charge succeeded, else they go back, even if that credit disabled the provider.
        if (!withdraw(from, amount)) return false;
        if (deposit(to, Math.ceil(amount))) return true;
        boolean disabled = failed;
        failed = false;
        deposit(from, Math.ceil(amount));
        failed |= disabled;
        return false;
    }

    @Override
    public String format(double amount) {
        // Try LC's own localized formatting, fall back to ¢.
        if (!failed) {
            try {
                ensureInit();
                // Only used when getString() was found during binding.
                if (mMvGetString != null) {
                    Object mv = coinValue((long) Math.floor(amount));
                    Object s = mMvGetString.invoke(mv);
                    // A non-string or blank result falls back to the local format.
                    if (s instanceof String str && !str.isBlank()) return str;
                }
            } catch (Throwable ignored) {
                // fall through to ¢
            }
        }
        // 1500.0 becomes "1,500¢".
        return fmt.format(amount) + "¢";
    }

    // -------------------------------------------------------------------------

    private void ensureInit() throws Exception {
        // Binding runs once; after success every call reuses the cached Method handles.
        if (initialized) return;

        // ── MoneyAPI ──────────────────────────────────────────────────────
        Class<?> moneyApiClass = Class.forName(PKG + "MoneyAPI");
        mMoneyGetApi = moneyApiClass.getMethod("getApi");
        // Static accessor, invoked with a null receiver. The singleton is the receiver for
        // GetPlayersMoneyHandler in onlineHandler.
        moneyApi = mMoneyGetApi.invoke(null);
        mGetPlayersHandler = moneyApiClass.getMethod("GetPlayersMoneyHandler", Player.class);

        Class<?> moneyHandlerClass =
                Class.forName("io.github.lightman314.lightmanscurrency.api.capability.money.IMoneyHandler");
        Class<?> moneyValueClass =
                Class.forName("io.github.lightman314.lightmanscurrency.api.money.value.MoneyValue");
        mInsertMoney = moneyHandlerClass.getMethod("insertMoney", moneyValueClass, boolean.class);
        mExtractMoney = moneyHandlerClass.getMethod("extractMoney", moneyValueClass, boolean.class);

        Class<?> moneyViewerClass =
                Class.forName("io.github.lightman314.lightmanscurrency.api.money.value.holder.IMoneyViewer");
        mGetStoredMoney = moneyViewerClass.getMethod("getStoredMoney");

        mMvGetUniqueName = moneyValueClass.getMethod("getUniqueName");
        mMvGetCoreValue = moneyValueClass.getMethod("getCoreValue");
        // Optional member: if it is missing, the field stays null and callers check for that
        // instead of failing the whole binding.
        try { mMvGetString = moneyValueClass.getMethod("getString"); } catch (NoSuchMethodException ignored) { }
        mMvIsEmpty = moneyValueClass.getMethod("isEmpty");

        Class<?> moneyViewClass =
                Class.forName("io.github.lightman314.lightmanscurrency.api.money.value.MoneyView");
        mViewValueOf = moneyViewClass.getMethod("valueOf", String.class);
        // Optional as well; when it is null, sumView falls back to a main-chain-only lookup.
        try { mViewAllValues = moneyViewClass.getMethod("allValues"); } catch (NoSuchMethodException ignored) { }

        Class<?> coinValueClass =
                Class.forName("io.github.lightman314.lightmanscurrency.api.money.value.builtin.CoinValue");
        mCoinFromNumber = coinValueClass.getMethod("fromNumber", String.class, long.class);

        // ── BankAPI (offline persistence) ─────────────────────────────────
        Class<?> bankApiClass = Class.forName("io.github.lightman314.lightmanscurrency.api.money.bank.BankAPI");
        mBankGetApi = bankApiClass.getMethod("getApi");
        bankApi = mBankGetApi.invoke(null);

        Class<?> playerRefClass =
                Class.forName("io.github.lightman314.lightmanscurrency.api.money.bank.reference.builtin.PlayerBankReference");
        mPlayerRefOf = playerRefClass.getMethod("of", UUID.class);
        Class<?> bankRefClass =
                Class.forName("io.github.lightman314.lightmanscurrency.api.money.bank.reference.BankReference");
        mRefGet = bankRefClass.getMethod("get");

        Class<?> accountClass =
                Class.forName("io.github.lightman314.lightmanscurrency.api.money.bank.IBankAccount");
        mAccGetStorage = accountClass.getMethod("getMoneyStorage");
        mAccDeposit = accountClass.getMethod("depositMoney", moneyValueClass);
        mAccWithdraw = accountClass.getMethod("withdrawMoney", moneyValueClass);

        Class<?> storageClass =
                Class.forName("io.github.lightman314.lightmanscurrency.api.money.value.MoneyStorage");
        mStorageValueOf = storageClass.getMethod("valueOf", String.class);
        // Optional as well; when it is null, sumStorage falls back to a main-chain-only lookup.
        try { mStorageAllValues = storageClass.getMethod("allValues"); } catch (NoSuchMethodException ignored) { }

        // Set last so a half-finished binding is never treated as complete.
        initialized = true;
        EstateMod.LOGGER.info("[EstateMod] Lightman's Currency API bound successfully "
                + "(hybrid wallet+bank, 2.3.x).");
    }

    /** The player's online IMoneyHandler (wallet), or null if they're offline. */
    private Object onlineHandler(UUID account) throws Exception {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no running server, the player is treated as offline and the bank path is used.
        if (server == null) return null;
        ServerPlayer player = server.getPlayerList().getPlayer(account);
        // An offline player has no handler, which routes callers to the bank account.
        if (player == null) return null;
        return mGetPlayersHandler.invoke(moneyApi, player);
    }

    /** The player's persistent LC bank account, or null if unavailable. */
    private Object bankAccount(UUID id) throws Exception {
        // Static factory, hence the null receiver.
        Object ref = mPlayerRefOf.invoke(null, id);
        if (ref == null) return null;
        return mRefGet.invoke(ref);
    }

    /** CoinValue of {@code core} coins on the main chain. */
    private Object coinValue(long core) throws Exception {
        return mCoinFromNumber.invoke(null, MAIN_CHAIN, core);
    }

    private boolean isEmpty(Object moneyValue) throws Exception {
        if (moneyValue == null) return true;
        Object v = mMvIsEmpty.invoke(moneyValue);
        return v instanceof Boolean b ? b : ((Number) mMvGetCoreValue.invoke(moneyValue)).longValue() <= 0;
    }

    private long coreOf(Object moneyValue) throws Exception {
        if (moneyValue == null) return 0;
        Object v = mMvGetCoreValue.invoke(moneyValue);
        // A missing or non-numeric core value reads as 0.
        return v instanceof Number n ? n.longValue() : 0;
    }

    /** Sums a MoneyView — uses allValues() when available, otherwise falls
     *  back to valueOf(...) for the main coin only. */
    private double sumView(Object view) throws Exception {
        if (view == null) return 0;
        if (mViewAllValues != null) {
            Object list = mViewAllValues.invoke(view);
            return sumMoneyList(list);
        }
        // No allValues(): query by unique name — derive it from CoinValue("main", 1)
        // so the name isn't hard-coded.
        Object probe = coinValue(1L);
        String unique = (String) mMvGetUniqueName.invoke(probe);
        Object mv = mViewValueOf.invoke(view, unique);
        // In this fallback only the main chain is counted.
        return ((Number) mMvGetCoreValue.invoke(mv)).doubleValue();
    }

    private double sumStorage(Object storage) throws Exception {
        if (storage == null) return 0;
        if (mStorageAllValues != null) {
            Object list = mStorageAllValues.invoke(storage);
            return sumMoneyList(list);
        }
        // Same fallback as above: query by unique name.
        Object probe = coinValue(1L);
        String unique = (String) mMvGetUniqueName.invoke(probe);
        Object mv = mStorageValueOf.invoke(storage, unique);
        return ((Number) mMvGetCoreValue.invoke(mv)).doubleValue();
    }

    private double sumMoneyList(Object list) throws Exception {
        // Anything other than a List sums to 0. Null entries and non-numeric core values are
        // skipped.
        if (!(list instanceof List<?> l)) return 0;
        double total = 0d;
        for (Object mv : l) {
            if (mv == null) continue;
            Object core = mMvGetCoreValue.invoke(mv);
            if (core instanceof Number n) total += n.doubleValue();
        }
        return total;
    }

    private void disable(String where, Throwable t) {
        // Logs only the first failure; later errors arrive with failed already set and stay
        // silent.
        if (!failed) {
            failed = true;
            EstateMod.LOGGER.error("[EstateMod] Lightman's Currency integration failed at {} — "
                    + "falling back to internal wallet for safety. Error: {}", where, t.toString(), t);
        }
    }
}
