package server.standin;

import java.util.ArrayList;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Gifts: the gift catalogue (GiftInfo items by their resourceId; none are set until a test or a
 * handler puts them in with putGift), sending gifts (a VIP or SVIP gift above the sender's level is
 * refused with 564; the sender's coins pay for them, and each
 * receiver's gift wall counts what it got, and GIFT_SEND_NOTIFY tells the room of each send),
 * and each user's backpack (UserPackageInfo items, put in with putPackageItem). The gift panel's
 * dynamic tabs (config/getDynamicGiftTab) are the types of the catalogue's gifts. Custom gifts:
 * the rules a test puts in (putCustomGiftRules: the user level that may customize, the price of a
 * modification, renewal prices by seconds), each user's custom gift (config/uploadCustomGift makes
 * it, or changes it for one bought modification, and puts it in review, status 0), renewals that
 * pay coins for more time (config/renewalCustomGift) and bought modifications
 * (config/buyUpdateCustomGiftNum); config/getCustomGiftConfig gives the rules and the user's gift.
 * The free gift (type 1; its freeNum a day): config/getFreeGiftConfig gives it with the caller's
 * freeNum left today and the time of their last send of it (freeGiftReceiveTime, seconds).
 */
public class GiftHandlers implements HandlerGroup {
    /** What one server keeps: the catalogue, gift wall counts (uid to gift id to count), backpacks. */
    static final class Gifts {
        final Map<Long, Map<String, Object>> catalogue = new ConcurrentHashMap<>();
        final Map<Long, Map<Long, Integer>> walls = new ConcurrentHashMap<>();
        final Map<Long, List<Map<String, Object>>> backpacks = new ConcurrentHashMap<>();
        /** Gifts sent so far in each combo series (giftComboId). */
        final Map<String, Long> combos = new ConcurrentHashMap<>();
        /** The custom gift rules (userLevel, modifyPrice, renewalConfig) and each user's custom gift. */
        volatile Map<String, Object> customRules = Map.of("userLevel", 0, "modifyPrice", 0, "renewalConfig", Map.of());
        final Map<Long, Map<String, Object>> customGifts = new ConcurrentHashMap<>();
        /** The times (ms) each sender sent each free gift, one a gift. */
        final Map<Long, Map<Long, List<Long>>> freeSends = new ConcurrentHashMap<>();
    }

    private static final Map<State, Gifts> GIFTS = Collections.synchronizedMap(new WeakHashMap<>());

    static Gifts gifts(State state) {
        return GIFTS.computeIfAbsent(state, s -> new Gifts());
    }

    /** Puts a gift (GiftInfo's fields: resourceId, name, price, type, status, version, sort ...) in the catalogue. */
    public static void putGift(StandInServer server, Map<String, Object> gift) {
        gifts(server.state).catalogue.put(((Number) gift.get("resourceId")).longValue(), new HashMap<>(gift));
    }

    /** Puts an item (UserPackageInfo's fields: id, type, goodsType, num, img ...) in the user's backpack. */
    public static void putPackageItem(StandInServer server, long uid, Map<String, Object> item) {
        gifts(server.state).backpacks.computeIfAbsent(uid, u -> new CopyOnWriteArrayList<>()).add(new HashMap<>(item));
    }

    /** Sets the custom gift rules: the user level that may customize, a modification's price, renewal prices (seconds to coins). */
    public static void putCustomGiftRules(StandInServer server, int userLevel, int modifyPrice, Map<Long, Integer> renewal) {
        gifts(server.state).customRules = Map.of("userLevel", userLevel, "modifyPrice", modifyPrice, "renewalConfig", renewal);
    }

    /** Puts a user's custom gift (GiftInfo's fields) as the review left it: status 1 approved, expireTime in ms. */
    public static void putCustomGift(StandInServer server, long uid, Map<String, Object> gift) {
        gifts(server.state).customGifts.put(uid, new ConcurrentHashMap<>(gift));
    }

