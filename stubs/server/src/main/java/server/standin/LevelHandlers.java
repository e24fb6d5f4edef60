package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * User levels: each user's experience (none until a test gives some with putExp, or the app adds
 * it with user/addExp: 10 for entering a room, 20 for sharing one), the level it makes (level L
 * needs 100 * L * (L + 1) / 2 in all, up to 170), the level config by kind (UserLevelConfigData's
 * fields: level, id, name, img, dynamicUrl, num, count, days; empty until a test puts entries in
 * with putLevelConfig) and the level gift bags ("birthdayBag" entries) each user took: a bag is
 * taken once, when the user's level reaches it. The SVIP levels' configs (SVipConfig's fields: level,
 * labelUrl, medalUrl ...; none until a test puts them in with putSvipConfig) answer user/getSVIPConfig.
 */
public class LevelHandlers implements HandlerGroup {
    static final int MAX_LEVEL = 170;
    static final String BAG = "birthdayBag";

    private static class Levels {
        final Map<Long, Long> exp = new ConcurrentHashMap<>();
        final Map<String, List<Map<String, Object>>> config = Collections.synchronizedMap(new LinkedHashMap<>());
        final Map<Long, Set<Integer>> bagsTaken = new ConcurrentHashMap<>();
        final Map<Integer, Map<String, Object>> svipConfigs = new ConcurrentHashMap<>();
    }

    private static final Map<State, Levels> LEVELS = Collections.synchronizedMap(new WeakHashMap<>());

    private static Levels levels(State state) {
        return LEVELS.computeIfAbsent(state, s -> new Levels());
    }

    /** Gives the user experience; the profile's level rises to the level it reaches. */
    public static void putExp(StandInServer server, long uid, long exp) {
        int level = levelOf(levels(server.state).exp.merge(uid, exp, Long::sum));
        State.User user = server.state.users.get(uid);
        if (user != null) user.profile.merge("level", level, (was, now) -> Math.max(((Number) was).intValue(), (Integer) now));
    }

    /** Adds an entry to the level config's kind. */
    public static void putLevelConfig(StandInServer server, String kind, Map<String, Object> entry) {
        levels(server.state).config.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(new HashMap<>(entry));
    }

    /** Sets the config of SVIP level [level], as the operator would. */
    public static void putSvipConfig(StandInServer server, int level, Map<String, Object> config) {
        levels(server.state).svipConfigs.put(level, new HashMap<>(config));
    }

    /** The experience level [level] needs in all. */
    static long need(int level) {
        return 100L * level * (level + 1) / 2;
    }

    static int levelOf(long exp) {
        int level = 0;
        while (level < MAX_LEVEL && need(level + 1) <= exp) level++;
        return level;
    }

    static Map<String, Object> userLevel(State state, long uid) {
        long exp = levels(state).exp.getOrDefault(uid, 0L);
        int level = levelOf(exp);
        int next = Math.min(level + 1, MAX_LEVEL);
        Map<String, Object> data = new HashMap<>();
        data.put("level", level);
        data.put("currLevel", level);
        data.put("nextLevel", next);
        data.put("exp", exp);
        data.put("preExp", need(level));
        data.put("nextExp", need(next));
        return data;
    }

    @Override
    public void register(StandInServer server) {
        server.http("user/getLevel", c -> {
            Long uid = c.longOf("uid");
            return userLevel(c.state, uid != null ? uid : c.requireUid());
        });
        server.http("user/getSVIPConfig", c -> Map.of("svipConfigMap", levels(c.state).svipConfigs));
        server.http("user/addExp", c -> {
            long uid = c.requireUid();
            long type = c.require("type");
            putExp(c.server, uid, type == 2 ? 20 : 10);
            return userLevel(c.state, uid);
        });
        server.http("config/getUserLevelConfigInfoV2", c -> {
            long uid = c.requireUid();
            Levels levels = levels(c.state);
            Set<Integer> taken = levels.bagsTaken.getOrDefault(uid, Set.of());
            Map<String, List<Map<String, Object>>> answer = new LinkedHashMap<>();
            synchronized (levels.config) {
                levels.config.forEach((kind, entries) -> {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Map<String, Object> entry : entries) {
                        Map<String, Object> copy = new HashMap<>(entry);
                        if (BAG.equals(kind)) copy.put("received", taken.contains(((Number) entry.get("level")).intValue()));
                        list.add(copy);
                    }
                    answer.put(kind, list);
                });
            }
            return answer;
        });
        server.http("config/level_reward/receive", c -> {
            long uid = c.requireUid();
            int level = (int) c.require("level");
            Levels levels = levels(c.state);
            boolean exists = levels.config.getOrDefault(BAG, List.of()).stream()
                    .anyMatch(e -> ((Number) e.get("level")).intValue() == level);
            if (!exists) throw new ApiError(506, "no gift bag at level " + level);
            if (levelOf(levels.exp.getOrDefault(uid, 0L)) < level) throw new ApiError(506, "level " + level + " not reached");
            if (!levels.bagsTaken.computeIfAbsent(uid, u -> ConcurrentHashMap.newKeySet()).add(level)) {
                throw new ApiError(506, "gift bag of level " + level + " already taken");
            }
            return true;
        });
    }
}
