package server.standin;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Rank boards (rankboard/get): the star board (board type 2) ranks the users by the value of the
 * gifts they received (each gift wall count times the catalogue price), highest first; users with
 * nothing received are not on it; the user level board (board type 10) ranks the users by their
 * level, users at level 0 left out; the wealth board (board type 9) ranks the users by the coins they
 * recharged (WalletHandlers.putRecharge), each with the honour remark the user set (user config 107,
 * userWealthLevelInfo.signature), whether they show their recharge (user config 106 set to 1,
 * wealthChargeView) and how many users liked them (rankboard/like: each user likes a
 * holder once; likeUidCount, and the viewer's likes as likeUidList); the couple boards (5 and 6) are CoupleHandlers'. The stand-in keeps totals only, so every time page (daily,
 * weekly, monthly) and every range shows the same totals, and the other board types are empty.
 * The boards' rewards (activity/getBoardRewardInfo) are the rank bands a test puts in for each
 * board (putBoardRewards: 0 party, 1 gifter, 2 star), with the seconds left until the weekly
 * boards close (Monday 00:00 UTC). A room's contribution board (rankboard/getRoomContributeRankBoard)
 * ranks the senders of the gifts sent in the room by their coins (totals too, for every day and week);
 * each such gift tells the room's members the new total (ROOM_CONTRIBUTE_UPDATE_NOTIFY); a room's place
 * (rankboard/getTalriLixBoardRank) is its place among the rooms by those totals, 0 with no gifts.
 * A room's member contribution board (rankboard/get with the room in boardInfo.roomId) ranks the
 * room's members (joinRoomVip) by the coins of the gifts they sent in it.
 * The game level board (rankboard/getGameLevelRankBoard) ranks the users by the game level the game
 * server gave them (putGameLevel: level, then stars). The lucky games run on their own server, which
 * is not rebuilt: a test puts in what it settled for the last day (putLuckyGameScore: each player's
 * score in a game; putLuckyGameRewards: the lucky coins by place), and
 * rankboard/getLastLuckyGameRankDailyReward answers each game's board with the caller's own row
 * (place 0 when not on it, with the caller's profile) and the next settlement (next 00:00 UTC); the stand-in pays no rewards.
 */
public class RankHandlers implements HandlerGroup {
    static final int PARTY_BOARD = 0, GIFTER_BOARD = 1, STAR_BOARD = 2, WEALTH_BOARD = 9, USER_LEVEL_BOARD = 10;
    /** The user config type of the wealth honour remark (the app's DecorType.USER_CONFIG_WEALTH_REMARK). */
    static final long WEALTH_REMARK = 107;
    /** The user config type that shows (1) or hides the recharge on the wealth board (DecorType.USER_CONFIG_WEALTH_CHARGE_VIEW). */
    static final long WEALTH_CHARGE_VIEW = 106;

    /** Each board type's reward bands (RankRewardItem's fields: minRank, maxRank, rewardItems ...). */
    private static final Map<State, Map<Integer, List<Map<String, Object>>>> REWARDS = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<Integer, List<Map<String, Object>>> rewards(State state) {
        return REWARDS.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    /** Sets the reward bands of a board type (0 party, 1 gifter, 2 star). */
    public static void putBoardRewards(StandInServer server, int boardType, List<Map<String, Object>> bands) {
        rewards(server.state).put(boardType, new ArrayList<>(bands));
    }

    /** Each room's gift senders and the coins their gifts in the room cost. */
    private static final Map<State, Map<Long, Map<Long, Long>>> CONTRIBUTIONS = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<Long, Long> contributions(State state, long roomId) {
        return CONTRIBUTIONS.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(roomId, r -> new ConcurrentHashMap<>());
    }

    /** A gift sent in a room (gift/send): counts its coins for the sender and tells the room the total. */
    static void onRoomGift(Call c, long roomId, long sender, long coins) {
        Map<Long, Long> room = contributions(c.state, roomId);
        room.merge(sender, coins, Long::sum);
        long total = room.values().stream().mapToLong(Long::longValue).sum();
        State.Room joined = c.state.rooms.get(roomId);
        if (joined != null) joined.members.keySet().forEach(uid ->
                c.server.push(uid, "ROOM_CONTRIBUTE_UPDATE_NOTIFY", Map.of("roomId", roomId, "contributeCoins", total)));
    }

    /** The wealth board's likes: each liked user and the users who liked them. */
    private static final Map<State, Map<Long, Set<Long>>> LIKES = Collections.synchronizedMap(new WeakHashMap<>());

    private static Set<Long> likers(State state, long uid) {
        return LIKES.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(uid, u -> ConcurrentHashMap.newKeySet());
    }

    /** The star board's scores: each user's received gifts (gift wall counts) times their catalogue prices. */
    private static Map<Long, Long> starScores(State state) {
        Map<Long, Long> scores = new HashMap<>();
        GiftHandlers.Gifts gifts = GiftHandlers.gifts(state);
        gifts.walls.forEach((uid, wall) -> wall.forEach((giftId, count) -> {
            Map<String, Object> gift = gifts.catalogue.get(giftId);
            long price = gift == null ? 0L : ((Number) gift.getOrDefault("price", 0L)).longValue();
            scores.merge(uid, price * count, Long::sum);
        }));
        return scores;
    }

    /** Each user's coins spent on gifts (the gifter board). */
    private static final Map<State, Map<Long, Long>> SENT = Collections.synchronizedMap(new WeakHashMap<>());

    /** A gift sent (gift/send), anywhere: counts its coins for the sender. */
    static void onGiftSent(State state, long sender, long coins) {
        SENT.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).merge(sender, coins, Long::sum);
    }

    /** The party (rooms, by their owner: the coins of the gifts sent in them), gifter and star boards' scores. */
    static Map<Long, Long> boardScores(State state, int type) {
        if (type == STAR_BOARD) return starScores(state);
        Map<Long, Long> scores = new HashMap<>();
        if (type == GIFTER_BOARD) SENT.getOrDefault(state, Map.of()).forEach((uid, coins) -> { if (coins > 0) scores.put(uid, coins); });
        if (type == PARTY_BOARD) CONTRIBUTIONS.getOrDefault(state, Map.of()).forEach((roomId, room) -> {
            long total = room.values().stream().mapToLong(Long::longValue).sum();
            State.Room r = state.rooms.get(roomId);
            if (r != null && total > 0) scores.merge(r.owner, total, Long::sum);
        });
        return scores;
    }

    /** The room a board row opens (its live mark): a party row's room (the owner's), else the room the user is in; null for none. */
    private static Long rowRoom(State state, int type, long uid) {
        return state.rooms.values().stream().filter(r -> !r.info.containsKey("_call"))
                .filter(r -> type == PARTY_BOARD ? r.owner == uid : r.members.containsKey(uid)).map(r -> r.roomId).findFirst().orElse(null);
    }

    /** Each user's game level and stars (uid to {level, starNum}). */
    private static final Map<State, Map<Long, int[]>> GAME_LEVELS = Collections.synchronizedMap(new WeakHashMap<>());

    /** Sets a user's game level and stars, as the game server would. */
    public static void putGameLevel(StandInServer server, long uid, int level, int starNum) {
        GAME_LEVELS.computeIfAbsent(server.state, s -> new ConcurrentHashMap<>()).put(uid, new int[]{level, starNum});
    }

    /** Per lucky game type: each player's score of the last settled day, and the lucky coins by place. */
    private static final Map<State, Map<Integer, Map<Long, Long>>> LUCKY_SCORES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<State, Map<Integer, List<Long>>> LUCKY_REWARDS = Collections.synchronizedMap(new WeakHashMap<>());

    public static void putLuckyGameScore(StandInServer server, int gameType, long uid, long score) {
        LUCKY_SCORES.computeIfAbsent(server.state, s -> new ConcurrentHashMap<>()).computeIfAbsent(gameType, t -> new ConcurrentHashMap<>()).put(uid, score);
    }

    public static void putLuckyGameRewards(StandInServer server, int gameType, List<Long> coinsByPlace) {
        LUCKY_REWARDS.computeIfAbsent(server.state, s -> new ConcurrentHashMap<>()).put(gameType, List.copyOf(coinsByPlace));
    }

    /** The keys of [scores], highest score first (then lowest uid). */
    private static List<Long> ranked(Map<Long, Long> scores) {
        List<Long> order = new ArrayList<>(scores.keySet());
        order.sort(Comparator.comparing((Long uid) -> scores.get(uid)).reversed().thenComparing(uid -> uid));
        return order;
    }

    @Override
    public void register(StandInServer server) {
        server.http("rankboard/getTalriLixBoardRank", c -> {
            c.requireUid();
            Map<Long, Long> totals = new HashMap<>();
            CONTRIBUTIONS.getOrDefault(c.state, Map.of()).forEach((roomId, room) ->
                    totals.put(roomId, room.values().stream().mapToLong(Long::longValue).sum()));
            return ranked(totals).indexOf(c.require("roomId")) + 1;
        });
        server.http("rankboard/getGameLevelRankBoard", c -> {
            long me = c.requireUid();
            Map<Long, int[]> levels = GAME_LEVELS.getOrDefault(c.state, Map.of());
            Map<Long, Long> scores = new HashMap<>();
            levels.forEach((uid, l) -> scores.put(uid, l[0] * 1000L + l[1]));
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> mine = null;
            for (long uid : ranked(scores)) {
                Map<String, Object> row = Map.of("uid", uid, "rankScore", (long) levels.get(uid)[0], "level", levels.get(uid)[0],
                        "starNum", levels.get(uid)[1], "userRank", rows.size() + 1, "userInfo", c.state.user(uid).profile);
                rows.add(row);
                if (uid == me) mine = row;
            }
            Map<String, Object> res = new HashMap<>();
            res.put("boardRankInfos", rows);
            res.put("userRankInfo", mine);
            res.put("scoreType", 0);
            return res;
        });
        server.http("rankboard/getLastLuckyGameRankDailyReward", c -> {
            long me = c.requireUid();
            List<Map<String, Object>> boards = new ArrayList<>();
            LUCKY_SCORES.getOrDefault(c.state, Map.of()).forEach((gameType, scores) -> {
                List<Long> coins = LUCKY_REWARDS.getOrDefault(c.state, Map.of()).getOrDefault(gameType, List.of());
                List<Map<String, Object>> rows = new ArrayList<>();
                Map<String, Object> mine = Map.of("uid", me, "coinReward", 0L, "rankScore", scores.getOrDefault(me, 0L), "userRank", 0,
                        "userInfo", c.state.user(me).profile);
                for (long uid : ranked(scores)) {
                    int place = rows.size() + 1;
                    Map<String, Object> row = Map.of("uid", uid, "coinReward", place <= coins.size() ? coins.get(place - 1) : 0L,
                            "rankScore", scores.get(uid), "userRank", place, "userInfo", c.state.user(uid).profile);
                    rows.add(row);
                    if (uid == me) mine = row;
                }
                boards.add(Map.of("gameType", gameType, "userRankBoardInfo", Map.of("rankBoardList", rows, "selfRankInfo", mine,
                        "rankboardInfo", Map.of("rankboardName", String.valueOf(gameType), "rankboardRewardScore", coins.stream().mapToLong(Long::longValue).sum(),
                                "statTotal", String.valueOf(scores.size()), "totalScore", String.valueOf(scores.values().stream().mapToLong(Long::longValue).sum())))));
            });
            long next = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS).plusDays(1).toInstant().toEpochMilli();
            return Map.of("uid", me, "gameTypeRankBoards", boards, "nextRewardMillis", next);
        });
        server.http("rankboard/getRoomContributeRankBoard", c -> {
            long me = c.requireUid();
            JsonObject boardInfo = c.params.has("boardInfo") && c.params.get("boardInfo").isJsonObject()
                    ? c.params.getAsJsonObject("boardInfo") : new JsonObject();
            if (!boardInfo.has("roomId")) throw new ApiError(506, "roomId missing");
            long roomId = boardInfo.get("roomId").getAsLong();
            Map<Long, Long> room = contributions(c.state, roomId);
            List<Long> order = new ArrayList<>(room.keySet());
            order.sort(Comparator.comparing((Long uid) -> room.get(uid)).reversed().thenComparing(uid -> uid));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < order.size(); i++) {
                rows.add(Map.of("contributeCoins", room.get(order.get(i)), "userInfo", c.state.user(order.get(i)).profile, "rank", i + 1));
            }
            Map<String, Object> res = new HashMap<>();
            res.put("roomId", roomId);
            res.put("totalCoins", room.values().stream().mapToLong(Long::longValue).sum());
            res.put("topContributeUsers", rows);
            res.put("coins", room.getOrDefault(me, 0L));
            res.put("rank", order.indexOf(me) + 1);
            return res;
        });
        server.http("rankboard/get", c -> {
            long me = c.requireUid();
            JsonObject boardInfo = c.params.has("boardInfo") && c.params.get("boardInfo").isJsonObject()
                    ? c.params.getAsJsonObject("boardInfo") : new JsonObject();
            int type = boardInfo.has("type") ? boardInfo.get("type").getAsInt() : 0;
            if (type == CoupleHandlers.CP_BOARD || type == CoupleHandlers.WISH_BOARD) return CoupleHandlers.cpBoard(c, boardInfo);
            Map<Long, Long> scores = new HashMap<>();
            if (boardInfo.has("roomId")) {
                long roomId = boardInfo.get("roomId").getAsLong();
                Set<Long> members = Set.copyOf(RoomLevelHandlers.memberUids(c.server, roomId));
                contributions(c.state, roomId).forEach((uid, coins) -> { if (coins > 0 && members.contains(uid)) scores.put(uid, coins); });
            } else if (type == PARTY_BOARD || type == GIFTER_BOARD || type == STAR_BOARD) {
                scores.putAll(boardScores(c.state, type));
            } else if (type == WEALTH_BOARD) {
                WalletHandlers.recharged(c.state).forEach((uid, coins) -> { if (coins > 0) scores.put(uid, coins); });
            } else if (type == USER_LEVEL_BOARD) {
                c.state.users.forEach((uid, user) -> {
                    if (user.profile.get("level") instanceof Number level && level.longValue() > 0) scores.put(uid, level.longValue());
                });
            }
            List<Long> order = new ArrayList<>(scores.keySet());
            order.sort(Comparator.comparing((Long uid) -> scores.get(uid)).reversed().thenComparing(uid -> uid));
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> mine = null;
            for (int i = 0; i < order.size(); i++) {
                long uid = order.get(i);
                Map<String, Object> row = new HashMap<>();
                row.put("uid", uid);
                row.put("rankScore", scores.get(uid));
                row.put("userRank", i + 1);
                if (!boardInfo.has("roomId")) row.put("roomId", rowRoom(c.state, type, uid));
                row.put("countryFlag", c.state.user(uid).profile.get("flag"));
                Map<String, Object> info = new HashMap<>(c.state.user(uid).profile);
                info.put("isMyself", uid == me);
                if (type == WEALTH_BOARD) {
                    Map<String, Object> wealth = new HashMap<>();
                    wealth.put("signatureUrl", "");
                    wealth.put("signature", ConfigHandlers.userConfig(c.state, uid, WEALTH_REMARK));
                    info.put("userWealthLevelInfo", wealth);
                    info.put("wealthChargeView", "1".equals(ConfigHandlers.userConfig(c.state, uid, WEALTH_CHARGE_VIEW)));
                    row.put("likeUidCount", likers(c.state, uid).size());
                }
                row.put("userInfo", info);
                rows.add(row);
                if (uid == me) mine = row;
            }
            Map<String, Object> res = new HashMap<>();
            res.put("boardInfo", Map.of("range", boardInfo.has("range") ? boardInfo.get("range").getAsInt() : 0,
                    "type", type, "time", boardInfo.has("time") ? boardInfo.get("time").getAsInt() : 0));
            res.put("boardRankInfos", rows);
            res.put("userRankInfo", mine);
            res.put("scoreType", 0);
            if (type == WEALTH_BOARD) res.put("likeUidList", order.stream().filter(uid -> likers(c.state, uid).contains(me)).toList());
            return res;
        });
        server.http("rankboard/like", c -> {
            long me = c.requireUid();
            long likeUid = c.require("likeUid");
            c.state.user(likeUid);
            Set<Long> likers = likers(c.state, likeUid);
            likers.add(me);
            return Map.of("boardInfo", c.params.has("boardInfo") ? c.params.get("boardInfo") : Map.of(), "likeUid", likeUid, "likeUidCount", likers.size());
        });
        // The room list's rank banner (rankboard/getTopInfo): board type (0 party, 1 gifter, 2 star) to time page
        // (0 to 2) to its top users (topNum, 3 unless asked), the same on every page.
        server.http("rankboard/getTopInfo", c -> {
            c.requireUid();
            Long topNum = c.longOf("topNum");
            Map<Integer, Object> boards = new HashMap<>();
            for (int type : List.of(PARTY_BOARD, GIFTER_BOARD, STAR_BOARD)) {
                Map<Long, Long> scores = boardScores(c.state, type);
                List<Long> order = ranked(scores);
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = 0; i < order.size() && i < (topNum == null ? 3 : topNum); i++) {
                    Map<String, Object> row = new HashMap<>(Map.of("uid", order.get(i), "rankScore", scores.get(order.get(i)), "userRank", i + 1, "userInfo", c.state.user(order.get(i)).profile));
                    row.put("roomId", rowRoom(c.state, type, order.get(i)));
                    rows.add(row);
                }
                boards.put(type, Map.of(0, rows, 1, rows, 2, rows));
            }
            return boards;
        });
        server.http("activity/getBoardRewardInfo", c -> {
            c.requireUid();
            ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
            ZonedDateTime close = now.truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.next(DayOfWeek.MONDAY));
            Map<Integer, List<Map<String, Object>>> bands = rewards(c.state);
            Map<String, Object> res = new HashMap<>();
            res.put("remainingTime", ChronoUnit.SECONDS.between(now, close));
            res.put("topPartyRewards", bands.getOrDefault(0, List.of()));
            res.put("topGiferRewards", bands.getOrDefault(1, List.of()));
            res.put("topStarRewards", bands.getOrDefault(STAR_BOARD, List.of()));
            return res;
        });
    }
}
