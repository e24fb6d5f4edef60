package server.standin;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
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
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rank boards (rankboard/get): the star board (board type 2) ranks the users by the value of the
 * gifts they received (each gift wall count times the catalogue price), highest first; users with
 * nothing received are not on it; the user level board (board type 10) ranks the users by their
 * level, users at level 0 left out; the wealth board (board type 9) ranks the users by the coins they
 * recharged (WalletHandlers.putRecharge), each with the honour remark the user set (user config 107,
 * userWealthLevelInfo.signature), whether they show their recharge (user config 106 set to 1,
 * wealthChargeView) and how many users liked them (rankboard/like: each user likes a
 * holder once; likeUidCount, and the viewer's likes as likeUidList); the couple boards (5 and 6) are CoupleHandlers'. Each gift is
 * kept with its time (onGift; putSentGift for one of an earlier period), so the party, gifter, star and room boards
 * count the gifts of the period asked (boardInfo.time: 0 the day, 1 the week from Monday, 2 the month, UTC; any other,
 * or none, all time) around the day asked (boardDate, else boardTime, yyyy-MM-dd or yyyyMMdd; else today); every range
 * shows the same, and the other board types are empty.
 * The boards' rewards (activity/getBoardRewardInfo) are the rank bands a test puts in for each
 * board (putBoardRewards: 0 party, 1 gifter, 2 star), with the seconds left until the weekly
 * boards close (Monday 00:00 UTC). A room's contribution board (rankboard/getRoomContributeRankBoard)
 * ranks the senders of the gifts sent in the room in the day or week asked by their coins;
 * each such gift tells the room's members the week's new total (ROOM_CONTRIBUTE_UPDATE_NOTIFY, the period the room
 * asks as it is entered); a room's place (rankboard/getTalriLixBoardRank) is its place among the rooms by all their
 * gifts' coins, 0 with no gifts.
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

    /**
     * A gift one receiver got: when (ms), from whom, in which room (0 for none), which gift and how many, and the
     * coins the sender paid for it (0 for a backpack gift or a wish's, which no party, gifter or room board counts).
     */
    record Sent(long time, long sender, long receiver, long roomId, long giftId, long count, long coins) {}

    private static final Map<State, List<Sent>> SENDS = Collections.synchronizedMap(new WeakHashMap<>());

    private static List<Sent> sends(State state) {
        return SENDS.computeIfAbsent(state, s -> new CopyOnWriteArrayList<>());
    }

    /** All time: the period of a board time that is none of day, week and month. */
    private static final long[] ALL_TIME = {Long.MIN_VALUE, Long.MAX_VALUE};

    /** The period [from, until) in ms of board time [time] (0 day, 1 week from Monday, 2 month; else all time) holding [day], UTC. */
    static long[] period(int time, LocalDate day) {
        LocalDate from = switch (time) {
            case 0 -> day;
            case 1 -> day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            case 2 -> day.withDayOfMonth(1);
            default -> null;
        };
        if (from == null) return ALL_TIME;
        LocalDate until = time == 0 ? from.plusDays(1) : time == 1 ? from.plusWeeks(1) : from.plusMonths(1);
        return new long[]{from.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(), until.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()};
    }

    /** The period a board request asks: its boardInfo's time (none: all time) around its boardDate, else boardTime, else today. */
    private static long[] period(Call c, JsonObject boardInfo) {
        if (!boardInfo.has("time")) return ALL_TIME;
        LocalDate day = LocalDate.now(ZoneOffset.UTC);
        for (String key : List.of("boardDate", "boardTime")) {
            String digits = c.string(key, "").replaceAll("\\D", "");
            if (digits.length() >= 8) {
                day = LocalDate.parse(digits.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
                break;
            }
        }
        return period(boardInfo.get("time").getAsInt(), day);
    }

    private static List<Sent> sends(State state, long[] period) {
        return sends(state).stream().filter(s -> s.time() >= period[0] && s.time() < period[1]).toList();
    }

    /** A gift sent now, each receiver's kept: [coins] paid for them all (gift/send), 0 for a backpack gift or a wish's. */
    static void onGift(State state, long sender, List<Long> receivers, long roomId, long giftId, long count, long coins) {
        long now = System.currentTimeMillis();
        for (long receiver : receivers) sends(state).add(new Sent(now, sender, receiver, roomId, giftId, count, coins / receivers.size()));
    }

    /** A gift sent in a room (gift/send): kept with its time, and the room's members are told the week's new total. */
    static void onRoomGift(Call c, long roomId, long sender, List<Long> receivers, long giftId, long count, long coins) {
        onGift(c.state, sender, receivers, roomId, giftId, count, coins);
        long total = contributions(c.state, roomId, period(1, LocalDate.now(ZoneOffset.UTC))).values().stream().mapToLong(Long::longValue).sum();
        State.Room joined = c.state.rooms.get(roomId);
        if (joined != null) joined.members.keySet().forEach(uid ->
                c.server.push(uid, "ROOM_CONTRIBUTE_UPDATE_NOTIFY", Map.of("roomId", roomId, "contributeCoins", total)));
    }

    /** Keeps a gift [sender] sent [receiver] at [time] (ms) in [roomId] (0 for none), paid at the gift's price, as gift/send did then. */
    public static void putSentGift(StandInServer server, long time, long sender, long receiver, long roomId, long giftId, long count) {
        Map<String, Object> gift = GiftHandlers.gifts(server.state).catalogue.get(giftId);
        long price = gift == null ? 0L : ((Number) gift.getOrDefault("price", 0L)).longValue();
        sends(server.state).add(new Sent(time, sender, receiver, roomId, giftId, count, price * count));
    }

    /** The room's gift senders in [period] and the coins their gifts in the room cost. */
    private static Map<Long, Long> contributions(State state, long roomId, long[] period) {
        Map<Long, Long> room = new HashMap<>();
        sends(state, period).stream().filter(s -> roomId != 0 && s.roomId() == roomId).forEach(s -> room.merge(s.sender(), s.coins(), Long::sum));
        return room;
    }

    /** The wealth board's likes: each liked user and the users who liked them. */
    private static final Map<State, Map<Long, Set<Long>>> LIKES = Collections.synchronizedMap(new WeakHashMap<>());

    private static Set<Long> likers(State state, long uid) {
        return LIKES.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(uid, u -> ConcurrentHashMap.newKeySet());
    }

    /** The party (rooms, by their owner: the coins of the gifts sent in them), gifter and star boards' scores of all time. */
    static Map<Long, Long> boardScores(State state, int type) {
        return boardScores(state, type, ALL_TIME);
    }

    /**
     * The boards' scores in [period]: the star board's, each user's received gifts times their catalogue prices; the
     * gifter board's, the coins each user paid for gifts; the party board's, the coins paid in each owner's rooms.
     */
    static Map<Long, Long> boardScores(State state, int type, long[] period) {
        Map<Long, Long> scores = new HashMap<>();
        GiftHandlers.Gifts gifts = GiftHandlers.gifts(state);
        for (Sent s : sends(state, period)) {
            if (type == STAR_BOARD) {
                Map<String, Object> gift = gifts.catalogue.get(s.giftId());
                scores.merge(s.receiver(), (gift == null ? 0L : ((Number) gift.getOrDefault("price", 0L)).longValue()) * s.count(), Long::sum);
            } else if (type == GIFTER_BOARD) {
                scores.merge(s.sender(), s.coins(), Long::sum);
            } else if (type == PARTY_BOARD && s.roomId() != 0 && state.rooms.get(s.roomId()) != null) {
                scores.merge(state.rooms.get(s.roomId()).owner, s.coins(), Long::sum);
            }
        }
        if (type != STAR_BOARD) scores.values().removeIf(coins -> coins <= 0);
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
            sends(c.state).stream().filter(s -> s.roomId() != 0).forEach(s -> totals.merge(s.roomId(), s.coins(), Long::sum));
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
            Map<Long, Long> room = contributions(c.state, roomId, period(c, boardInfo));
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
                contributions(c.state, roomId, period(c, boardInfo)).forEach((uid, coins) -> { if (coins > 0 && members.contains(uid)) scores.put(uid, coins); });
            } else if (type == PARTY_BOARD || type == GIFTER_BOARD || type == STAR_BOARD) {
                scores.putAll(boardScores(c.state, type, period(c, boardInfo)));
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
        // (0 the day, 1 the week, 2 the month of boardTime) to its top users (topNum, 3 unless asked).
        server.http("rankboard/getTopInfo", c -> {
            c.requireUid();
            Long topNum = c.longOf("topNum");
            Map<Integer, Object> boards = new HashMap<>();
            for (int type : List.of(PARTY_BOARD, GIFTER_BOARD, STAR_BOARD)) {
                Map<Integer, Object> pages = new HashMap<>();
                for (int time = 0; time <= 2; time++) {
                    JsonObject page = new JsonObject();
                    page.addProperty("time", time);
                    Map<Long, Long> scores = boardScores(c.state, type, period(c, page));
                    List<Long> order = ranked(scores);
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (int i = 0; i < order.size() && i < (topNum == null ? 3 : topNum); i++) {
                        Map<String, Object> row = new HashMap<>(Map.of("uid", order.get(i), "rankScore", scores.get(order.get(i)), "userRank", i + 1, "userInfo", c.state.user(order.get(i)).profile));
                        row.put("roomId", rowRoom(c.state, type, order.get(i)));
                        rows.add(row);
                    }
                    pages.put(time, rows);
                }
                boards.put(type, pages);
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
