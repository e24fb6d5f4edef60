package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The room activities that gifts fill: the room rocket (activity/*RoomRocket*) and the money tree
 * (gamePlatform/activity/cash_cow/*). A room has one of each, both filled by the coins of every
 * gift sent in it (gift/send with its roomId); the room hears of it by the activities' pushes.
 * Levels are cumulative coin marks (LEVELS): the level shown is the first mark not yet reached,
 * the last once all are. A level's top users are the senders whose coins went into that level's
 * band, most first. There is one round, no reward is configured or issued (reward lists are
 * empty), and the rocket's week board lists the rooms by the coins in their rocket.
 */
public class RoomActivityHandlers implements HandlerGroup {
    /** The coins each level's mark stands at, levels 1 to 5. */
    static final long[] LEVELS = {1000, 3000, 6000, 10000, 20000};

    /** One room's rocket or money tree. */
    static final class Meter {
        long coins;
        /** Coins that each sender put into each level's band. */
        final Map<Integer, Map<Long, Long>> byLevel = new HashMap<>();

        synchronized int level() {
            for (int i = 0; i < LEVELS.length; i++) if (coins < LEVELS[i]) return i + 1;
            return LEVELS.length;
        }

        synchronized void add(long uid, long value) {
            long left = value;
            while (left > 0) {
                int level = level();
                long part = coins < LEVELS[LEVELS.length - 1] ? Math.min(left, LEVELS[level - 1] - coins) : left;
                byLevel.computeIfAbsent(level, l -> new HashMap<>()).merge(uid, part, Long::sum);
                coins += part;
                left -= part;
            }
        }

        synchronized List<Map<String, Object>> top(State state, int level, boolean withSid) {
            List<Map.Entry<Long, Long>> senders = new ArrayList<>(byLevel.getOrDefault(level, Map.of()).entrySet());
            senders.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<Long, Long> e : senders) {
                Map<String, Object> profile = state.user(e.getKey()).profile;
                Map<String, Object> row = new HashMap<>(Map.of("rank", rows.size() + 1, "coins", e.getValue(), "uid", e.getKey(),
                        "name", profile.getOrDefault("name", ""), "avatar", profile.getOrDefault("url", "")));
                if (withSid) row.put("sid", profile.getOrDefault("sid", e.getKey()));
                rows.add(row);
            }
            return rows;
        }
    }

    private static final Map<State, Map<String, Meter>> METERS = Collections.synchronizedMap(new WeakHashMap<>());

    static Meter meter(State state, String kind, long roomId) {
        return METERS.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(kind + roomId, k -> new Meter());
    }

    /** How many level marks [coins] have reached. */
    private static int marksPassed(long coins) {
        int n = 0;
        while (n < LEVELS.length && coins >= LEVELS[n]) n++;
        return n;
    }

    /**
     * A gift of [coins] that [uid] sent in [roomId] (0: outside a room) fills the room's rocket and
     * money tree. The room's members and the sender are told of each level reached (the rocket's
     * and the tree's UPGRADE notifies, and the rocket's REWARD notify) and then of the new coins
     * (their ADD_COINS notifies).
     */
    static void onGift(Call c, long roomId, long uid, long coins) {
        if (roomId == 0L || coins <= 0) return;
        Set<Long> audience = new LinkedHashSet<>(Set.of(uid));
        State.Room room = c.state.rooms.get(roomId);
        if (room != null) audience.addAll(room.members.keySet());
        Map<String, Object> owner = c.state.user(room == null ? roomId : room.owner).profile;

        Meter rocket = meter(c.state, "rocket", roomId);
        long rocketCoins;
        int rocketFrom;
        int rocketTo;
        synchronized (rocket) {
            rocketFrom = marksPassed(rocket.coins);
            rocket.add(uid, coins);
            rocketCoins = rocket.coins;
            rocketTo = marksPassed(rocketCoins);
        }
        for (int level = rocketFrom + 1; level <= rocketTo; level++) {
            Map<String, Object> upgrade = Map.of("roomid", roomId, "picurl", owner.getOrDefault("url", ""),
                    "name", owner.getOrDefault("name", ""), "level", level, "nextRoundStartSec", 0, "roundNum", 1);
            audience.forEach(to -> c.server.push(to, "URI_ROOM_ROCKET_UPGRADE_NOTIFY", upgrade));
            // the launch issues the level's rewards: the room's members are told (the reward dialog reads them by level)
            Map<String, Object> reward = Map.of("roomid", roomId, "level", level, "roundNum", 1);
            audience.forEach(to -> c.server.push(to, "URI_ROOM_ROCKET_REWARD_NOTIFY", reward));
        }
        Map<String, Object> rocketNotify = Map.of("roomid", roomId, "currValue", rocketCoins, "roundNum", 1);
        audience.forEach(to -> c.server.push(to, "URI_ROOM_ROCKET_ADD_COINS_NOTIFY", rocketNotify));

        Meter tree = meter(c.state, "tree", roomId);
        long treeCoins;
        int treeFrom;
        int treeTo;
        int treeLevel;
        synchronized (tree) {
            treeFrom = marksPassed(tree.coins);
            tree.add(uid, coins);
            treeCoins = tree.coins;
            treeTo = marksPassed(treeCoins);
            treeLevel = tree.level();
        }
        for (int level = treeFrom + 1; level <= treeTo; level++) {
            Map<String, Object> upgrade = Map.of("roomId", roomId, "level", level, "roundNum", 1, "nextRoundStartSec", 0);
            audience.forEach(to -> c.server.push(to, "URI_ROOM_CASH_COW_UPGRADE_NOTIFY", upgrade));
        }
        Map<String, Object> treeNotify = Map.of("roomId", roomId, "addValue", coins, "currValue", treeCoins,
                "currLevel", treeLevel, "rankInfo", tree.top(c.state, treeLevel, true), "roundNum", 1);
        audience.forEach(to -> c.server.push(to, "URI_ROOM_CASH_COW_ADD_COINS_NOTIFY", treeNotify));
    }

    private static List<Map<String, Object>> levelInfo() {
        List<Map<String, Object>> levels = new ArrayList<>();
        for (int i = 0; i < LEVELS.length; i++) levels.add(Map.of("level", i + 1, "coins", LEVELS[i]));
        return levels;
    }

    /** The money tree's show config type (the app's DecorType.SHOW_CONFIG_MONEY_TREE). */
    static final int SHOW_CONFIG_MONEY_TREE = 98;

    @Override
    public void register(StandInServer server) {
        // the money tree runs here, so its show config says it is shown and unlocked
        ConfigHandlers.showConfigs.put(SHOW_CONFIG_MONEY_TREE, Map.of("show", true, "cash_cow_unlock", true));
        server.http("activity/getRoomRocketInfo", c -> {
            Meter rocket = meter(c.state, "rocket", c.require("roomid"));
            Map<String, Object> info = new HashMap<>(Map.of("currRoundNum", 1, "totalRoundNum", 1, "nextRoundStartSec", 0,
                    "showRoundNum", true, "ableSwitchRoundReward", false, "currLevel", rocket.level(), "isShow", true,
                    "levelInfo", levelInfo(), "rewardInfo", List.of(), "weekRankInfo", List.of()));
            synchronized (rocket) {
                info.put("currValue", rocket.coins);
            }
            return info;
        });
        server.http("activity/getRoomRocketTopUser", c ->
                meter(c.state, "rocket", c.require("roomid")).top(c.state, (int) c.require("level"), false));
        server.http("activity/getRoomRocketRewardInfoByLevel", c -> Map.of("rankList", List.of()));
        server.http("activity/getRoomRocketRewardInfo", c -> Map.of("records", List.of(), "current", c.require("currentPage")));
        server.http("activity/getRoomRocketWeekRankInfo", c -> {
            long me = c.requireUid();
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> mine = null;
            List<Map.Entry<String, Meter>> rockets = new ArrayList<>();
            METERS.getOrDefault(c.state, Map.of()).entrySet().stream().filter(e -> e.getKey().startsWith("rocket")).forEach(rockets::add);
            rockets.sort((a, b) -> Long.compare(b.getValue().coins, a.getValue().coins));
            for (Map.Entry<String, Meter> e : rockets) {
                long roomId = Long.parseLong(e.getKey().substring("rocket".length()));
                State.Room room = c.state.rooms.get(roomId);
                long owner = room == null ? roomId : room.owner;
                Map<String, Object> row = new HashMap<>(Map.of("userInfo", c.state.user(owner).profile, "value", e.getValue().coins,
                        "uid", owner, "rank", rows.size() + 1, "position", rows.size(), "roomId", roomId));
                rows.add(row);
                if (owner == me) mine = row;
            }
            if (mine == null) mine = Map.of("userInfo", c.state.user(me).profile, "uid", me, "value", 0L, "rank", 0);
            Map<String, Object> board = c.params.has("boardInfo") ? new com.google.gson.Gson().fromJson(c.params.get("boardInfo"), Map.class) : Map.of();
            return Map.of("seqId", c.longOf("seqId") == null ? 0L : c.longOf("seqId"), "boardInfo", board,
                    "boardRankInfos", rows, "userRankInfo", mine);
        });

        server.http("gamePlatform/activity/cash_cow/getRoomTalteNixInfo", c -> {
            Meter tree = meter(c.state, "tree", c.require("roomId"));
            Map<String, Object> info = new HashMap<>(Map.of("showRoundNum", true, "currLevel", tree.level(), "currRoundNum", 1,
                    "isShow", true, "nextRoundStartSec", 0, "levelInfo", levelInfo(), "rewardInfo", List.of(),
                    "totalRoundNum", 1, "roomTalteNixBetInfos", List.of()));
            synchronized (tree) {
                info.put("currValue", tree.coins);
                info.put("nextValue", LEVELS[tree.level() - 1]);
            }
            return info;
        });
        server.http("gamePlatform/activity/cash_cow/getRoomTalteNixTopUser", c ->
                meter(c.state, "tree", c.require("roomId")).top(c.state, (int) c.require("level"), true));
        server.http("gamePlatform/activity/cash_cow/getRoomTalteNixRewardInfoByLevel", c -> {
            int level = (int) c.require("level");
            if (level < 1 || level > LEVELS.length) throw new ApiError(506, "no such level");
            return Map.of("level", level, "minCoins", level == 1 ? 0L : LEVELS[level - 2], "maxCoins", LEVELS[level - 1],
                    "rankInfo", List.of(), "roomId", c.require("roomId"), "roundNum", c.require("roundNum"));
        });
        server.http("gamePlatform/activity/cash_cow/getRoomTalteNixRewardInfo", c -> Map.of("records", List.of(), "current", c.require("currentPage")));
    }
}
