package server.standin;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Room members (common/level/*, the app's RoomLevelApi): a user joins a room as its member
 * (joinRoomVip; a join costs the room's member ticket, RoomHandlers.ticketPrice, and the room's
 * creator is no member of their own room), quits (quitRoomLevelMember), the room's owner removes one
 * (kickRoomRelationShip), and the members are listed by when they joined (getRoomLevelMemberList,
 * by roomId or the owner's rooms, optionally only the queried uids). A member's level comes from
 * their company value (score) on the user level curve of LevelHandlers, moved up by one: a new
 * member, with no value yet, is at level 1 and needs 100 for level 2; the stand-in counts no
 * company value, so members stay at their level until a test gives some with putMemberScore (the
 * member card's today's value is what it gave today).
 * room/dashboard answers the member count and, for today and this month (UTC), the room's activity
 * as it happened (onActivity): the users who entered it (ACTIVE_USER_COUNT, 1), the coins of the
 * gifts sent in it (GIFT_COIN, 2) and the experience it gained (TOTAL_EXP, 8), with this week's
 * experience (weeklyRoomExp, from Monday); its mic time (MIC_TIME, 3) is 0, as the app shows it as
 * the mic taking ratio and nothing in it says of what. room/member/extra answers the caller's own
 * member card (days since joining, counted from the first day, and the level). There is no join cooldown.
 * The level configs (getCommonLevelConfig, CommonLevelConfigInfo's shape) hold, for room levels
 * (levelType 2) and member levels (3), the privileges a test puts in with putLevelConfig (the
 * config's configJson: RoomLevelConfig's or RoomMemberLevelConfig's fields), each level needing
 * the score of the curve above; none until a test puts some in. A member switches their label,
 * chat bubble and welcome effects (roomMemberSwitchEffect; a new member has all three on, as the
 * app's own defaults), which the member list answers. roomDailyExpLimitInfo answers the daily
 * limits a test sets with putDailyExpLimit (0 otherwise) and today's experience by source, which
 * the stand-in does not count (0). A member whose level changes through putMemberScore is told
 * with COMMON_LEVEL_CHANGE_NOTIFY (levelType 3, the room in roomInfo).
 * A room's own level (levelType 2) comes from the room's experience on the same curve (level 1 with
 * none); the stand-in counts no room experience, so a test gives some with putRoomScore.
 * getCommonLevelInfo answers a room's level (its first objectId) with that level's config; a change
 * of the room's level is pushed (COMMON_LEVEL_CHANGE_NOTIFY, levelType 2) to its owner and members,
 * and sets the room's level config (room config 77, shown in the room's top bar; none before a change).
 * The wealth honour (levelType 1) is a user's (first objectId) coins recharged (WalletHandlers.putRecharge),
 * at the highest level a test put in whose score they cover (0 below them all); each of its level
 * configs lists the users whose recharge reaches it, most coins first (topUserInfos, reachLevelCount).
 * A level's reward package (levelRewardPackageId) is taken from the privileges a test puts in.
 * Member levels are not asked for (room/member/extra answers them) and are refused.
 */
public class RoomLevelHandlers implements HandlerGroup {
    /** Room id to member uid to the member's record (joined: ms, score). */
    private static final Map<State, Map<Long, Map<Long, Map<String, Long>>>> MEMBERS =
            Collections.synchronizedMap(new WeakHashMap<>());

    static Map<Long, Map<String, Long>> members(State state, long roomId) {
        return MEMBERS.computeIfAbsent(state, s -> new ConcurrentHashMap<>())
                .computeIfAbsent(roomId, r -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** The member uids of the room, in the order they joined. */
    public static List<Long> memberUids(StandInServer server, long roomId) {
        Map<Long, Map<String, Long>> members = members(server.state, roomId);
        synchronized (members) {
            return new ArrayList<>(members.keySet());
        }
    }

    /** Level type to level to the level's privileges (its configJson), as the operator sets them. */
    private static final Map<State, Map<Integer, Map<Integer, Map<String, Object>>>> CONFIGS =
            Collections.synchronizedMap(new WeakHashMap<>());
    /** The daily experience limits by source (RoomLevelDailyExpLimitInfo's *_limit keys). */
    private static final Map<State, Map<String, Long>> DAILY_LIMITS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final List<String> SWITCHES = List.of("memberLabelSwitch", "memberBubbleSwitch", "memberWelcomeSwitch");

    private static Map<Integer, Map<String, Object>> configs(State state, int levelType) {
        return CONFIGS.computeIfAbsent(state, s -> new ConcurrentHashMap<>())
                .computeIfAbsent(levelType, t -> new ConcurrentHashMap<>());
    }

    private static Map<String, Long> dailyLimits(State state) {
        return DAILY_LIMITS.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    /** Sets level [level] of [levelType] (1 wealth honour, 2 room, 3 room member) with its privileges, as the operator would. */
    public static void putLevelConfig(StandInServer server, int levelType, int level, Map<String, Object> privileges) {
        configs(server.state, levelType).put(level, new HashMap<>(privileges));
    }

    /** Sets a daily experience limit, e.g. "room_level_user_score_room_text_limit". */
    public static void putDailyExpLimit(StandInServer server, String limitKey, long limit) {
        dailyLimits(server.state).put(limitKey, limit);
    }

    /** Gives a member company value, as gifts in the room would; a change of level is pushed to the member. */
    public static void putMemberScore(StandInServer server, long roomId, long uid, long score) {
        Map<String, Long> member = members(server.state, roomId).get(uid);
        if (member == null) return;
        // today's company value (the member card's), kept for the day (UTC) of the last gain
        long day = LocalDate.now(ZoneOffset.UTC).toEpochDay();
        if (member.getOrDefault("day", -1L) != day) member.put("today", 0L);
        member.put("day", day);
        member.merge("today", score, Long::sum);
        int before = level(member.getOrDefault("score", 0L));
        int after = level(member.merge("score", score, Long::sum));
        if (after == before) return;
        State.Room room = server.state.rooms.get(roomId);
        Map<String, Object> roomInfo = new HashMap<>();
        roomInfo.put("roomId", roomId);
        roomInfo.put("owner", room.owner);
        roomInfo.put("name", room.info.getOrDefault("name", ""));
        roomInfo.put("picurl", room.info.getOrDefault("picurl", ""));
        Map<String, Object> userInfo = new HashMap<>(server.state.users.get(uid).profile);
        userInfo.put("uid", uid);
        Map<String, Object> notify = new HashMap<>();
        notify.put("seqId", System.currentTimeMillis());
        notify.put("region", "");
        notify.put("objectId", String.valueOf(uid));
        notify.put("levelType", LEVEL_ROOM_MEMBER);
        notify.put("labelUrl", "");
        notify.put("medalUrl", "");
        notify.put("changeType", after > before ? 1 : 2);
        notify.put("currentLevel", before);
        notify.put("nextLevel", after);
        notify.put("userInfo", userInfo);
        notify.put("roomInfo", roomInfo);
        server.push(uid, "COMMON_LEVEL_CHANGE_NOTIFY", notify);
    }

    private static final int LEVEL_ROOM_MEMBER = 3;
    private static final int LEVEL_ROOM = 2;
    private static final int LEVEL_WEALTH_HONOR = 1;

    /** What happened in a room at a time (ms): a user entered it (value: the uid), a gift's coins, experience gained. */
    private record Activity(long time, int tag, long value) {}

    /** RoomLevelDashboardInfoTag's codes: the activity each dashboard entry counts. */
    static final int ACTIVE_USER_COUNT = 1, GIFT_COIN = 2, MIC_TIME = 3, TOTAL_EXP = 8;

    private static final Map<State, Map<Long, List<Activity>>> ACTIVITY = Collections.synchronizedMap(new WeakHashMap<>());

    private static List<Activity> activity(State state, long roomId) {
        return ACTIVITY.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(roomId, r -> new CopyOnWriteArrayList<>());
    }

    /** Records the room's activity now: [tag] ACTIVE_USER_COUNT with the uid that entered, GIFT_COIN with the coins, TOTAL_EXP with the experience. */
    static void onActivity(State state, long roomId, int tag, long value) {
        activity(state, roomId).add(new Activity(System.currentTimeMillis(), tag, value));
    }

    /** The dashboard's entries for the room's activity from [since] on (RoomLevelDashboardInfo's shape). */
    private static List<Map<String, Object>> dashboard(State state, long roomId, long since) {
        List<Activity> all = activity(state, roomId).stream().filter(a -> a.time() >= since).toList();
        long users = all.stream().filter(a -> a.tag() == ACTIVE_USER_COUNT).map(Activity::value).distinct().count();
        return List.of(Map.of("taskTag", ACTIVE_USER_COUNT, "taskDimensionProgress", users),
                Map.of("taskTag", GIFT_COIN, "taskDimensionProgress", sum(all, GIFT_COIN)),
                Map.of("taskTag", MIC_TIME, "taskDimensionProgress", 0),
                Map.of("taskTag", TOTAL_EXP, "taskDimensionProgress", sum(all, TOTAL_EXP)));
    }

    private static long sum(List<Activity> all, int tag) {
        return all.stream().filter(a -> a.tag() == tag).mapToLong(Activity::value).sum();
    }

    /** Room id to the room's experience (its own level's score). */
    private static final Map<State, Map<Long, Long>> ROOM_SCORES = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<Long, Long> roomScores(State state) {
        return ROOM_SCORES.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    /** Gives a room experience, as its members' activity would; a change of level is pushed to its owner and members. */
    public static void putRoomScore(StandInServer server, long roomId, long score) {
        State.Room room = server.state.rooms.get(roomId);
        if (room == null) return;
        onActivity(server.state, roomId, TOTAL_EXP, score);
        int before = level(roomScores(server.state).getOrDefault(roomId, 0L));
        int after = level(roomScores(server.state).merge(roomId, score, Long::sum));
        if (after == before) return;
        Map<String, Object> roomInfo = new HashMap<>();
        roomInfo.put("roomId", roomId);
        roomInfo.put("owner", room.owner);
        roomInfo.put("name", room.info.getOrDefault("name", ""));
        roomInfo.put("picurl", room.info.getOrDefault("picurl", ""));
        Map<String, Object> userInfo = new HashMap<>(server.state.users.get(room.owner).profile);
        userInfo.put("uid", room.owner);
        Map<String, Object> notify = new HashMap<>();
        notify.put("seqId", System.currentTimeMillis());
        notify.put("region", "");
        notify.put("objectId", String.valueOf(roomId));
        notify.put("levelType", LEVEL_ROOM);
        notify.put("labelUrl", "");
        notify.put("medalUrl", "");
        notify.put("changeType", after > before ? 1 : 2);
        notify.put("currentLevel", before);
        notify.put("nextLevel", after);
        notify.put("userInfo", userInfo);
        notify.put("roomInfo", roomInfo);
        server.push(room.owner, "COMMON_LEVEL_CHANGE_NOTIFY", notify);
        for (long member : memberUids(server, roomId)) server.push(member, "COMMON_LEVEL_CHANGE_NOTIFY", notify);
        // The room's level config (room config GLOBAL_ROOM_LEVEL, 77: RoomLevelConfig with every
        // privilege up to the level), which the room's top bar shows, kept in RoomHandlers' room
        // configs (room.info "_configs") and pushed to the people in the room as a config change.
        Map<String, Object> reached = new HashMap<>();
        configs(server.state, LEVEL_ROOM).entrySet().stream().filter(e -> e.getKey() <= after)
                .sorted(Map.Entry.comparingByKey()).forEach(e -> reached.putAll(e.getValue()));
        reached.put("level", after);
        String value = StandInServer.toJson(reached).toString();
        @SuppressWarnings("unchecked")
        Map<Integer, String> roomConfigs = (Map<Integer, String>) room.info.computeIfAbsent("_configs", k -> new ConcurrentHashMap<Integer, String>());
        roomConfigs.put(ROOM_LEVEL_CONFIG, value);
        room.members.keySet().forEach(m -> server.push(m, "URI_ROOM_CONFIG_CHANGE_NOTIFY", Map.of("configType", ROOM_LEVEL_CONFIG, "configValue", value)));
    }

    private static final int ROOM_LEVEL_CONFIG = 77;

    /** Level [level]'s config of [levelType] (CommonLevelConfigInfo's shape), with the privileges a test put in. */
    private static Map<String, Object> configInfo(State state, int levelType, int level) {
        Map<String, Object> info = new HashMap<>();
        Map<String, Object> json = new HashMap<>(configs(state, levelType).getOrDefault(level, Map.of()));
        json.put("level", level);
        info.put("levelRewardPackageId", json.getOrDefault("levelRewardPackageId", 0L));
        json.remove("levelRewardPackageId");
        info.put("configJson", StandInServer.toJson(json).toString());
        for (String key : List.of("labelUrl", "labelUrl0", "medalDynamicUrl", "medalDynamicUrl0", "region")) info.put(key, "");
        info.put("level", level);
        info.put("levelType", levelType);
        info.put("name", "Lv." + level);
        info.put("score", LevelHandlers.need(level - 1));
        info.put("topUserInfos", List.of());
        if (levelType == LEVEL_WEALTH_HONOR) {
            List<Object> reached = WalletHandlers.recharged(state).entrySet().stream()
                    .filter(e -> e.getValue() > 0 && e.getValue() >= LevelHandlers.need(level - 1))
                    .sorted(Map.Entry.<Long, Long>comparingByValue().reversed())
                    .map(e -> (Object) state.user(e.getKey()).profile).toList();
            info.put("topUserInfos", reached);
            info.put("reachLevelCount", reached.size());
        }
        return info;
    }

    private static State.Room room(Call c, long roomId) {
        State.Room room = c.state.rooms.get(roomId);
        if (room == null) throw new ApiError(506, "room " + roomId + " does not exist");
        return room;
    }

    private static long startOf(LocalDate day) {
        return day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    private static int level(long score) {
        return LevelHandlers.levelOf(score) + 1;
    }

    /** The room's own level (from its experience; 1 with none), as room/info and the room list give it. */
    static int roomLevel(State state, long roomId) {
        return level(roomScores(state).getOrDefault(roomId, 0L));
    }

    private static Map<String, Object> memberInfo(State state, long roomId, long uid, Map<String, Long> member, int rank) {
        Map<String, Object> info = new HashMap<>();
        info.put("roomId", roomId);
        info.put("uid", uid);
        State.User user = state.users.get(uid);
        Object shortId = user != null ? user.profile.get("shortId") : null;
        info.put("shortId", shortId != null ? shortId : uid);
        long score = member.getOrDefault("score", 0L);
        info.put("level", level(score));
        info.put("score", score);
        info.put("rank", rank);
        for (String key : SWITCHES) info.put(key, member.getOrDefault(key, 1L) != 0);
        return info;
    }

    @Override
    public void register(StandInServer server) {
        server.http("common/level/joinRoomVip", c -> {
            long uid = c.requireUid();
            State.Room room = room(c, c.require("roomId"));
            if (room.owner == uid) throw new ApiError(506, "the room's owner is no member of it");
            // a new member pays the room's member ticket from their coins (518 when short)
            long ticket = RoomHandlers.ticketPrice(room);
            if (ticket > 0 && !members(c.state, room.roomId).containsKey(uid)) GiftHandlers.pay(c.state, uid, ticket);
            Map<String, Long> member = new ConcurrentHashMap<>();
            member.put("joined", System.currentTimeMillis());
            member.put("score", 0L);
            members(c.state, room.roomId).putIfAbsent(uid, member);
            return true;
        });
        server.http("common/level/quitRoomLevelMember", c -> {
            long uid = c.requireUid();
            if (members(c.state, c.require("roomId")).remove(uid) == null) throw new ApiError(506, "not a member of the room");
            return true;
        });
        server.http("common/level/kickRoomRelationShip", c -> {
            long uid = c.requireUid();
            State.Room room = room(c, c.require("roomId"));
            if (room.owner != uid) throw new ApiError(506, "only the room's owner removes members");
            return members(c.state, room.roomId).remove(c.require("tickUid")) != null;
        });
        server.http("common/level/getUserJoinRoomCDTime", c -> null);
        server.http("common/level/getCommonLevelConfig", c -> {
            int levelType = (int) c.require("levelType");
            Map<String, Object> all = new HashMap<>();
            configs(c.state, levelType).forEach((level, privileges) -> all.put(String.valueOf(level), configInfo(c.state, levelType, level)));
            return Map.of("commonLevelConfigMap", all);
        });
        server.http("common/level/getCommonLevelInfo", c -> {
            int levelType = (int) c.require("levelType");
            if (levelType != LEVEL_ROOM && levelType != LEVEL_WEALTH_HONOR) throw new ApiError(506, "only room and wealth honour levels are kept");
            List<Long> objectIds = c.longs("objectIds");
            if (objectIds.isEmpty()) throw new ApiError(506, "objectIds missing");
            long objectId = levelType == LEVEL_ROOM ? room(c, objectIds.get(0)).roomId : c.state.user(objectIds.get(0)).uid;
            long score = (levelType == LEVEL_ROOM ? roomScores(c.state) : WalletHandlers.recharged(c.state)).getOrDefault(objectId, 0L);
            int level = levelType == LEVEL_ROOM ? level(score) : configs(c.state, levelType).keySet().stream()
                    .filter(l -> LevelHandlers.need(l - 1) <= score).max(Integer::compare).orElse(0);
            String time = String.valueOf(System.currentTimeMillis());
            Map<String, Object> levelInfo = new HashMap<>();
            levelInfo.put("commonLevelConfigInfo", configInfo(c.state, levelType, level));
            levelInfo.put("createTime", time);
            levelInfo.put("levelTime", time);
            levelInfo.put("levelType", levelType);
            levelInfo.put("currLevel", level);
            levelInfo.put("lastLevel", level - 1);
            levelInfo.put("nextLevel", level + 1);
            levelInfo.put("nextLevelName", "Lv." + (level + 1));
            levelInfo.put("score", score);
            levelInfo.put("lastScore", LevelHandlers.need(level - 1));
            levelInfo.put("nextScore", LevelHandlers.need(level));
            levelInfo.put("objectId", String.valueOf(objectId));
            levelInfo.put("region", "");
            return Map.of("commonLevelInfo", levelInfo);
        });
        server.http("common/level/roomMemberSwitchEffect", c -> {
            long uid = c.requireUid();
            Map<String, Long> member = members(c.state, c.require("roomId")).get(uid);
            if (member == null) throw new ApiError(506, "not a member of the room");
            for (String key : SWITCHES) {
                if (c.params.has(key)) member.put(key, c.params.get(key).getAsBoolean() ? 1L : 0L);
            }
            return true;
        });
        server.http("common/level/roomDailyExpLimitInfo", c -> {
            c.requireUid();
            room(c, c.require("roomId"));
            Map<String, Object> answer = new HashMap<>();
            for (String source : List.of("room_online", "room_text", "mic", "share_room", "recv_gift", "send_gift")) {
                answer.put("user_daily_" + source + "_score", 0);
            }
            for (String limit : List.of("room_level_user_score_room_time_limit", "room_level_user_score_room_text_limit",
                    "room_level_user_mic_time_limit", "room_level_user_score_share_room_limit",
                    "room_level_user_score_recv_gift_limit", "room_level_user_score_send_gift_limit")) {
                answer.put(limit, dailyLimits(c.state).getOrDefault(limit, 0L));
            }
            return answer;
        });
        server.http("common/level/getRoomLevelMemberList", c -> {
            c.requireUid();
            Long roomId = c.longOf("roomId");
            Long roomOwner = c.longOf("roomOwner");
            List<Long> query = c.longs("queryUidList");
            List<Map<String, Object>> all = new ArrayList<>();
            for (State.Room room : c.state.rooms.values()) {
                if (roomId != null ? room.roomId != roomId : roomOwner == null || room.owner != roomOwner) continue;
                Map<Long, Map<String, Long>> members = members(c.state, room.roomId);
                synchronized (members) {
                    List<Map.Entry<Long, Map<String, Long>>> byScore = new ArrayList<>(members.entrySet());
                    byScore.sort((a, b) -> Long.compare(b.getValue().getOrDefault("score", 0L), a.getValue().getOrDefault("score", 0L)));
                    for (int i = 0; i < byScore.size(); i++) {
                        long uid = byScore.get(i).getKey();
                        if (query.isEmpty() || query.contains(uid)) {
                            all.add(memberInfo(c.state, room.roomId, uid, byScore.get(i).getValue(), i + 1));
                        }
                    }
                }
            }
            long page = Math.max(1, c.longOf("page") != null ? c.longOf("page") : 1);
            long pageSize = c.longOf("pageSize") != null ? c.longOf("pageSize") : 20;
            int from = (int) Math.min(all.size(), (page - 1) * pageSize);
            int to = (int) Math.min(all.size(), from + pageSize);
            return Map.of("roomLevelUserScoreInfoList", all.subList(from, to), "total", all.size());
        });
        server.http("common/level/room/dashboard", c -> {
            long roomId = c.require("roomId");
            room(c, roomId);
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            long week = sum(activity(c.state, roomId).stream().filter(a -> a.time() >= startOf(today.with(DayOfWeek.MONDAY))).toList(), TOTAL_EXP);
            return Map.of("roomMemberNum", members(c.state, roomId).size(), "weeklyRoomExp", week,
                    "thisMonthDashboardInfoList", dashboard(c.state, roomId, startOf(today.withDayOfMonth(1))),
                    "todayDashboardInfoList", dashboard(c.state, roomId, startOf(today)));
        });
        server.http("common/level/room/member/extra", c -> {
            long uid = c.requireUid();
            long roomId = c.require("roomId");
            Map<String, Long> member = members(c.state, roomId).get(uid);
            if (member == null) throw new ApiError(506, "not a member of the room");
            long joined = member.get("joined");
            long score = member.getOrDefault("score", 0L);
            int level = level(score);
            String time = String.valueOf(joined);
            Map<String, Object> config = new HashMap<>();
            for (String key : List.of("configJson", "labelUrl", "labelUrl0", "medalDynamicUrl", "medalDynamicUrl0", "region")) config.put(key, "");
            config.put("level", level);
            config.put("name", "Lv." + level);
            Map<String, Object> levelInfo = new HashMap<>();
            levelInfo.put("commonLevelConfigInfo", config);
            levelInfo.put("createTime", time);
            levelInfo.put("levelTime", time);
            levelInfo.put("currLevel", level);
            levelInfo.put("lastLevel", level - 1);
            levelInfo.put("nextLevel", level + 1);
            levelInfo.put("nextLevelName", "Lv." + (level + 1));
            levelInfo.put("score", score);
            levelInfo.put("lastScore", LevelHandlers.need(level - 1));
            levelInfo.put("nextScore", LevelHandlers.need(level));
            levelInfo.put("objectId", String.valueOf(uid));
            levelInfo.put("region", "");
            Map<String, Object> answer = new HashMap<>();
            answer.put("accumulatedMemberDays", (System.currentTimeMillis() - joined) / 86_400_000L + 1);
            answer.put("todayCompanyValue", member.getOrDefault("day", -1L) == LocalDate.now(ZoneOffset.UTC).toEpochDay() ? member.get("today") : 0L);
            answer.put("totalCompanyValue", score);
            answer.put("commonLevelInfo", levelInfo);
            return answer;
        });
    }
}
