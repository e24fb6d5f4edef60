package server.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The store: the goods on sale (StoreGoodsInfo's fields: id, goodsType, goldCoins, name, url,
 * previewUrl, dynamicResourceUrl, validPeriod ...; none until a test puts them in with
 * putStoreGood, each in the store page it names, 0 the store, 1 the love store; the rings, goods
 * type 4, are also listed by goods/getRingGoodsList) and the goods each
 * user owns. Buying pays the good's price from the buyer's coins (518 when short) and puts the
 * good into the buyer's goods, giving it puts it into the receiver's; a piece of pair goods (one of
 * a good's childGoodsList, which the buyer picks to give to the cp) goes to the buyer's cp, as given; an owned good is worn (op 1,
 * the one worn of its type) or taken off (op 0). Good (vanity) ids are sold at their prices
 * (GoodIdPrice's fields: discountId, price, discount, duration in ms; put in with putGoodId): an id
 * another user holds is refused with 915, one not on sale with 916; the buyer pays the chosen price
 * in coins and holds the id for its duration (one id a user: a new one replaces the old; buying the
 * id the user holds renews it). goods/getUserGoodsList answers a user's goods (otherId, else the
 * caller's) as the backpack reads them: list1 to list11, grouped by kind (GOODS_LISTS);
 * goods/getActivityMaxLevelGoodsList answers the same lists empty (no VIP/SVIP/level activity runs).
 * goods/useMyPackage uses a good item of the caller's backpack (GiftHandlers) into the goods here,
 * a custom id item (location: the id, free or the user's) as the id the user holds for the item's value in
 * seconds, a letter id item as the user's strGoodIdInfo (917 when another user has it), a room id item
 * (giftInfo) as the good id of the user's room (room config 78; 917 when another room has it);
 * goods/batchUseMyPackage sends one to others (a gift item onto their gift walls, told as a sent gift is
 * with GIFT_SEND_NOTIFY, a good into their goods).
 * A custom id item sent to another user (useMyPackage's receiverUid, or batchUseMyPackage with the id as
 * scName) waits as a GiftGoodId (GIFT_GOOD_ID_NOTIFY tells the receiver; goods/getGiftGoodId answers the
 * oldest one) until goods/hangingGiftGoodId receives it (type 1: the receiver holds the id) or rejects it
 * (type 2: the item goes back to the sender's backpack).
 * goods/getGiftGoodsInWindow answers the goods two users gave each other in the store (goods/giftGoods),
 * counted per good as GiftGoodsInfo: send from uid1 to uid2, receive from uid2 to uid1 (onlyQueryRing 1: rings only).
 * goods/getGiftGoods answers the goods a user (uid) was given by anyone, counted the same way (the profile's gift goods).
 * goods/batchGetGoodsInfoByIdIgnoreRegion answers, for each {uid, ids} asked, the goods of those ids (such as the rank
 * marks a profile's tagIds name), by the uid.
 */
public class StoreHandlers implements HandlerGroup {
    static final int NO_USE = 0, USE = 1;
    static final long RING = 4, PERMANENT = -1;
    /** Backpack item kinds (the app's PackageItemType) and what a receiver does with a sent id (GiftGoodIdOpType). */
    static final long GOOD_ITEM = 1, GIFT_ITEM = 2, CUSTOM_ID = 4, LETTER_ID = 5, ROOM_GOOD_ID = 6, RECEIVE = 1, REJECT = 2;
    /** The room config that holds a room's good id (GLOBAL_ROOM_GOOD_ID: RoomGoodIdConfig, {goodId}). */
    static final int ROOM_GOOD_ID_CONFIG = 78;

    /** What one server keeps: the goods on sale (with their store page) and each user's goods. */
    static final class Store {
        final List<Map<String, Object>> goods = new CopyOnWriteArrayList<>();
        final Map<Long, List<Map<String, Object>>> owned = new ConcurrentHashMap<>();
        /** Good ids on sale (goodId to its prices) and the id each user holds (uid to goodId, uid, expire). */
        final Map<Long, List<Map<String, Object>>> goodIds = new ConcurrentHashMap<>();
        final Map<Long, Map<String, Object>> heldIds = new ConcurrentHashMap<>();
        /** Goods given (goods/giftGoods): from, to, goodsId. */
        final List<Map<String, Object>> given = new CopyOnWriteArrayList<>();
        /** Custom ids sent and not yet answered: GiftGoodId's fields, the receiver (to) and the sent item. */
        final List<Map<String, Object>> sentIds = new CopyOnWriteArrayList<>();
        final AtomicLong nextSentId = new AtomicLong(1);
    }

    private static final Map<State, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    static Store store(State state) {
        return STORES.computeIfAbsent(state, s -> new Store());
    }

    /** Puts a good on sale in the store page [storeType] (0 the store, 1 the love store). */
    public static void putStoreGood(StandInServer server, long storeType, Map<String, Object> good) {
        Map<String, Object> copy = new HashMap<>(good);
        copy.put("storeType", storeType);
        store(server.state).goods.add(copy);
    }

    /** Puts the good id [goodId] on sale at [prices] (discountId, price, discount, duration). */
    public static void putGoodId(StandInServer server, long goodId, List<Map<String, Object>> prices) {
        store(server.state).goodIds.put(goodId, new CopyOnWriteArrayList<>(prices));
    }

    /** The goods the user owns (goodsId, goodsType, status (1 worn), expireTime: seconds left or -1, the good's urls). */
    public static List<Map<String, Object>> ownedGoods(StandInServer server, long uid) {
        return owned(server.state, uid);
    }

    static List<Map<String, Object>> owned(State state, long uid) {
        return store(state).owned.computeIfAbsent(uid, u -> new CopyOnWriteArrayList<>());
    }

    private static long number(Map<String, Object> map, String key) {
        Object v = map.get(key);
        return v instanceof Number n ? n.longValue() : 0L;
    }

    private static Map<String, Object> good(State state, long goodsId) {
        Map<String, Object> good = store(state).goods.stream().filter(g -> number(g, "id") == goodsId).findFirst().orElse(null);
        if (good == null) good = pairPiece(state, goodsId);
        if (good == null) throw new ApiError(506, "good " + goodsId + " is not on sale");
        return good;
    }

    /** A piece of pair goods on sale (one of a good's childGoodsList), or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> pairPiece(State state, long goodsId) {
        for (Map<String, Object> g : store(state).goods) {
            if (!(g.get("childGoodsList") instanceof List<?> pieces)) continue;
            for (Object piece : pieces) {
                if (piece instanceof Map<?, ?> m && number((Map<String, Object>) m, "id") == goodsId) return (Map<String, Object>) m;
            }
        }
        return null;
    }

    /**
     * Pays the good's price from [payer]'s coins (currency 0); 518 when they are short. The spending is
     * the newest row of the payer's coin consumption records (UserCoinConsumeRecordInfo's fields).
     */
    private static void pay(State state, long payer, Map<String, Object> good) {
        long price = number(good, "goldCoins");
        Map<Long, Long> coins = WalletHandlers.wallet(state).balances.computeIfAbsent(payer, u -> new ConcurrentHashMap<>());
        long balance;
        synchronized (coins) {
            balance = coins.getOrDefault(0L, 0L);
            if (balance < price) throw new ApiError(518, "not enough coins");
            coins.put(0L, balance - price);
        }
        Map<String, Object> record = new HashMap<>(Map.of("amount", price, "coinFrom", balance, "coinTo", balance - price, "orderId", "",
                "channel", "store", "recordTs", System.currentTimeMillis(), "productId", number(good, "id"),
                "productType", number(good, "goodsType"), "productNum", 1));
        if (good.get("name") != null) record.put("productName", good.get("name"));
        if (good.get("url") != null) record.put("productIcon", good.get("url"));
        WalletHandlers.wallet(state).records.computeIfAbsent(payer, u -> new ConcurrentHashMap<>())
                .computeIfAbsent("getCoinConsumeRecordList", l -> new CopyOnWriteArrayList<>()).add(0, record);
    }

    /**
     * Puts the good into [uid]'s goods, or adds its valid period to the one the user has. expireTime is
     * the seconds left, as the app shows it (days left), -1 for ever: a permanent good (validPeriod -1)
     * makes the user's good permanent, and a permanent good stays so. The stand-in lets no good run out.
     */
    private static void give(State state, long uid, Map<String, Object> good) {
        long id = number(good, "id");
        long period = number(good, "validPeriod");
        List<Map<String, Object>> mine = owned(state, uid);
        synchronized (mine) {
            Map<String, Object> have = mine.stream().filter(g -> number(g, "goodsId") == id).findFirst().orElse(null);
            if (have != null) {
                long left = number(have, "expireTime");
                have.put("expireTime", left == PERMANENT || period == PERMANENT ? PERMANENT : Math.max(left, 0) + period);
                return;
            }
            Map<String, Object> item = new HashMap<>();
            item.put("goodsId", id);
            item.put("uid", uid);
            item.put("goodsType", number(good, "goodsType"));
            item.put("status", NO_USE);
            item.put("expireTime", period);
            for (String key : List.of("url", "previewUrl", "dynamicResourceUrl", "name")) item.put(key, good.getOrDefault(key, ""));
            mine.add(item);
        }
    }

    /**
     * The kinds of goods in the order goods/getUserGoodsList groups a user's goods (list1 to list10,
     * the backpack's in-use tabs: car, frame, theme, entry effect, chat bubble, home dynamic, ring,
     * mic voiceprint, moment background, information card); list11 holds every other kind.
     */
    static final long[] GOODS_LISTS = {2, 1, 0, 17, 16, 19, 4, 20, 15, 18};

    /** The goods [from] (null: anyone) gave [to], one GiftGoodsInfo a good with how many were given. */
    private static List<Map<String, Object>> givenGoods(State state, Long from, long to, boolean ringsOnly) {
        Map<Long, Map<String, Object>> byGood = new HashMap<>();
        for (Map<String, Object> g : store(state).given) {
            if ((from != null && number(g, "from") != from) || number(g, "to") != to) continue;
            Map<String, Object> good = good(state, number(g, "goodsId"));
            if (ringsOnly && number(good, "goodsType") != RING) continue;
            byGood.computeIfAbsent(number(good, "id"), id -> {
                Map<String, Object> info = new HashMap<>();
                info.put("goodsId", id);
                info.put("goodsType", number(good, "goodsType"));
                info.put("img", good.getOrDefault("url", ""));
                info.put("dynamicResourceUrl", good.getOrDefault("dynamicResourceUrl", ""));
                info.put("goldCoins", number(good, "goldCoins"));
                info.put("intimacyType", number(good, "intimacyType"));
                info.put("ringDesc", good.get("ringDesc"));
                info.put("num", 0L);
                return info;
            }).merge("num", 1L, (a, b) -> (Long) a + (Long) b);
        }
        return new ArrayList<>(byGood.values());
    }

    private static boolean heldByOther(Store store, long goodId, long uid) {
        return store.heldIds.entrySet().stream().anyMatch(e -> e.getKey() != uid && number(e.getValue(), "goodId") == goodId);
    }

    /**
     * [uid] holds the good id for [millis] more: from now, or from its end when it is the id [uid] holds.
     * The held id is the one the user uses: the profile's goodIdInfo (profile, seats, member cards) names it.
     */
    private static void holdId(State state, long uid, long goodId, long millis) {
        Store store = store(state);
        Map<String, Object> held = store.heldIds.get(uid);
        long now = System.currentTimeMillis();
        long from = held != null && number(held, "goodId") == goodId ? Math.max(number(held, "expire"), now) : now;
        Map<String, Object> info = Map.of("goodId", goodId, "uid", uid, "expire", from + millis);
        store.heldIds.put(uid, info);
        state.user(uid).profile.put("goodIdInfo", info);
    }

    /** The custom id a request names (digits); 506 when it is none. */
    private static long customId(String text) {
        try {
            return Long.parseLong(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(506, "custom id " + text + " is not a number");
        }
    }

    /** 917 (GIFT_GOOD_ID_OCCUPY) when a user other than [uid] holds the id. */
    private static void requireFree(Store store, long goodId, long uid) {
        if (heldByOther(store, goodId, uid)) throw new ApiError(917, "id " + goodId + " is held");
    }

    /** Sends the custom id [goodId] of [from]'s backpack [item] to [to], who is told of it (GIFT_GOOD_ID_NOTIFY). */
    private static void sendId(Call c, long from, long to, long goodId, Map<String, Object> item) {
        Store store = store(c.state);
        Map<String, Object> sent = new HashMap<>(Map.of("id", store.nextSentId.getAndIncrement(), "sender", from,
                "name", c.state.user(from).profile.getOrDefault("name", ""), "goodId", goodId, "value", number(item, "value")));
        sent.put("to", to);
        sent.put("item", new HashMap<>(item));
        store.sentIds.add(sent);
        c.server.push(to, "GIFT_GOOD_ID_NOTIFY", giftGoodId(sent));
    }

    /** A room's configs, which RoomHandlers answers (room.info "_configs"). */
    @SuppressWarnings("unchecked")
    private static Map<Integer, String> roomConfigs(State.Room room) {
        return (Map<Integer, String>) room.info.computeIfAbsent("_configs", k -> new ConcurrentHashMap<Integer, String>());
    }

    /** A sent custom id as the app reads it (GiftGoodId). */
    private static Map<String, Object> giftGoodId(Map<String, Object> sent) {
        Map<String, Object> view = new HashMap<>(sent);
        view.remove("to");
        view.remove("item");
        return view;
    }

    @Override
    public void register(StandInServer server) {
        server.http("goods/getGoodsList", c -> {
            c.requireUid();
            long goodsType = c.require("goodsType");
            long storeType = c.require("storeType");
            return store(c.state).goods.stream()
                    .filter(g -> number(g, "goodsType") == goodsType && number(g, "storeType") == storeType).toList();
        });
        server.http("goods/getRingGoodsList", c -> {
            c.requireUid();
            return store(c.state).goods.stream().filter(g -> number(g, "goodsType") == RING).toList();
        });
        server.http("goods/getUserGoodsList", c -> {
            long me = c.requireUid();
            Long other = c.longOf("otherId");
            List<Map<String, Object>> mine = owned(c.state, other != null ? other : me);
            Map<String, Object> lists = new HashMap<>();
            for (int i = 0; i <= GOODS_LISTS.length; i++) {
                final int group = i;
                lists.put("list" + (i + 1), mine.stream().filter(g -> {
                    long type = number(g, "goodsType");
                    if (group < GOODS_LISTS.length) return type == GOODS_LISTS[group];
                    for (long t : GOODS_LISTS) if (t == type) return false;
                    return true;
                }).toList());
            }
            return lists;
        });
        server.http("goods/getActivityMaxLevelGoodsList", c -> {
            c.requireUid();
            // The top-level goods of the VIP/SVIP/level activities: the stand-in runs no such activity.
            Map<String, Object> lists = new HashMap<>();
            for (int i = 1; i <= GOODS_LISTS.length + 1; i++) lists.put("list" + i, List.of());
            return lists;
        });
        // A backpack item (GiftHandlers keeps the backpacks) used by its owner: a good item (type 1)
        // puts its good (linkId) into the receiver's goods, or the owner's, for its value in seconds;
        // a custom id item holds the id (location) for the owner or sends it to the receiver, a letter id
        // item becomes the owner's letter id, a room id item the good id of the owner's room; one of the
        // item is used up. The other kinds (gifts, cards, skins) are not run here.
        server.http("goods/useMyPackage", c -> {
            long me = c.requireUid();
            long id = c.require("id");
            List<Map<String, Object>> backpack = GiftHandlers.gifts(c.state).backpacks.getOrDefault(me, List.of());
            Map<String, Object> item = backpack.stream().filter(p -> number(p, "id") == id).findFirst()
                    .orElseThrow(() -> new ApiError(506, "backpack item " + id + " is not the user's"));
            long type = number(item, "type");
            Long receiver = c.longOf("receiverUid");
            long target = receiver != null && receiver > 0 ? receiver : me;
            Store store = store(c.state);
            if (type == CUSTOM_ID) {
                long goodId = customId(c.string("location", null));
                synchronized (store) {
                    requireFree(store, goodId, target);
                    if (target == me) holdId(c.state, me, goodId, number(item, "value") * 1000); else sendId(c, me, target, goodId, item);
                }
            } else if (type == LETTER_ID) {
                String letters = c.string("location", "").trim();
                if (letters.isEmpty()) throw new ApiError(506, "letter id missing");
                synchronized (store) {
                    Map<String, Object> info = Map.of("strGoodId", letters);
                    if (c.state.users.entrySet().stream().anyMatch(u -> u.getKey() != me && info.equals(u.getValue().profile.get("strGoodIdInfo")))) {
                        throw new ApiError(917, "letter id " + letters + " is held");
                    }
                    c.state.user(me).profile.put("strGoodIdInfo", info);
                }
            } else if (type == ROOM_GOOD_ID) {
                String letters = c.string("giftInfo", "").trim();
                State.Room room = c.state.rooms.values().stream().filter(r -> r.owner == me).findFirst()
                        .orElseThrow(() -> new ApiError(506, "the user has no room"));
                String value = StandInServer.toJson(Map.of("goodId", letters)).toString();
                synchronized (store) {
                    if (letters.isEmpty()) throw new ApiError(506, "room id missing");
                    if (c.state.rooms.values().stream().anyMatch(r -> r != room && value.equals(roomConfigs(r).get(ROOM_GOOD_ID_CONFIG)))) {
                        throw new ApiError(917, "room id " + letters + " is held");
                    }
                    roomConfigs(room).put(ROOM_GOOD_ID_CONFIG, value);
                }
                room.members.keySet().forEach(m -> c.server.push(m, "URI_ROOM_CONFIG_CHANGE_NOTIFY", Map.of("configType", ROOM_GOOD_ID_CONFIG, "configValue", value)));
            } else if (type == GOOD_ITEM) {
                Map<String, Object> good = new HashMap<>();
                good.put("id", number(item, "linkId"));
                good.put("goodsType", number(item, "goodsType"));
                good.put("validPeriod", number(item, "value"));
                good.put("url", item.getOrDefault("img", ""));
                give(c.state, target, good);
            } else {
                throw new ApiError(506, "backpack item kind " + type + " is not run by the stand-in");
            }
            synchronized (backpack) {
                long left = number(item, "num") - 1;
                if (left > 0) item.put("num", left); else backpack.remove(item);
            }
            return true;
        });
        // num of one backpack item (by type, linkId and value) to each receiver: refused when the sender holds
        // fewer than num x receivers; a gift item counts on each receiver's gift wall as a sent gift does,
        // a good item goes into each receiver's goods as a given good, a custom id item sends the id (scName).
        server.http("goods/batchUseMyPackage", c -> {
            long me = c.requireUid();
            long type = c.require("type"), linkId = c.require("linkId"), value = c.require("value"), num = c.require("num");
            List<Long> receivers = c.longs("receiverIds");
            if (num <= 0 || receivers.isEmpty()) throw new ApiError(506, "num and receiverIds are needed");
            if (type != GOOD_ITEM && type != GIFT_ITEM && type != CUSTOM_ID) throw new ApiError(506, "backpack item kind " + type + " is not run by the stand-in");
            receivers.forEach(c.state::user);
            List<Map<String, Object>> backpack = GiftHandlers.gifts(c.state).backpacks.getOrDefault(me, List.of());
            synchronized (backpack) {
                Map<String, Object> item = backpack.stream().filter(p -> number(p, "type") == type
                        && number(p, "linkId") == linkId && number(p, "value") == value).findFirst()
                        .orElseThrow(() -> new ApiError(506, "backpack item " + linkId + " is not the user's"));
                long left = number(item, "num") - num * receivers.size();
                if (left < 0) throw new ApiError(506, "not enough of backpack item " + linkId);
                if (type == CUSTOM_ID) {
                    long goodId = c.require("scName");
                    Store store = store(c.state);
                    synchronized (store) {
                        for (long uid : receivers) requireFree(store, goodId, uid);
                        for (long uid : receivers) sendId(c, me, uid, goodId, item);
                    }
                }
                if (left > 0) item.put("num", left); else backpack.remove(item);
                for (long uid : receivers) {
                    if (type == CUSTOM_ID) continue;
                    if (type == GIFT_ITEM) {
                        GiftHandlers.gifts(c.state).walls.computeIfAbsent(uid, u -> new ConcurrentHashMap<>()).merge(linkId, (int) num, Integer::sum);
                        RankHandlers.onGift(c.state, me, List.of(uid), 0L, linkId, num, 0L);
                        continue;
                    }
                    Map<String, Object> good = new HashMap<>(Map.of("id", linkId, "goodsType", number(item, "goodsType"),
                            "validPeriod", value, "url", item.getOrDefault("img", "")));
                    for (long i = 0; i < num; i++) {
                        give(c.state, uid, good);
                        store(c.state).given.add(Map.of("from", me, "to", uid, "goodsId", linkId));
                    }
                }
            }
            // A gift item is told as gift/send tells a sent gift: GIFT_SEND_NOTIFY to the sender, the
            // receivers and, sent from a room's gift panel (scName: the room, position: the panel's scene), its members.
            if (type == GIFT_ITEM) {
                Long roomId = c.longOf("scName");
                Map<String, Object> notify = new HashMap<>(Map.of("roomId", roomId == null ? 0L : roomId, "sender", me,
                        "receivers", receivers, "receiverCount", receivers.size(), "giftId", linkId, "giftCount", num, "giftComboCount", num));
                Long scene = c.longOf("position");
                if (scene != null) notify.put("giftScene", scene);
                Set<Long> audience = new LinkedHashSet<>(receivers);
                audience.add(me);
                State.Room room = roomId == null ? null : c.state.rooms.get(roomId);
                if (room != null) audience.addAll(room.members.keySet());
                audience.forEach(uid -> c.server.push(uid, "GIFT_SEND_NOTIFY", notify));
            }
            return true;
        });
        server.http("goods/getGoodsInfoById", c -> {
            c.requireUid();
            Map<String, Object> found = new HashMap<>();
            for (long id : c.longs("goodsList")) {
                store(c.state).goods.stream().filter(g -> number(g, "id") == id).findFirst().ifPresent(g -> found.put(String.valueOf(id), g));
            }
            return found;
        });
        server.http("goods/batchGetGoodsInfoByIdIgnoreRegion", c -> {
            c.requireUid();
            Map<String, Object> found = new HashMap<>();
            JsonElement body = c.params.get("body");
            if (body == null || !body.isJsonArray()) return found;
            for (JsonElement asked : body.getAsJsonArray()) {
                JsonObject query = asked.getAsJsonObject();
                List<Map<String, Object>> goods = new ArrayList<>();
                for (JsonElement id : query.getAsJsonArray("ids")) {
                    store(c.state).goods.stream().filter(g -> number(g, "id") == id.getAsLong()).findFirst().ifPresent(goods::add);
                }
                found.put(query.get("uid").getAsString(), goods);
            }
            return found;
        });
        server.http("goods/buy/{goodsId}", c -> {
            long me = c.requireUid();
            long goodsId = c.require("goodsId");
            Map<String, Object> good = good(c.state, goodsId);
            if (pairPiece(c.state, goodsId) != null) {
                // A piece of pair goods is bought for the buyer's cp, as given goods are.
                Long cp = CoupleHandlers.cpOf(c.state, me);
                if (cp == null) throw new ApiError(506, "pair goods are bought for a cp");
                pay(c.state, me, good);
                give(c.state, cp, good);
                store(c.state).given.add(Map.of("from", me, "to", cp, "goodsId", goodsId));
                return true;
            }
            pay(c.state, me, good);
            give(c.state, me, good);
            return true;
        });
        server.http("goods/giftGoods", c -> {
            long me = c.requireUid();
            long target = c.require("targetUid");
            if (!c.state.users.containsKey(target)) throw new ApiError(506, "user " + target + " does not exist");
            Map<String, Object> good = good(c.state, c.require("goodsId"));
            pay(c.state, me, good);
            give(c.state, target, good);
            store(c.state).given.add(Map.of("from", me, "to", target, "goodsId", number(good, "id")));
            return true;
        });
        server.http("goods/getGiftGoodsInWindow", c -> {
            c.requireUid();
            long uid1 = c.require("uid1"), uid2 = c.require("uid2");
            boolean ringsOnly = Long.valueOf(1).equals(c.longOf("onlyQueryRing"));
            return Map.of("send", givenGoods(c.state, uid1, uid2, ringsOnly), "receive", givenGoods(c.state, uid2, uid1, ringsOnly));
        });
        server.http("goods/getGiftGoods", c -> {
            c.requireUid();
            return givenGoods(c.state, null, c.require("uid"), false);
        });
        server.http("goods/getGoodIdInfo", c -> {
            c.requireUid();
            long goodId = c.require("goodId");
            Store store = store(c.state);
            if (heldByOther(store, goodId, c.uid)) throw new ApiError(915, "id " + goodId + " is held");
            List<Map<String, Object>> prices = store.goodIds.get(goodId);
            if (prices == null) throw new ApiError(916, "id " + goodId + " is not on sale");
            return Map.of("goodId", goodId, "prices", prices);
        });
        server.http("goods/buyGoodId", c -> {
            long me = c.requireUid();
            long goodId = c.require("goodId");
            long discountId = c.require("discountId");
            Store store = store(c.state);
            synchronized (store) {
                if (heldByOther(store, goodId, me)) throw new ApiError(915, "id " + goodId + " is held");
                Map<String, Object> price = store.goodIds.getOrDefault(goodId, List.of()).stream()
                        .filter(p -> number(p, "discountId") == discountId).findFirst()
                        .orElseThrow(() -> new ApiError(916, "id " + goodId + " has no price " + discountId));
                pay(c.state, me, Map.of("goldCoins", number(price, "price")));
                holdId(c.state, me, goodId, number(price, "duration"));
            }
            return true;
        });
        server.http("goods/getUserGoodIdInfo", c -> {
            c.requireUid();
            long uid = c.require("uid");
            Map<String, Object> held = store(c.state).heldIds.get(uid);
            Map<String, Object> res = new HashMap<>();
            res.put("seqid", 0L);
            res.put("goodIdInfo", held);
            return res;
        });
        server.http("goods/getGiftGoodId", c -> {
            long me = c.requireUid();
            return store(c.state).sentIds.stream().filter(s -> number(s, "to") == me).findFirst().map(StoreHandlers::giftGoodId).orElse(null);
        });
        server.http("goods/hangingGiftGoodId", c -> {
            long me = c.requireUid();
            long id = c.require("id"), op = c.require("type");
            Store store = store(c.state);
            synchronized (store) {
                Map<String, Object> sent = store.sentIds.stream().filter(s -> number(s, "id") == id && number(s, "to") == me).findFirst()
                        .orElseThrow(() -> new ApiError(506, "no id " + id + " was sent to the user"));
                if (op == RECEIVE) {
                    requireFree(store, number(sent, "goodId"), me);
                    holdId(c.state, me, number(sent, "goodId"), number(sent, "value") * 1000);
                } else if (op == REJECT) {
                    // The item goes back to the sender's backpack.
                    @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) sent.get("item");
                    List<Map<String, Object>> backpack = GiftHandlers.gifts(c.state).backpacks.computeIfAbsent(number(sent, "sender"), u -> new CopyOnWriteArrayList<>());
                    synchronized (backpack) {
                        backpack.stream().filter(p -> number(p, "id") == number(item, "id")).findFirst()
                                .ifPresentOrElse(p -> p.put("num", number(p, "num") + 1), () -> {
                                    Map<String, Object> back = new HashMap<>(item);
                                    back.put("num", 1L);
                                    backpack.add(back);
                                });
                    }
                } else {
                    throw new ApiError(506, "unknown id op " + op);
                }
                store.sentIds.remove(sent);
            }
            return true;
        });
        server.http("goods/use/{goodsId}/{optionType}", c -> {
            List<Map<String, Object>> mine = owned(c.state, c.requireUid());
            long goodsId = c.require("goodsId");
            long op = c.require("optionType");
            Map<String, Object> item = mine.stream().filter(g -> number(g, "goodsId") == goodsId).findFirst()
                    .orElseThrow(() -> new ApiError(506, "good " + goodsId + " is not the user's"));
            if (op == USE) {
                // One good of a type is worn at a time.
                mine.stream().filter(g -> number(g, "goodsType") == number(item, "goodsType")).forEach(g -> g.put("status", NO_USE));
                item.put("status", USE);
            } else if (op == NO_USE) {
                item.put("status", NO_USE);
            } else {
                throw new ApiError(506, "unknown goods op " + op);
            }
            return true;
        });
    }
}
