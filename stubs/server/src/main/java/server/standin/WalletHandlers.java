package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wallet: each user's balances by currency type (0 coins, 1 diamonds, 10 game coins, 11 lucky
 * coins; all 0 until a test sets them with putBalance or the app's flows pay them), their record
 * lists (lucky coins paid are recorded on getCurrencyRecordList), the recharge products
 * (ProductInfo items, put in with putProduct), the exchange offers (diamonds to coins, coins to game
 * coins; put in with putExchange) and the orders the app creates. An order is verified (and its
 * product's coins recharged) only against a purchase that the store's billing stand-in reports paid
 * (putStorePurchase: the app's BillingServiceStandIn, which pays only when a test says so); every other
 * verification is refused. A test's own call (putRecharge) records coins as recharged, too. What a user recharged reaches the recharge progress
 * activities' tiers (their rewards are claimed once, activity/takeActivityProgressReward, coin
 * rewards paid into the balance) and ranks the user on the wealth board (RankHandlers). A call that
 * changes a user's balances pushes them the new values (CURRENCY_NOTIFY, as currency/get answers).
 */
public class WalletHandlers implements HandlerGroup {
    /** What one server keeps: balances (uid to currency type to value), records (uid to list name to items), products, orders. */
    static final class Wallet {
        final Map<Long, Map<Long, Long>> balances = new ConcurrentHashMap<>();
        final Map<Long, Map<String, List<Map<String, Object>>>> records = new ConcurrentHashMap<>();
        final List<Map<String, Object>> products = new CopyOnWriteArrayList<>();
        final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
        /** The store's paid purchases not verified yet: token to its order id and product (skuId). */
        final Map<String, List<String>> storePurchases = new ConcurrentHashMap<>();
        final Map<String, List<Map<String, Object>>> exchanges = new ConcurrentHashMap<>();
        final List<Map<String, Object>> firstChargeLevels = new CopyOnWriteArrayList<>();
        volatile long firstChargeEnd;
        final Map<String, List<Map<String, Object>>> payTypes = new ConcurrentHashMap<>();
        final Map<Long, Map<String, Object>> progressActivities = new ConcurrentHashMap<>();
        /** uid to the coins recharged (putRecharge), and uid to "activityCode/progressId" of the rewards taken. */
        final Map<Long, Long> recharged = new ConcurrentHashMap<>();
        final Map<Long, Set<String>> taken = new ConcurrentHashMap<>();
    }

    private static final Map<State, Wallet> WALLETS = Collections.synchronizedMap(new WeakHashMap<>());

    static Wallet wallet(State state) {
        return WALLETS.computeIfAbsent(state, s -> new Wallet());
    }

    public static void putBalance(StandInServer server, long uid, long currencyType, long value) {
        wallet(server.state).balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>()).put(currencyType, value);
    }

    /** Records a paid recharge of [coins] for the user (test-only: no order is paid here): the coins reach the balance. */
    public static void putRecharge(StandInServer server, long uid, long coins) {
        Wallet w = wallet(server.state);
        w.recharged.merge(uid, coins, Long::sum);
        w.balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>()).merge(0L, coins, Long::sum);
    }

    /** The recharge products on sale (ProductInfo's fields), as config/getProductConfig lists them. */
    public static List<Map<String, Object>> products(StandInServer server) {
        return List.copyOf(wallet(server.state).products);
    }

    /** A purchase the store paid (its order id, token and product, a skuId): pay/verifyOrder accepts it once. */
    public static void putStorePurchase(StandInServer server, String orderId, String token, String skuId) {
        wallet(server.state).storePurchases.put(token, List.of(orderId, skuId));
    }

    /** A copy of every user's balances, taken before a call. */
    static Map<Long, Map<Long, Long>> balances(State state) {
        Map<Long, Map<Long, Long>> copy = new HashMap<>();
        wallet(state).balances.forEach((uid, mine) -> copy.put(uid, new HashMap<>(mine)));
        return copy;
    }

    /** Pushes CURRENCY_NOTIFY (currency/get's answer) to each user whose balances a call changed, with the changed currencies. */
    static void notifyChanged(StandInServer server, Map<Long, Map<Long, Long>> before) {
        wallet(server.state).balances.forEach((uid, mine) -> {
            List<Map<String, Object>> info = new ArrayList<>();
            mine.forEach((type, value) -> {
                if (!value.equals(before.getOrDefault(uid, Map.of()).getOrDefault(type, 0L))) {
                    info.add(Map.of("currencyType", type, "currencyValue", value, "valueVersion", 0L));
                }
            });
            if (!info.isEmpty()) server.push(uid, "CURRENCY_NOTIFY", Map.of("uid", uid, "currencyInfo", info));
        });
    }

    /** The coins each user recharged. */
    static Map<Long, Long> recharged(State state) {
        return wallet(state).recharged;
    }

    /** Adds a record to one of the user's lists (the path's last part, e.g. getRechargeRecordList). */
    public static void putRecord(StandInServer server, long uid, String list, Map<String, Object> record) {
        wallet(server.state).records.computeIfAbsent(uid, u -> new ConcurrentHashMap<>())
                .computeIfAbsent(list, l -> new CopyOnWriteArrayList<>()).add(new HashMap<>(record));
    }

    /** Puts a recharge product (ProductInfo's fields: innerProductId, skuId, coin, productType ...) on sale. */
    public static void putProduct(StandInServer server, Map<String, Object> product) {
        wallet(server.state).products.add(new HashMap<>(product));
    }

    /**
     * Offers an exchange: kind "diamond" (GoldDiamondConfigInfo: id, diamondNum, goldNum, giftCoins) pays
     * diamondNum diamonds for goldNum + giftCoins coins; kind "gameCoin" (GoldGameCoinsConfigInfo: id,
     * goldNum, gameCoinNum, giftCoins, exchangeType) pays goldNum coins for gameCoinNum + giftCoins game coins.
     */
    public static void putExchange(StandInServer server, String kind, Map<String, Object> offer) {
        wallet(server.state).exchanges.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(new HashMap<>(offer));
    }

    /**
     * Offers the first-recharge package: its levels (RechargePackageLevelInfo: curPrice, additionalPrice,
     * rewardList), on sale for [leftMillis] from now.
     */
    public static void putFirstChargePackage(StandInServer server, List<Map<String, Object>> levels, long leftMillis) {
        Wallet w = wallet(server.state);
        w.firstChargeLevels.clear();
        levels.forEach(l -> w.firstChargeLevels.add(new HashMap<>(l)));
        w.firstChargeEnd = System.currentTimeMillis() + leftMillis;
    }

    /**
     * Runs a recharge progress activity (activity/getProgressActivityInfo; the wallet's daily recharge is
     * code 92): ActivityProgressRes' fields, its rewards in progressesRewardInfo (progressId, chargeCoinNum ...).
     */
    public static void putProgressActivity(StandInServer server, long activityCode, Map<String, Object> activity) {
        wallet(server.state).progressActivities.put(activityCode, new HashMap<>(activity));
    }

    /** Offers web checkout pay types (the page's own items, e.g. payType and name) in a country (its code). */
    public static void putPayTypes(StandInServer server, String countryCode, List<Map<String, Object>> types) {
        wallet(server.state).payTypes.put(countryCode, List.copyOf(types));
    }

    /** Exchanges by the offer [id] of [kind]: takes [payKey] of currency [from], gives [getKey] + giftCoins of [to]; 518 when short. */
    private static Object exchange(Call c, String kind, long id, long from, String payKey, long to, String getKey) {
        long uid = c.requireUid();
        Map<String, Object> offer = wallet(c.state).exchanges.getOrDefault(kind, List.of()).stream()
                .filter(o -> ((Number) o.get("id")).longValue() == id).findFirst()
                .orElseThrow(() -> new ApiError(506, "exchange " + id + " is not offered"));
        Map<Long, Long> mine = wallet(c.state).balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>());
        synchronized (mine) {
            long price = ((Number) offer.get(payKey)).longValue();
            long have = mine.getOrDefault(from, 0L);
            if (have < price) throw new ApiError(518, "not enough currency " + from);
            mine.put(from, have - price);
            mine.merge(to, ((Number) offer.get(getKey)).longValue() + ((Number) offer.getOrDefault("giftCoins", 0)).longValue(), Long::sum);
        }
        return Map.of();
    }

    /** A reward's resource type for lucky coins (the app's ProductTypeConstant.LUCKY_COINS). */
    private static final int LUCKY_COINS_REWARD = 55;

    /**
     * Pays [amount] lucky coins (currency 11) to the user and keeps the change, newest first, on their
     * currency record list (currency/getCurrencyRecordList, UserCurrencyRecordInfo's fields; op 1 adds).
     */
    static void addLuckyCoins(State state, long uid, long amount, String channel) {
        Wallet w = wallet(state);
        Map<Long, Long> mine = w.balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>());
        synchronized (mine) {
            long from = mine.getOrDefault(11L, 0L);
            mine.put(11L, from + amount);
            Map<String, Object> record = new HashMap<>(Map.of("orderId", "l" + state.nextId(), "channel", channel, "currencyType", 11,
                    "coinFrom", from, "coinTo", from + amount, "amount", amount, "op", 1, "recordTs", System.currentTimeMillis(), "reason", ""));
            w.records.computeIfAbsent(uid, u -> new ConcurrentHashMap<>())
                    .computeIfAbsent("getCurrencyRecordList", l -> new CopyOnWriteArrayList<>()).add(0, record);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> tiers(Map<String, Object> activity) {
        return (List<Map<String, Object>>) activity.getOrDefault("progressesRewardInfo", List.of());
    }

    @Override
    public void register(StandInServer server) {
        server.http("currency/get", c -> {
            long uid = c.requireUid();
            Map<Long, Long> mine = wallet(c.state).balances.getOrDefault(uid, Map.of());
            List<Map<String, Object>> info = new ArrayList<>();
            for (long type : c.longs("currencies")) {
                info.add(Map.of("currencyType", type, "currencyValue", mine.getOrDefault(type, 0L), "valueVersion", 0L));
            }
            return Map.of("uid", uid, "currencyInfo", info);
        });
        for (String list : List.of("getRechargeRecordList", "getCoinConsumeRecordList", "getDiamondRecordList",
                "getCurrencyRecordList", "getGameCoinConsumeRecordList")) {
            server.http("currency/" + list, c -> {
                List<Map<String, Object>> items = wallet(c.state).records.getOrDefault(c.requireUid(), Map.of()).getOrDefault(list, List.of());
                Long type = c.longOf("currencyType");
                Long limit = c.longOf("limit");
                return items.stream().filter(r -> type == null || !r.containsKey("currencyType")
                        || ((Number) r.get("currencyType")).longValue() == type).limit(limit == null ? Long.MAX_VALUE : limit).toList();
            });
        }
        // The products of each asked channel (channelIds), under the channel's id.
        server.http("config/getProductConfig", c -> {
            c.requireUid();
            Map<String, Object> channels = new HashMap<>();
            if (c.params.has("channelIds") && c.params.get("channelIds").isJsonArray()) {
                c.params.getAsJsonArray("channelIds").forEach(e -> channels.put(e.getAsString(),
                        Map.of("channelId", e.getAsString(), "productInfos", wallet(c.state).products)));
            }
            return Map.of("seqId", 0L, "channelLists", channels);
        });
        server.http("pay/createOrder", c -> {
            long uid = c.requireUid();
            String productId = c.string("innerProductId");
            if (productId == null || wallet(c.state).products.stream().noneMatch(p -> productId.equals(String.valueOf(p.get("innerProductId"))))) {
                throw new ApiError(506, "product " + productId + " is not on sale");
            }
            String orderId = "o" + c.state.nextId();
            wallet(c.state).orders.put(orderId, Map.of("uid", uid, "productId", productId, "channel", c.string("channel", "")));
            return Map.of("seqId", 0L, "innerOrderId", orderId);
        });
        // An order is paid by the store's purchase of its product (orderId, purchaseToken, skuId), once:
        // the product's coins are recharged into the balance.
        server.http("pay/verifyOrder", c -> {
            long uid = c.requireUid();
            Wallet w = wallet(c.state);
            String orderId = c.string("innerOrderId");
            Map<String, Object> order = orderId == null ? null : w.orders.get(orderId);
            if (order == null) throw new ApiError(506, "order " + orderId + " does not exist");
            Map<String, Object> product = w.products.stream().filter(p -> String.valueOf(p.get("innerProductId")).equals(order.get("productId")))
                    .findFirst().orElse(null);
            String skuId = c.string("skuId", "");
            List<String> paid = w.storePurchases.get(c.string("purchaseToken", ""));
            if (product == null || ((Number) order.get("uid")).longValue() != uid || !skuId.equals(String.valueOf(product.get("skuId")))
                    || paid == null || !paid.equals(List.of(c.string("orderId", ""), skuId))
                    || !w.storePurchases.remove(c.string("purchaseToken", ""), paid)) {
                throw new ApiError(1008, "order " + orderId + " is not paid");
            }
            long coins = ((Number) product.getOrDefault("coin", 0)).longValue();
            w.recharged.merge(uid, coins, Long::sum);
            w.balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>()).merge(0L, coins, Long::sum);
            return Map.of();
        });
        server.http("currency/getDiamondTransferGoldConfig", c -> {
            c.requireUid();
            return wallet(c.state).exchanges.getOrDefault("diamond", List.of());
        });
        server.http("config/getGoldGameGoldConfig", c -> {
            c.requireUid();
            return wallet(c.state).exchanges.getOrDefault("gameCoin", List.of());
        });
        server.http("currency/exchange/{id}", c -> exchange(c, "diamond", c.require("id"), 1L, "diamondNum", 0L, "goldNum"));
        server.http("currency/coin_exchange", c -> exchange(c, "gameCoin", c.require("id"), 0L, "goldNum", 10L, "gameCoinNum"));
        // No order is ever paid here, so no level of the package is completed.
        server.http("config/getFirstChargePackage", c -> {
            c.requireUid();
            Wallet w = wallet(c.state);
            List<Map<String, Object>> levels = new ArrayList<>();
            w.firstChargeLevels.forEach(l -> { Map<String, Object> level = new HashMap<>(l); level.put("isCompleted", false); levels.add(level); });
            return Map.of("rewardList", levels, "packageCount", levels.size(), "leftTime", Math.max(0L, w.firstChargeEnd - System.currentTimeMillis()));
        });
        // A recharge progress activity: the user's recharged coins, each tier reached (1) once they cover it, taken (2) once claimed.
        server.http("activity/getProgressActivityInfo", c -> {
            long uid = c.requireUid();
            long code = c.require("activityCode");
            Map<String, Object> activity = wallet(c.state).progressActivities.get(code);
            if (activity == null) return null;
            Map<String, Object> res = new HashMap<>(activity);
            long value = wallet(c.state).recharged.getOrDefault(uid, 0L);
            Set<String> taken = wallet(c.state).taken.getOrDefault(uid, Set.of());
            List<Map<String, Object>> rewards = new ArrayList<>();
            for (Map<String, Object> r : tiers(activity)) {
                Map<String, Object> reward = new HashMap<>(r);
                reward.put("rewardStatus", taken.contains(code + "/" + r.get("progressId")) ? 2
                        : value >= ((Number) r.get("chargeCoinNum")).longValue() ? 1 : 0);
                rewards.add(reward);
            }
            res.put("progressesRewardInfo", rewards);
            res.put("progressValue", value);
            return res;
        });
        // Claims reached tiers' rewards once each; coin rewards (rewardResourceType 0) are paid into the balance,
        // lucky coins (55) into the lucky coins, with a record.
        server.http("activity/takeActivityProgressReward", c -> {
            long uid = c.requireUid();
            long code = c.require("activityCode");
            Wallet w = wallet(c.state);
            Map<String, Object> activity = w.progressActivities.get(code);
            if (activity == null) throw new ApiError(506, "no activity " + code);
            Set<String> taken = w.taken.computeIfAbsent(uid, u -> ConcurrentHashMap.newKeySet());
            for (long id : c.longs("progress")) {
                Map<String, Object> tier = tiers(activity).stream().filter(r -> ((Number) r.get("progressId")).longValue() == id)
                        .findFirst().orElseThrow(() -> new ApiError(506, "no progress " + id));
                if (w.recharged.getOrDefault(uid, 0L) < ((Number) tier.get("chargeCoinNum")).longValue()) throw new ApiError(506, "progress " + id + " not reached");
                if (!taken.add(code + "/" + id)) throw new ApiError(506, "progress " + id + " already taken");
                for (Object p : (List<?>) tier.getOrDefault("rewardPackage", List.of())) {
                    Map<?, ?> item = (Map<?, ?>) p;
                    int type = ((Number) item.get("rewardResourceType")).intValue();
                    long num = ((Number) item.get("rewardNum")).longValue();
                    if (type == 0) {
                        w.balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>()).merge(0L, num, Long::sum);
                    } else if (type == LUCKY_COINS_REWARD) {
                        addLuckyCoins(c.state, uid, num, String.valueOf(activity.getOrDefault("rewardChannel", "")).isEmpty()
                                ? String.valueOf(activity.getOrDefault("nameEn", "")) : String.valueOf(activity.get("rewardChannel")));
                    }
                }
            }
            return Map.of();
        });
        // The third-party (web checkout) pay types of the asked country: none unless a test puts them in
        // with putPayTypes, and with none the app keeps to the store's billing.
        server.http("payermax/getPayType", c -> {
            c.requireUid();
            return wallet(c.state).payTypes.getOrDefault(c.string("countryCode", ""), List.of());
        });
        // The user's paid orders not yet reported to the app's statistics: none, as no order is paid here.
        server.http("payermax/getNeedReportOrders", c -> {
            c.requireUid();
            return List.of();
        });
    }
}
