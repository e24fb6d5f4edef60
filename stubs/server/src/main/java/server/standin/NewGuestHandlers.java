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
 */
public class NewGuestHandlers implements HandlerGroup {
    /** What one server keeps: the package, and the users it was answered to. */
    static final class NewGuest {
        volatile Map<String, Object> giftPackage;
        final Set<Long> given = ConcurrentHashMap.newKeySet();
        final Map<Long, Map<String, Object>> bigSupporters = new ConcurrentHashMap<>();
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

    @Override
    public void register(StandInServer server) {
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