    /** Takes [coins] from the user's coins, or refuses with 518 when they are short. */
    static void pay(State state, long uid, long coins) {
        Map<Long, Long> balance = WalletHandlers.wallet(state).balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>());
        synchronized (balance) {
            long have = balance.getOrDefault(0L, 0L);
            if (have < coins) throw new ApiError(518, "not enough coins");
            balance.put(0L, have - coins);
        }
    }

    private static Map<String, Object> customGift(Call c, long uid) {
        Map<String, Object> gift = gifts(c.state).customGifts.get(uid);
        Long id = c.longOf("resourceId");
        if (gift == null || id == null || ((Number) gift.get("resourceId")).longValue() != id) throw new ApiError(506, "not your custom gift");
        return gift;
    }

    @Override
    public void register(StandInServer server) {
        server.http("config/getCustomGiftConfig", c -> {
            Map<String, Object> config = new HashMap<>(gifts(c.state).customRules);
            Map<String, Object> mine = gifts(c.state).customGifts.get(c.requireUid());
            config.put("giftList", mine == null ? List.of() : List.of(mine));
            return config;
        });
        server.http("config/uploadCustomGift", c -> {
            long me = c.requireUid();
            Gifts g = gifts(c.state);
            Map<String, Object> gift;
            if (c.longOf("resourceId") != null) {
                gift = customGift(c, me);
                int left = ((Number) gift.getOrDefault("updateNum", 0)).intValue();
                if (left <= 0) throw new ApiError(506, "no modification bought");
                gift.put("updateNum", left - 1);
            } else {
                Object level = c.state.user(me).profile.getOrDefault("level", 0);
                if (((Number) level).intValue() < ((Number) g.customRules.get("userLevel")).intValue()) throw new ApiError(506, "level too low");
                if (g.customGifts.containsKey(me)) throw new ApiError(506, "custom gift already made");
                gift = new ConcurrentHashMap<>(Map.of("resourceId", 800_000L + me, "type", 8, "uid", me, "name",
                        c.state.user(me).profile.getOrDefault("name", ""), "price", 0, "version", 1L, "expireTime", 0L, "updateNum", 0));
            }
            gift.put("iconUrl", c.string("iconUrl", (String) gift.getOrDefault("iconUrl", "")));
            gift.put("packageUrl", c.string("packageUrl", ""));
            gift.put("animType", c.longOf("animType") == null ? 0 : c.require("animType"));
            gift.put("status", 0);
            g.customGifts.put(me, gift);
            return null;
        });
        server.http("config/renewalCustomGift", c -> {
            long me = c.requireUid();
            Map<String, Object> gift = customGift(c, me);
            long seconds = c.require("expire");
            Object price = ((Map<?, ?>) gifts(c.state).customRules.get("renewalConfig")).get(seconds);
            if (price == null) throw new ApiError(506, "no renewal of " + seconds + " s");
            pay(c.state, me, ((Number) price).longValue());
            long from = Math.max(System.currentTimeMillis(), ((Number) gift.getOrDefault("expireTime", 0L)).longValue());
            gift.put("expireTime", from + seconds * 1000);
            return null;
        });
        server.http("config/buyUpdateCustomGiftNum", c -> {
            long me = c.requireUid();
            Map<String, Object> gift = customGift(c, me);
            pay(c.state, me, ((Number) gifts(c.state).customRules.get("modifyPrice")).longValue());
            gift.merge("updateNum", 1, (a, b) -> ((Number) a).intValue() + 1);
            return null;
        });
        // The gifts newer than the versions the app holds (configVersion: [{resourceId, version}]).
        server.http("config/getGiftConfig", c -> {
            Map<Long, Long> held = new HashMap<>();
            if (c.params.has("configVersion") && c.params.get("configVersion").isJsonArray()) {
                c.params.getAsJsonArray("configVersion").forEach(e -> held.put(
                        e.getAsJsonObject().get("resourceId").getAsLong(), e.getAsJsonObject().get("version").getAsLong()));
            }
            List<Map<String, Object>> newer = new ArrayList<>();
            gifts(c.state).catalogue.forEach((id, gift) -> {
                Long version = held.get(id);
                if (version == null || version < ((Number) gift.getOrDefault("version", 0L)).longValue()) newer.add(gift);
            });
            return Map.of("updateConfigDetais", newer);
        });
        server.http("config/getDynamicGiftTab", c -> Map.of("giftTypeList", gifts(c.state).catalogue.values().stream()
                .map(g -> ((Number) g.getOrDefault("type", 0)).intValue()).distinct().sorted().toList()));
        server.http("config/getGiftConfigByIds", c -> c.longs("giftIds").stream()
                .map(id -> gifts(c.state).catalogue.get(id)).filter(g -> g != null).toList());
        server.http("config/getGiftConfigById", c -> gift(c, c.require("giftId")));
        server.http("gift/send", c -> {
            long me = c.requireUid();
            Map<String, Object> gift = gift(c, c.require("giftId"));
            long count = c.require("giftCount");
            if (count <= 0) throw new ApiError(506, "giftCount must be positive");
            List<Long> receivers = c.longs("receivers");
            if (receivers.isEmpty()) throw new ApiError(506, "receivers missing");
            receivers.forEach(c.state::user);
            // A VIP gift (a coin gift's vipType) or an SVIP gift (svipLevel) above the sender's own level is refused
            // with 564 (VIP_GIFT_LIMIT).
            Map<String, Object> sender = c.state.user(me).profile;
            if (level(gift, "type") == 0 && level(gift, "vipType") > level(sender, "vipLevel")
                    || level(gift, "svipLevel") > level(sender, "svipLevel")) throw new ApiError(564, "the gift needs a higher VIP level");
            // The sender pays price x count for each receiver in coins (currency 0); 518 when short.
            long cost = ((Number) gift.getOrDefault("price", 0)).longValue() * count * receivers.size();
            Map<Long, Long> coins = WalletHandlers.wallet(c.state).balances.computeIfAbsent(me, u -> new ConcurrentHashMap<>());
            synchronized (coins) {
                long balance = coins.getOrDefault(0L, 0L);
                if (balance < cost) throw new ApiError(518, "not enough coins");
                coins.put(0L, balance - cost);
            }
            // a receiver's cp may rise a level with the gifts
            Runnable levelUp = CoupleHandlers.watchLevels(c.server, receivers);
            for (long uid : receivers) {
                gifts(c.state).walls.computeIfAbsent(uid, u -> new ConcurrentHashMap<>()).merge(c.require("giftId"), (int) count, Integer::sum);
            }
            levelUp.run();
            if (level(gift, "type") == FREE_TYPE) {
                List<Long> sends = gifts(c.state).freeSends.computeIfAbsent(me, u -> new ConcurrentHashMap<>())
                        .computeIfAbsent(c.require("giftId"), g -> new CopyOnWriteArrayList<>());
                for (long i = 0; i < count * receivers.size(); i++) sends.add(System.currentTimeMillis());
            }
            // GIFT_SEND_NOTIFY to the sender, the receivers and the room's members; giftComboCount
            // counts the gifts of the combo series so far (the send's count without a series).
            String comboId = c.string("giftComboId", null);
            long comboCount = comboId == null ? count : gifts(c.state).combos.merge(comboId, count, Long::sum);
            Long roomId = c.longOf("roomId");
            // the room's rocket and money tree fill with the gift's coins, a running mic charm PK counts them
            if (roomId != null) RoomActivityHandlers.onGift(c, roomId, me, cost);
            if (roomId != null) MicCharmPkHandlers.onGift(c, roomId, receivers, cost / receivers.size());
            // the rank boards keep them with their time, and a room's contribution board counts them for the sender
            if (roomId != null) RankHandlers.onRoomGift(c, roomId, me, receivers, c.require("giftId"), count, cost);
            else RankHandlers.onGift(c.state, me, receivers, 0L, c.require("giftId"), count, cost);
            // and the owner's room dashboard with their time
            if (roomId != null) RoomLevelHandlers.onActivity(c.state, roomId, RoomLevelHandlers.GIFT_COIN, cost);
            // the sender's region rocket and its boards count them too
            RegionRocketHandlers.onGift(c, roomId, me, cost);
            Map<String, Object> notify = new HashMap<>(Map.of("roomId", roomId == null ? 0L : roomId, "sender", me,
                    "receivers", receivers, "receiverCount", receivers.size(), "giftId", c.require("giftId"),
                    "giftCount", count, "giftComboCount", comboCount));
            if (comboId != null) notify.put("giftComboId", comboId);
            // the scene the gift was sent from (a private chat, a moment, a room), as the sender gave it
            Long scene = c.longOf("fromScene");
            if (scene != null) notify.put("giftScene", scene);
            // a gift sent from the love house blesses the receiver's couple
            if (scene != null && scene == CoupleHandlers.CP_WALL_SCENE) CoupleHandlers.onBlessGift(c.state, me, receivers, gift, count);
            // a gift sent to a moment shows on that moment's gift list
            Long topicId = c.longOf("topicId");
            if (topicId != null && topicId != 0) MomentHandlers.onGift(c.state, topicId, me, receivers, gift, count);
            Set<Long> audience = new LinkedHashSet<>(receivers);
            audience.add(me);
            State.Room room = roomId == null ? null : c.state.rooms.get(roomId);
            if (room != null) audience.addAll(room.members.keySet());
            audience.forEach(uid -> c.server.push(uid, "GIFT_SEND_NOTIFY", notify));
            return Map.of("dynamicEntities", List.of(), "sender", me);
        });
        server.http("config/getFreeGiftConfig", c -> {
            long me = c.requireUid();
            Map<String, Object> free = gifts(c.state).catalogue.values().stream().filter(g -> level(g, "type") == FREE_TYPE)
                    .min(Comparator.comparingLong(g -> ((Number) g.get("resourceId")).longValue())).orElse(null);
            if (free == null) return null;
            List<Long> sends = gifts(c.state).freeSends.getOrDefault(me, Map.of())
                    .getOrDefault(((Number) free.get("resourceId")).longValue(), List.of());
            long dayStart = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            long today = sends.stream().filter(t -> t >= dayStart).count();
            Map<String, Object> out = new HashMap<>(free);
            out.put("freeNum", Math.max(0L, level(free, "freeNum") - today));
            out.put("freeGiftReceiveTime", sends.isEmpty() ? 0L : sends.get(sends.size() - 1) / 1000);
            return out;
        });
        server.http("gift/gift_wall2", c -> {
            long target = c.require("targetUid");
            c.state.user(target);
            List<Map<String, Object>> wall = new ArrayList<>();
            gifts(c.state).walls.getOrDefault(target, Map.of()).forEach((id, count) -> wall.add(Map.of("giftId", id, "count", count)));
            Object config = c.state.user(target).profile.get("userSvipConfigInfo");
            boolean hidden = config instanceof Map<?, ?> m && Integer.valueOf(1).equals(m.get("p12"));
            return Map.of("seqId", 0L, "userGiftWall", wall, "svipHide", hidden);
        });
        server.http("goods/getUserPackageInfo", c -> gifts(c.state).backpacks.getOrDefault(c.requireUid(), List.of()));
    }

    /** GiftType.FREE. */
    private static final int FREE_TYPE = 1;

    private static int level(Map<String, Object> map, String key) {
        return ((Number) map.getOrDefault(key, 0)).intValue();
    }

    private static Map<String, Object> gift(Call c, long giftId) {
        Map<String, Object> gift = gifts(c.state).catalogue.get(giftId);
        if (gift == null) throw new ApiError(506, "gift " + giftId + " does not exist");
        return gift;
    }
}
