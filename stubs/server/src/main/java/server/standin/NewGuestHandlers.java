package server.standin;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The new-guest gift package (user/checkNewGuestGift): the package a test puts in with putPackage
 * (DrariToRes's fields: deeplink, goodsInfoList of previewUrl and validPeriod; none until then),
 * answered once to each user; after that, or with none, the answer holds no package. And the
 * invitations of big supporters: the users a test marks as big supporters with putBigSupporter
 * (user/showInviteRebate tells each user whether they are one) and their invite packages
 * (activity/bigRichInviteInfo: the packages to give, the ones left and the rewards in each).
 * Also the new user's on-mic gift (activity/getNewUserOnMicRewardInfo): the rewards and their coin
 * values a test puts in with putOnMicGift, answered once to each user, with showRoomId 1 also the
 * room to take a mic in (the fullest open room without a password, not a call; 0 when none is);
 * after that, or with none put in, the answer holds nothing.
 */
public class NewGuestHandlers implements HandlerGroup {
    /** What one server keeps: the package, and the users it was answered to. */
    static final class NewGuest {
        volatile Map<String, Object> giftPackage;
        final Set<Long> given = ConcurrentHashMap.newKeySet();
        final Map<Long, Map<String, Object>> bigSupporters = new ConcurrentHashMap<>();
        volatile Map<String, Object> onMicGift;
        final Set<Long> onMicGiven = ConcurrentHashMap.newKeySet();
    }

    private static final Map<State, NewGuest> NEW_GUESTS = Collections.synchronizedMap(new WeakHashMap<>());

    static NewGuest newGuest(State state) {
        return NEW_GUESTS.computeIfAbsent(state, s -> new NewGuest());
    }

    public static void putPackage(StandInServer server, Map<String, Object> giftPackage) {
        newGuest(server.state).giftPackage = new HashMap<>(giftPackage);
    }

    /** Marks [uid] as a big supporter who may give [packageNum] invite packages, each with [rewards] (RewardDetailData items). */
    public static void putBigSupporter(StandInServer server, long uid, int packageNum, List<Map<String, Object>> rewards) {
        newGuest(server.state).bigSupporters.put(uid, new HashMap<>(Map.of("packageNum", packageNum,
                "remainingPackageNum", packageNum, "refreshTime", 0, "rewards", rewards)));
    }

    /** The on-mic gift: [rewards] (RewardDetailData items) and [giftCoins], each reward's coin value. */
    public static void putOnMicGift(StandInServer server, List<Map<String, Object>> rewards, List<Integer> giftCoins) {
        newGuest(server.state).onMicGift = Map.of("rewards", rewards, "giftCoins", giftCoins);
    }

    @Override
    public void register(StandInServer server) {
        server.http("activity/getNewUserOnMicRewardInfo", c -> {
            NewGuest newGuest = newGuest(c.state);
            Map<String, Object> gift = newGuest.onMicGift;
            if (gift == null || !newGuest.onMicGiven.add(c.requireUid())) return null;
            long roomId = !Long.valueOf(1).equals(c.longOf("showRoomId")) ? 0L : c.state.rooms.values().stream()
                    .filter(r -> !r.members.isEmpty() && !r.info.containsKey("_call") && !Boolean.TRUE.equals(r.info.get("setPassword")))
                    .max(java.util.Comparator.comparingInt(r -> r.members.size())).map(r -> r.roomId).orElse(0L);
            Map<String, Object> res = new HashMap<>(gift);
            res.put("roomId", roomId);
            return res;
        });
        server.http("user/checkNewGuestGift", c -> {
            long uid = c.requireUid();
            NewGuest newGuest = newGuest(c.state);
            Map<String, Object> giftPackage = newGuest.giftPackage;
            return giftPackage != null && newGuest.given.add(uid) ? giftPackage : null;
        });
        server.http("user/showInviteRebate", c -> Map.of("show", true,
                "bigRich", newGuest(c.state).bigSupporters.containsKey(c.requireUid())));
        server.http("activity/bigRichInviteInfo", c -> {
            Map<String, Object> info = newGuest(c.state).bigSupporters.get(c.requireUid());
            if (info == null) throw new ApiError(506, "not a big supporter");
            return info;
        });
    }
}
