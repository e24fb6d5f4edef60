package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Medals: each user's medals (MedalData's fields: medalId, name, type, status, level, url,
 * dynamicUrl, desc, createTime; none until a test puts them in with putMedal), read by status, and
 * the medals the user wears, in the order config/updateUserMedal last gave (only owned medals can
 * be worn; the others worn before become owned again), which the user's profile names as medals.
 * Asked with neither uid nor status it answers the medal catalogue: every medal any user has.
 */
public class MedalHandlers implements HandlerGroup {
    static final int NOT_OBTAIN = 0, OWN = 1, EQUIPPED = 2;

    private static final Map<State, Map<Long, List<Map<String, Object>>>> MEDALS = Collections.synchronizedMap(new WeakHashMap<>());

    private static List<Map<String, Object>> medals(State state, long uid) {
        return MEDALS.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(uid, u -> new CopyOnWriteArrayList<>());
    }

    /** Gives the user a medal (its status as given, owned when none is). */
    public static void putMedal(StandInServer server, long uid, Map<String, Object> medal) {
        Map<String, Object> copy = new HashMap<>(medal);
        copy.putIfAbsent("status", OWN);
        medals(server.state, uid).add(copy);
    }

    private static long id(Map<String, Object> medal) {
        return ((Number) medal.get("medalId")).longValue();
    }

    private static int status(Map<String, Object> medal) {
        return ((Number) medal.get("status")).intValue();
    }

    @Override
    public void register(StandInServer server) {
        server.http("config/getUserMedals", c -> {
            Long uid = c.longOf("uid");
            Long status = c.longOf("status");
            List<Map<String, Object>> list = new ArrayList<>(medals(c.state, uid != null ? uid : c.requireUid()));
            // A worn medal is owned too.
            if (status != null) list.removeIf(m -> status == OWN ? status(m) == NOT_OBTAIN : status(m) != status);
            // With neither, every medal there is (the app's medal catalogue): those the caller lacks as not obtained.
            if (uid == null && status == null) {
                Map<Long, Map<String, Object>> others = new HashMap<>();
                MEDALS.getOrDefault(c.state, Map.of()).values().forEach(l -> l.forEach(m -> others.putIfAbsent(id(m), m)));
                list.forEach(m -> others.remove(id(m)));
                others.values().forEach(m -> {
                    Map<String, Object> copy = new HashMap<>(m);
                    copy.put("status", NOT_OBTAIN);
                    copy.remove("wornAt");
                    list.add(copy);
                });
            }
            // Worn medals in the order they were put on, before the others.
            list.sort(Comparator.comparingInt(m -> ((Number) m.getOrDefault("wornAt", Integer.MAX_VALUE)).intValue()));
            return list;
        });
        server.http("config/updateUserMedal", c -> {
            List<Map<String, Object>> mine = medals(c.state, c.requireUid());
            List<Long> ids = c.longs("medalIds");
            for (long id : ids) {
                Map<String, Object> medal = mine.stream().filter(m -> id(m) == id).findFirst()
                        .orElseThrow(() -> new ApiError(506, "medal " + id + " is not the user's"));
                if (status(medal) == NOT_OBTAIN) throw new ApiError(506, "medal " + id + " is not obtained");
            }
            // The profile names the worn medals, in order (UserInfo.medalIds).
            c.state.user(c.uid).profile.put("medals", List.copyOf(ids));
            for (Map<String, Object> medal : mine) {
                int at = ids.indexOf(id(medal));
                if (at >= 0) {
                    medal.put("status", EQUIPPED);
                    medal.put("wornAt", at);
                } else {
                    if (status(medal) == EQUIPPED) medal.put("status", OWN);
                    medal.remove("wornAt");
                }
            }
            return null;
        });
    }
}
