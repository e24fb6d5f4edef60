package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Room members (common/level/*, the app's RoomLevelApi): a user joins a room as its member
 * (joinRoomVip; a join costs nothing here, as nothing in the app's answers prices it, and the room's
 * creator is no member of their own room), quits (quitRoomLevelMember), the room's owner removes one
 * (kickRoomRelationShip), and the members are listed by when they joined (getRoomLevelMemberList,
 * by roomId or the owner's rooms, optionally only the queried uids). A member's level comes from
 * their company value (score) on the user level curve of LevelHandlers, moved up by one: a new
 * member, with no value yet, is at level 1 and needs 100 for level 2; the stand-in counts no
 * company value, so members stay at their level until a test gives some with putMemberScore.
 * room/dashboard answers the member count; room/member/extra the caller's own member card (days
 * since joining, counted from the first day, and the level). There is no join cooldown.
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

    /** Gives a member company value, as gifts in the room would. */
    public static void putMemberScore(StandInServer server, long roomId, long uid, long score) {
        Map<String, Long> member = members(server.state, roomId).get(uid);
        if (member != null) member.merge("score", score, Long::sum);
    }

    private static State.Room room(Call c, long roomId) {
        State.Room room = c.state.rooms.get(roomId);
        if (room == null) throw new ApiError(506, "room " + roomId + " does not exist");
        return room;
    }

    private static int level(long score) {
        return LevelHandlers.levelOf(score) + 1;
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
        return info;
    }

    @Override
    public void register(StandInServer server) {
        server.http("common/level/joinRoomVip", c -> {
            long uid = c.requireUid();
            State.Room room = room(c, c.require("roomId"));
            if (room.owner == uid) throw new ApiError(506, "the room's owner is no member of it");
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
            return Map.of("roomMemberNum", members(c.state, roomId).size(), "weeklyRoomExp", 0,
                    "thisMonthDashboardInfoList", List.of(), "todayDashboardInfoList", List.of());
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
            answer.put("todayCompanyValue", 0);
            answer.put("totalCompanyValue", score);
            answer.put("commonLevelInfo", levelInfo);
            return answer;
        });
    }
}
