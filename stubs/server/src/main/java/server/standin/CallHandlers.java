package server.standin;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Voice-call match (match/*_voice_matching, get_lorsafen_chance, get_lorsafen_topics, take_match_order, show_userinfo):
 * a user asks for a match of the wanted gender; a waiting user who fits is paired at once, else the
 * request waits and goes out as a call order (MATCH_ORDER_NOTIFY) to the other users online. A pair,
 * or a taken order, gets a call channel: a room (marked _call, kept out of the room list) that both
 * enter with JOINROOM and leave with LEAVEROOM. A call's topic cards are the labels the two users
 * share (a user's labels are the "labels" list in the stored profile, each {lableId, lableIconUrl,
 * labelName}), the peer's own labels, and the shared labels' names as topics.
 */
public class CallHandlers implements HandlerGroup {
    /** ServerCode NO_CHANCE_TO_MATCH / MATCH_ORDER_COMPLETED / CURRENCY_NOT_ENOUGH, Gender.FEMALE, Currency.Coin, OrderOpType send/taken/cancel. */
    private static final int NO_CHANCE_TO_MATCH = 927, MATCH_ORDER_COMPLETED = 928, CURRENCY_NOT_ENOUGH = 518, FEMALE = 2;
    private static final long COIN = 0L;
    private static final int SEND_ORDER = 1, TAKEN_ORDER = 2, CANCEL_ORDER = 3;
    private static final int DAILY_CHANCES = 3, TIMEOUT_SECONDS = 30, QUERY_SECONDS = 3, PAID_PRICE = 10;

    record Request(long uid, long matchId, boolean wantsFemale, String orderId) {}

    public static class Calls {
        public final Map<Long, Integer> chances = new ConcurrentHashMap<>();
        /** Waiting users (uid to request) and each order's request by order id. */
        public final Map<Long, Request> waiting = new ConcurrentHashMap<>();
        public final Map<String, Request> orders = new ConcurrentHashMap<>();
        /** A match id's result (CallMatchResult). */
        public final Map<Long, Map<String, Object>> results = new ConcurrentHashMap<>();
    }

    private static final Map<State, Calls> CALLS = Collections.synchronizedMap(new WeakHashMap<>());

    public static Calls calls(State state) {
        return CALLS.computeIfAbsent(state, s -> new Calls());
    }

    @Override
    public void register(StandInServer server) {
        server.http("match/get_lorsafen_chance", c -> Map.of("matchTimeutSeconds", TIMEOUT_SECONDS, "matchQueryInterval", QUERY_SECONDS,
                "matchChance", chances(c), "paidMatchCoinPrice", PAID_PRICE, "entranceVisible", true));
        server.http("match/add_voice_matching", this::add);
        server.http("match/query_voice_matching", c -> {
            long matchId = c.require("matchId");
            Map<String, Object> result = calls(c.state).results.get(matchId);
            return result != null ? result : Map.of("matchId", matchId, "matchedUid", 0L, "matchVoiceChannel", 0L);
        });
        server.http("match/cancel_voice_matching", c -> {
            Request waiting = calls(c.state).waiting.get(c.requireUid());
            if (waiting != null && waiting.matchId() == c.require("matchId")) {
                calls(c.state).waiting.remove(c.uid);
                calls(c.state).orders.remove(waiting.orderId());
                pushOrder(c, waiting, CANCEL_ORDER);
            }
            return null;
        });
        server.http("match/take_match_order", this::take);
        server.http("match/get_lorsafen_topics", c -> {
            long me = c.requireUid();
            long peer = c.require("peerMatchedUid");
            if (!c.state.users.containsKey(peer)) throw new ApiError(404, "no such user");
            List<Map<String, Object>> mine = labels(c.state, me), peers = labels(c.state, peer);
            List<Map<String, Object>> common = peers.stream()
                    .filter(l -> mine.stream().anyMatch(m -> String.valueOf(m.get("lableId")).equals(String.valueOf(l.get("lableId"))))).toList();
            return Map.of("commonLabels", common, "peerLabels", peers,
                    "recommendTopics", common.stream().map(l -> String.valueOf(l.get("labelName"))).toList());
        });
        server.http("match/show_userinfo", c -> {
            long me = c.requireUid();
            State.Room call = c.state.rooms.values().stream()
                    .filter(r -> r.info.containsKey("_call") && r.members.containsKey(me)).findFirst()
                    .orElseThrow(() -> new ApiError(511, "not in a call"));
            Map<String, Object> profile = c.state.user(me).profile;
            call.members.keySet().stream().filter(m -> m != me)
                    .forEach(m -> c.server.push(m, "MATCH_SHOW_USERINFO_NOTIFY", Map.of("roomId", call.roomId, "showUserInfo", profile)));
            return profile;
        });
    }

    /** Pairs the caller with a fitting waiting user, or queues the caller and sends out a call order. */
    private Object add(Call c) {
        long me = c.requireUid();
        long matchId = c.require("matchId");
        boolean wantsFemale = !"false".equals(c.string("matchFemaleOrMale", "true"));
        boolean paid = "true".equals(c.string("paidMatch", "false"));
        if (!paid && chances(c) <= 0) throw new ApiError(NO_CHANCE_TO_MATCH, "no chance to match today");
        Calls calls = calls(c.state);
        if (paid) {
            // A paid match costs PAID_PRICE coins (Currency.Coin 0).
            Map<Long, Long> balance = WalletHandlers.wallet(c.state).balances.computeIfAbsent(me, u -> new ConcurrentHashMap<>());
            if (balance.getOrDefault(COIN, 0L) < PAID_PRICE) throw new ApiError(CURRENCY_NOT_ENOUGH, "not enough coins");
            balance.merge(COIN, (long) -PAID_PRICE, Long::sum);
        } else {
            calls.chances.merge(me, -1, Integer::sum);
        }
        for (Request other : calls.waiting.values()) {
            if (other.uid() == me || female(c.state, other.uid()) != wantsFemale || female(c.state, me) != other.wantsFemale()) continue;
            if (calls.waiting.remove(other.uid()) == null) continue;
            calls.orders.remove(other.orderId());
            pushOrder(c, other, TAKEN_ORDER);
            long channel = openChannel(c.state, other.uid());
            pair(c, matchId, me, other.uid(), channel);
            pair(c, other.matchId(), other.uid(), me, channel);
            return null;
        }
        Request request = new Request(me, matchId, wantsFemale, "o" + c.state.nextId());
        calls.waiting.put(me, request);
        calls.orders.put(request.orderId(), request);
        pushOrder(c, request, SEND_ORDER);
        return null;
    }

    /** The taker and the order's launcher are put in a new call channel; the launcher hears the result. */
    private Object take(Call c) {
        long me = c.requireUid();
        String orderId = c.string("matchOrderId");
        Calls calls = calls(c.state);
        Request order = orderId == null ? null : calls.orders.get(orderId);
        if (order == null || order.uid() == me || calls.orders.remove(orderId) == null) {
            throw new ApiError(MATCH_ORDER_COMPLETED, "the order is over");
        }
        calls.waiting.remove(order.uid());
        pushOrder(c, order, TAKEN_ORDER);
        long channel = openChannel(c.state, order.uid());
        pair(c, order.matchId(), order.uid(), me, channel);
        Map<String, Object> res = new HashMap<>();
        res.put("matchOrderInfo", orderInfo(order));
        res.put("matchVoiceChannel", channel);
        res.put("hasTakeOrderReward", false);
        res.put("rewardVoiceChatDuration", 0L);
        res.put("rewardCurrency", 0);
        res.put("rewardValue", 0L);
        return res;
    }

    private static void pair(Call c, long matchId, long uid, long peer, long channel) {
        Map<String, Object> result = Map.of("matchId", matchId, "matchedUid", peer, "matchVoiceChannel", channel,
                "matchedPhase", 1, "matchType", 1, "matchedUidType", 0);
        calls(c.state).results.put(matchId, result);
        c.server.push(uid, "MATCH_RESULT_NOTIFY", result);
    }

    /** A call channel is a room that only JOINROOM/LEAVEROOM use; its owner is the one who asked. */
    private static long openChannel(State state, long owner) {
        State.Room room = new State.Room(state.nextId(), owner);
        room.info.putAll(Map.of("name", "", "notice", "", "_call", true, "_micMode", 0, "_micLayout", 4,
                "_micVersion", 1L, "_onlineVersion", 0L, "_createTs", System.currentTimeMillis()));
        state.rooms.put(room.roomId, room);
        return room.roomId;
    }

    /** Tells every other user online what happened to the order. */
    private static void pushOrder(Call c, Request order, int type) {
        Map<String, Object> notify = Map.of("matchOrderInfo", orderInfo(order), "orderTTL", TIMEOUT_SECONDS,
                "orderNotifyType", type, "takeOrderUserType", 1);
        c.state.sockets.keySet().stream().filter(uid -> uid != order.uid()).forEach(uid -> c.server.push(uid, "MATCH_ORDER_NOTIFY", notify));
    }

    private static Map<String, Object> orderInfo(Request order) {
        return Map.of("orderId", order.orderId(), "matchLauncher", order.uid(), "matchID", order.matchId());
    }

    private static int chances(Call c) {
        return calls(c.state).chances.computeIfAbsent(c.requireUid(), u -> DAILY_CHANCES);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> labels(State state, long uid) {
        Object labels = state.users.get(uid).profile.get("labels");
        return labels instanceof List<?> list ? (List<Map<String, Object>>) list : List.of();
    }

    private static boolean female(State state, long uid) {
        Object gender = state.users.containsKey(uid) ? state.users.get(uid).profile.get("gender") : null;
        return gender instanceof Number n && n.intValue() == FEMALE;
    }
}
