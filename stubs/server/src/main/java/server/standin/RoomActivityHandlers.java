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
 * band, most first. There is one round, and the rocket's week board lists the rooms by the coins in
 * their rocket. The rocket's level rewards are the operator's config (none until a test puts them in
 * with putRocketReward): for a level, each rank's rewards (RewardDetailData's fields), rank 1 to 3 the
 * level's top senders, ROOM (-1) the room's owner, IN_ROOM (999) everyone in the room at the launch.
 * A level's launch issues them: each rewarded user is credited (coins 0 and diamonds 6 to the wallet,
 * a gift 13 and the goods theme 2, frame 3, car 4 and ring 16 into the backpack, for their duration;
 * other kinds are listed only), the level's issue is kept for the reward dialog
 * (activity/getRoomRocketRewardInfoByLevel) and each user's reward records
 * (activity/getRoomRocketRewardInfo, newest first). The money tree's level rewards are the operator's
 * config as well (putTreeReward, the same ranks): the tree's info lists them (rewardInfo), a level
 * reached issues them as the rocket's are, tells the room (URI_ROOM_CASH_COW_REWARD_NOTIFY) and keeps
 * the issue (getRoomTalteNixRewardInfoByLevel) and each user's records (getRoomTalteNixRewardInfo).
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

    /** The rocket's reward ranks besides the top three (the app's TopRewardTabIndex). */
    public static final int ROOM = -1, IN_ROOM = 999;

    /** What one server keeps of rocket rewards: the config (level to rank to rewards), issues and records. */
    static final class RocketRewards {
        final Map<Integer, Map<Integer, List<Map<String, Object>>>> config = new ConcurrentHashMap<>();
        /** A launched level's rankList (RocketUserRewardItem's fields), by roomId:round:level. */
        final Map<String, List<Map<String, Object>>> issued = new ConcurrentHashMap<>();
        /** Each user's reward records (RocketRewardRecord's fields), oldest first. */
        final Map<Long, List<Map<String, Object>>> records = new ConcurrentHashMap<>();
    }

    private static final Map<State, RocketRewards> ROCKET_REWARDS = Collections.synchronizedMap(new WeakHashMap<>());
    /** The money tree's rewards, kept as the rocket's are. */
    private static final Map<State, RocketRewards> TREE_REWARDS = Collections.synchronizedMap(new WeakHashMap<>());

    static RocketRewards rocketRewards(State state) {
        return ROCKET_REWARDS.computeIfAbsent(state, s -> new RocketRewards());
    }

    static RocketRewards treeRewards(State state) {
        return TREE_REWARDS.computeIfAbsent(state, s -> new RocketRewards());
    }

    /** Sets what the money tree's [level] gives the users of [rank] (1 to 3, ROOM or IN_ROOM): RewardDetailData's fields. */
    public static void putTreeReward(StandInServer server, int level, int rank, List<Map<String, Object>> rewards) {
        List<Map<String, Object>> copies = new ArrayList<>();
        rewards.forEach(r -> copies.add(new HashMap<>(r)));
        treeRewards(server.state).config.computeIfAbsent(level, l -> new ConcurrentHashMap<>()).put(rank, copies);
    }

    /** Sets what the rocket's [level] gives the users of [rank] (1 to 3, ROOM or IN_ROOM): RewardDetailData's fields. */
    public static void putRocketReward(StandInServer server, int level, int rank, List<Map<String, Object>> rewards) {
        List<Map<String, Object>> copies = new ArrayList<>();
        rewards.forEach(r -> copies.add(new HashMap<>(r)));
        rocketRewards(server.state).config.computeIfAbsent(level, l -> new ConcurrentHashMap<>()).put(rank, copies);
    }

    /** The reward kinds the stand-in credits besides coins and diamonds, the app's ProductTypeConstant, with their goods types. */
    static final int COIN = 0, DIAMOND = 6, GIFT = 13;
    static final Map<Integer, Long> GOODS_TYPES = Map.of(2, 0L, 3, 1L, 4, 2L, 16, 4L);

    /** Credits one reward to [uid]: coins and diamonds to the wallet, a gift or a good into the backpack. */
    static void credit(State state, long uid, Map<String, Object> reward) {
        int type = ((Number) reward.getOrDefault("rewardResourceType", COIN)).intValue();
        long count = ((Number) reward.getOrDefault("rewardNum", 0)).longValue() * Math.max(1L, ((Number) reward.getOrDefault("num", 0L)).longValue());
        if (type == COIN || type == DIAMOND) {
            WalletHandlers.wallet(state).balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>())
                    .merge(type == COIN ? 0L : 1L, count, Long::sum);
            return;
        }
        if (type != GIFT && !GOODS_TYPES.containsKey(type)) return;
        long linkId = ((Number) reward.getOrDefault("rewardResourceId", 0L)).longValue();
        long duration = ((Number) reward.getOrDefault("rewardDuration", 0L)).longValue();
        long kind = type == GIFT ? StoreHandlers.GIFT_ITEM : StoreHandlers.GOOD_ITEM;
        long value = type == GIFT ? 0L : duration > 0 ? duration : StoreHandlers.PERMANENT;
        List<Map<String, Object>> backpack = GiftHandlers.gifts(state).backpacks.computeIfAbsent(uid, u -> new java.util.concurrent.CopyOnWriteArrayList<>());
        synchronized (backpack) {
            for (Map<String, Object> item : backpack) {
                if (((Number) item.get("type")).longValue() == kind && ((Number) item.get("linkId")).longValue() == linkId
                        && ((Number) item.get("value")).longValue() == value) {
                    item.put("num", ((Number) item.get("num")).longValue() + Math.max(count, 1));
                    return;
                }
            }
            long id = backpack.stream().mapToLong(i -> ((Number) i.get("id")).longValue()).max().orElse(0L) + 1;
            Map<String, Object> item = new HashMap<>(Map.of("id", id, "type", kind, "linkId", linkId, "value", value,
                    "num", Math.max(count, 1), "img", reward.getOrDefault("rewardResourceUrl", "")));
            if (kind == StoreHandlers.GOOD_ITEM) item.put("goodsType", GOODS_TYPES.get(type));
            backpack.add(item);
        }
    }

    /**
     * Issues the rocket's [level] rewards in [roomId] from the config: the level's top senders by their
     * rank, the room's [owner] (ROOM) and everyone [inRoom] (IN_ROOM) are credited and recorded, and the
     * issue is kept for the reward dialog. The money tree's ([rewards] of the tree, its meter and its
     * records' [roomKey]) are issued alike.
     */
    private static void issueRocketRewards(State state, long roomId, int level, long owner, Set<Long> inRoom, Meter rocket) {
        issueRewards(state, rocketRewards(state), "roomid", roomId, level, owner, inRoom, rocket);
    }

    private static void issueRewards(State state, RocketRewards rewards, String roomKey, long roomId, int level, long owner,
                                     Set<Long> inRoom, Meter rocket) {
        Map<Integer, List<Map<String, Object>>> byRank = rewards.config.getOrDefault(level, Map.of());
        List<Map<String, Object>> top = rocket.top(state, level, false);
        List<Map<String, Object>> rankList = new ArrayList<>();
        byRank.forEach((rank, given) -> {
            List<Long> users = new ArrayList<>();
            if (rank == ROOM) users.add(owner);
            else if (rank == IN_ROOM) users.addAll(inRoom);
            else if (rank >= 1 && rank <= top.size()) users.add((Long) top.get(rank - 1).get("uid"));
            for (long uid : users) {
                Map<String, Object> profile = state.user(uid).profile;
                long coins = top.stream().filter(t -> t.get("uid").equals(uid)).mapToLong(t -> (Long) t.get("coins")).sum();
                rankList.add(Map.of("uid", uid, "rank", rank, "coins", coins, "rewards", given,
                        "name", profile.getOrDefault("name", ""), "avatar", profile.getOrDefault("url", "")));
                given.forEach(r -> credit(state, uid, r));
                rewards.records.computeIfAbsent(uid, u -> Collections.synchronizedList(new ArrayList<>())).add(Map.of(
                        "createTime", System.currentTimeMillis(), roomKey, roomId, "rank", rank, "rewards", given));
            }
        });
        rewards.issued.put(roomId + ":1:" + level, rankList);
    }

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
            issueRocketRewards(c.state, roomId, level, room == null ? roomId : room.owner, audience, rocket);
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
            // the level reached issues its rewards; the room hears of it (the app reads the issue by level)
            issueRewards(c.state, treeRewards(c.state), "roomId", roomId, level, room == null ? roomId : room.owner, audience, tree);
            Map<String, Object> reward = Map.of("roomId", roomId, "level", level, "roundNum", 1, "picUrl", owner.getOrDefault("url", ""));
            audience.forEach(to -> c.server.push(to, "URI_ROOM_CASH_COW_REWARD_NOTIFY", reward));
        }
        Map<String, Object> treeNotify = Map.of("roomId", roomId, "addValue", coins, "currValue", treeCoins,
                "currLevel", treeLevel, "rankInfo", tree.top(c.state, treeLevel, true), "roundNum", 1);
        audience.forEach(to -> c.server.push(to, "URI_ROOM_CASH_COW_ADD_COINS_NOTIFY", treeNotify));
    }

    /** The rocket's reward config as RocketInfo.rewardInfo lists it: each level's ranks and their rewards. */
    private static List<Map<String, Object>> rocketRewardInfo(State state) {
        List<Map<String, Object>> levels = new ArrayList<>();
        new java.util.TreeMap<>(rocketRewards(state).config).forEach((level, byRank) -> {
            List<Map<String, Object>> ranks = new ArrayList<>();
            byRank.forEach((rank, rewards) -> ranks.add(Map.of("rank", rank, "rewards", rewards)));
            levels.add(Map.of("level", level, "rankInfo", ranks, "activityGiftInfos", List.of()));
        });
        return levels;
    }

    /** The money tree's reward config as RalraLiaInfo.rewardInfo lists it (RalraLiaRewardInfo's fields). */
    private static List<Map<String, Object>> treeRewardInfo(State state, long roomId) {
        List<Map<String, Object>> levels = new ArrayList<>();
        new java.util.TreeMap<>(treeRewards(state).config).forEach((level, byRank) -> {
            List<Map<String, Object>> ranks = new ArrayList<>();
            new java.util.TreeMap<>(byRank).forEach((rank, rewards) -> ranks.add(Map.of("rank", rank, "uid", 0L, "rewards", rewards)));
            levels.add(Map.of("level", level, "minCoins", level == 1 ? 0L : LEVELS[level - 2], "maxCoins", LEVELS[level - 1],
                    "rankInfo", ranks, "roomId", roomId, "roundNum", 1));
        });
        return levels;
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
                    "levelInfo", levelInfo(), "rewardInfo", rocketRewardInfo(c.state), "weekRankInfo", List.of()));
            synchronized (rocket) {
                info.put("currValue", rocket.coins);
            }
            return info;
        });
        server.http("activity/getRoomRocketTopUser", c ->
                meter(c.state, "rocket", c.require("roomid")).top(c.state, (int) c.require("level"), false));
        server.http("activity/getRoomRocketRewardInfoByLevel", c -> Map.of("rankList", rocketRewards(c.state).issued
                .getOrDefault(c.require("roomid") + ":" + c.require("roundNum") + ":" + c.require("level"), List.of())));
        server.http("activity/getRoomRocketRewardInfo", c -> {
            List<Map<String, Object>> mine = new ArrayList<>(rocketRewards(c.state).records.getOrDefault(c.requireUid(), List.of()));
            Collections.reverse(mine);
            int page = (int) c.require("currentPage");
            int size = (int) c.require("size");
            int from = Math.min(mine.size(), Math.max(0, (page - 1) * size));
            return Map.of("records", mine.subList(from, Math.min(mine.size(), from + size)), "current", page);
        });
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
                    "isShow", true, "nextRoundStartSec", 0, "levelInfo", levelInfo(), "rewardInfo", treeRewardInfo(c.state, c.require("roomId")),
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
                    "rankInfo", treeRewards(c.state).issued.getOrDefault(c.require("roomId") + ":" + c.require("roundNum") + ":" + level, List.of()),
                    "roomId", c.require("roomId"), "roundNum", c.require("roundNum"));
        });
        server.http("gamePlatform/activity/cash_cow/getRoomTalteNixRewardInfo", c -> {
            List<Map<String, Object>> mine = new ArrayList<>(treeRewards(c.state).records.getOrDefault(c.requireUid(), List.of()));
            Collections.reverse(mine);
            int page = (int) c.require("currentPage");
            int size = (int) c.require("size");
            int from = Math.min(mine.size(), Math.max(0, (page - 1) * size));
            return Map.of("records", mine.subList(from, Math.min(mine.size(), from + size)), "current", page);
        });
    }
}
