package server.standin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The new-guest gift package (user/checkNewGuestGift): the package a test puts in with putPackage
 * (DrariToRes's fields: deeplink, goodsInfoList of previewUrl and validPeriod; none until then),
 * answered once to each user; after that, or with none, the answer holds no package.
 */
public class NewGuestHandlers implements HandlerGroup {
    /** What one server keeps: the package, and the users it was answered to. */
    static final class NewGuest {
        volatile Map<String, Object> giftPackage;
        final Set<Long> given = ConcurrentHashMap.newKeySet();
    }

    private static final Map<State, NewGuest> NEW_GUESTS = Collections.synchronizedMap(new WeakHashMap<>());

    static NewGuest newGuest(State state) {
        return NEW_GUESTS.computeIfAbsent(state, s -> new NewGuest());
    }

    public static void putPackage(StandInServer server, Map<String, Object> giftPackage) {
        newGuest(server.state).giftPackage = new HashMap<>(giftPackage);
    }

    @Override
    public void register(StandInServer server) {
        server.http("user/checkNewGuestGift", c -> {
            long uid = c.requireUid();
            NewGuest newGuest = newGuest(c.state);
            Map<String, Object> giftPackage = newGuest.giftPackage;
            return giftPackage != null && newGuest.given.add(uid) ? giftPackage : null;
        });
    }
}
