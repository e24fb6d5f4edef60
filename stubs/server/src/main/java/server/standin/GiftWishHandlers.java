/*
 * Keeps each State's wish lists in a weak map, so they live as long as that State does. A new list
 * from addMyPridaNex replaces a user's list unless that list still has an open wish. sendPridaNex
 * takes the gift's price from the helper's coins (balance key 0), adds one to the receiver's gift
 * wall, and reports the gift to RankHandlers with zero cost. Only then does it mark the wish
 * completed and count the help. tell pushes the result to every room whose owner uid equals the
 * given roomId.
 */
package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gift wishes (activity/*PridaNex, activity/getUserRamadanInfo): a user without wishes is offered
 * the catalogue's gifts (status 0, unwished); the user sets some of them as wishes (status 1), and
 * others send a wished gift, paid with their coins like a sent gift, which completes that wish
 * (status 2); the list is complete once every wish is. Each change of a user's status is pushed to
 * the room given with it (GIFT_WISH_UPDATE_NOTIFY; the app's room id here is its owner's uid).
 */
public class GiftWishHandlers implements HandlerGroup {
    static final int UNWISH = 0, WISHED = 1, COMPLETED = 2;

    /** One user's wishes: gift id to its status, in the order set. */
    public static final class Wishes {
        public final Map<Long, Integer> gifts = Collections.synchronizedMap(new java.util.LinkedHashMap<>());
        int helps;

        synchronized int status() {
            return gifts.values().stream().allMatch(s -> s == COMPLETED) ? COMPLETED : WISHED;
        }
    }

    private static final Map<State, Map<Long, Wishes>> WISHES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Each user's wishes (uid to wishes), as set so far. */
    public static Map<Long, Wishes> wishes(State state) {
        return WISHES.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    private static Map<String, Object> item(Call c, long giftId, int status) {
        Map<String, Object> gift = GiftHandlers.gifts(c.state).catalogue.getOrDefault(giftId, Map.of());
        return Map.of("giftId", giftId, "img", String.valueOf(gift.getOrDefault("iconUrl", "")), "status", status);
    }

    private static void tell(Call c, long uid, int status, long ownerUid) {
        Set<Long> audience = new LinkedHashSet<>();
        audience.add(uid);
        c.state.rooms.values().stream().filter(r -> r.owner == ownerUid).forEach(r -> {
            audience.add(r.owner);
            audience.addAll(r.members.keySet());
        });
        Map<String, Object> notify = Map.of("uid", uid, "status", status, "roomId", ownerUid);
        audience.forEach(u -> c.server.push(u, "GIFT_WISH_UPDATE_NOTIFY", notify));
    }

    @Override
    public void register(StandInServer server) {
        server.http("activity/getUserRamadanInfo", c -> {
            long uid = c.require("uid");
            Wishes w = wishes(c.state).get(uid);
            List<Map<String, Object>> items = new ArrayList<>();
            if (w == null) {
                new TreeMap<>(GiftHandlers.gifts(c.state).catalogue).keySet().forEach(id -> items.add(item(c, id, UNWISH)));
                return Map.of("status", UNWISH, "giftWishes", items);
            }
            synchronized (w) {
                w.gifts.forEach((id, status) -> items.add(item(c, id, status)));
                return Map.of("status", w.status(), "giftWishes", items);
            }
        });
        server.http("activity/addMyPridaNex", c -> {
            long me = c.requireUid();
            List<Long> giftIds = c.longs("giftIds");
            if (giftIds.isEmpty()) throw new ApiError(506, "giftIds missing");
            for (long id : giftIds) {
                if (!GiftHandlers.gifts(c.state).catalogue.containsKey(id)) throw new ApiError(506, "gift " + id + " does not exist");
            }
            Wishes old = wishes(c.state).get(me);
            if (old != null && old.status() == WISHED) throw new ApiError(506, "wishes already set");
            Wishes w = new Wishes();
            giftIds.forEach(id -> w.gifts.put(id, WISHED));
            wishes(c.state).put(me, w);
            tell(c, me, WISHED, c.longOf("roomId") == null ? 0L : c.longOf("roomId"));
            return null;
        });
        server.http("activity/sendPridaNex", c -> {
            long me = c.requireUid();
            long giftId = c.require("giftId");
            long receiver = c.require("receiver");
            if (receiver == me) throw new ApiError(506, "cannot help one's own wish");
            Wishes w = wishes(c.state).get(receiver);
            if (w == null || w.gifts.get(giftId) == null || w.gifts.get(giftId) != WISHED) throw new ApiError(506, "no such open wish");
            Map<String, Object> gift = GiftHandlers.gifts(c.state).catalogue.get(giftId);
            long cost = gift == null ? 0L : ((Number) gift.getOrDefault("price", 0)).longValue();
            Map<Long, Long> coins = WalletHandlers.wallet(c.state).balances.computeIfAbsent(me, u -> new ConcurrentHashMap<>());
            synchronized (coins) {
                long balance = coins.getOrDefault(0L, 0L);
                if (balance < cost) throw new ApiError(518, "not enough coins");
                coins.put(0L, balance - cost);
            }
            GiftHandlers.gifts(c.state).walls.computeIfAbsent(receiver, u -> new ConcurrentHashMap<>()).merge(giftId, 1, Integer::sum);
            RankHandlers.onGift(c.state, me, List.of(receiver), 0L, giftId, 1, 0L);
            int helps, status;
            synchronized (w) {
                w.gifts.put(giftId, COMPLETED);
                helps = ++w.helps;
                status = w.status();
            }
            tell(c, receiver, status, c.longOf("roomId") == null ? 0L : c.longOf("roomId"));
            return Map.of("totalNum", helps);
        });
    }
}
