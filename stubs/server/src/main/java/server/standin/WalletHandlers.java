package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wallet: each user's balances by currency type (0 coins, 1 diamonds, 10 game coins, 11 lucky
 * coins; all 0 until a test sets them with putBalance), their record lists, the recharge products
 * (ProductInfo items, put in with putProduct) and the orders the app creates. No payment service
 * stands behind it: an order stays unpaid, so verifying it is refused.
 */
public class WalletHandlers implements HandlerGroup {
    /** What one server keeps: balances (uid to currency type to value), records (uid to list name to items), products, orders. */
    static final class Wallet {
        final Map<Long, Map<Long, Long>> balances = new ConcurrentHashMap<>();
        final Map<Long, Map<String, List<Map<String, Object>>>> records = new ConcurrentHashMap<>();
        final List<Map<String, Object>> products = new CopyOnWriteArrayList<>();
        final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    }

    private static final Map<State, Wallet> WALLETS = Collections.synchronizedMap(new WeakHashMap<>());

    static Wallet wallet(State state) {
        return WALLETS.computeIfAbsent(state, s -> new Wallet());
    }

    public static void putBalance(StandInServer server, long uid, long currencyType, long value) {
        wallet(server.state).balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>()).put(currencyType, value);
    }

    /** Adds a record to one of the user's lists (the path's last part, e.g. getRechargeRecordList). */
    public static void putRecord(StandInServer server, long uid, String list, Map<String, Object> record) {
        wallet(server.state).records.computeIfAbsent(uid, u -> new ConcurrentHashMap<>())
                .computeIfAbsent(list, l -> new CopyOnWriteArrayList<>()).add(new HashMap<>(record));
    }

    /** Puts a recharge product (ProductInfo's fields: productId, skuId, coin, productType ...) on sale. */
    public static void putProduct(StandInServer server, Map<String, Object> product) {
        wallet(server.state).products.add(new HashMap<>(product));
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
                return items.stream().filter(r -> type == null || !r.containsKey("currencyType")
                        || ((Number) r.get("currencyType")).longValue() == type).toList();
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
            if (productId == null || wallet(c.state).products.stream().noneMatch(p -> productId.equals(String.valueOf(p.get("productId"))))) {
                throw new ApiError(506, "product " + productId + " is not on sale");
            }
            String orderId = "o" + c.state.nextId();
            wallet(c.state).orders.put(orderId, Map.of("uid", uid, "productId", productId, "channel", c.string("channel", "")));
            return Map.of("seqId", 0L, "innerOrderId", orderId);
        });
        server.http("pay/verifyOrder", c -> {
            c.requireUid();
            String orderId = c.string("innerOrderId");
            if (orderId == null || !wallet(c.state).orders.containsKey(orderId)) throw new ApiError(506, "order " + orderId + " does not exist");
            throw new ApiError(1008, "order " + orderId + " is not paid");
        });
        // The third-party pay types of the country: none here, so the app keeps to the store's billing.
        server.http("payermax/getPayType", c -> {
            c.requireUid();
            return List.of();
        });
    }
}
