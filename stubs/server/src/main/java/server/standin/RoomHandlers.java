package server.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Voice rooms: creating one, the room list and room info, joining and leaving (HTTP room/join and
 * the socket's JOINROOM/LEAVEROOM, with AUDIENCE_ENTER/EXIT_ROOM_NOTIFY to the others), the mic
 * seats (MIC_GET_REQUEST, MIC_REQUEST with MIC_PUSH) and public chat (TEXT_REQUEST with
 * TEXT_BROADCAST to everyone in the room).
 */
class RoomHandlers implements HandlerGroup {
    private static final int SEATS = 9;
    /** MicOperateReq.operation (the app's MicOperate): take the seat, leave it, lock, unlock, mute, unmute. */
    private static final int MIC_ON = 0, MIC_OFF = 1, LOCK = 2, UNLOCK = 3, MUTE = 4, UNMUTE = 5;
    /** JaldeVikInfo.jaldeVikStatus of a seat. */
    private static final int SEAT_OPEN = 0, SEAT_LOCKED = 1, SEAT_MUTED = 2;

    @Override
    public void register(StandInServer server) {
        server.http("room/create", this::create);
        server.http("room/myroom", c -> {
            State.Room room = c.state.rooms.values().stream().filter(r -> r.owner == c.requireUid()).findFirst().orElse(null);
            return room == null ? null : Map.of("roomInfo", info(c, room));
        });
        server.http("room/info", c -> Map.of("roomInfos", c.longs("roomIds").stream()
                .map(c.state.rooms::get).filter(r -> r != null).map(r -> info(c, r)).toList()));
        server.http("list/get", this::list);
        server.http("room/join", this::join);
        server.socket("JOINROOM", this::join);
        server.socket("LEAVEROOM", this::leave);
        server.http("room/room_members", c -> Map.of("roomId", room(c).roomId, "members", new ArrayList<>(room(c).members.keySet())));
        server.http("room/rtc_token", c -> Map.of("token", "rtc-" + room(c).roomId + "-" + c.requireUid()));
        server.socket("MIC_GET_REQUEST", c -> Map.of("micInfo", seats(room(c)), "micUserInfo", seatUsers(c, room(c))));
        server.socket("MIC_REQUEST", this::mic);
        server.socket("TEXT_REQUEST", this::text);
    }

    private static State.Room room(Call c) {
        State.Room room = c.state.rooms.get(c.require("roomId"));
        if (room == null) throw new ApiError(701, "room does not exist");
        return room;
    }

    private Object create(Call c) {
        long uid = c.requireUid();
        if (c.state.rooms.values().stream().anyMatch(r -> r.owner == uid)) throw new ApiError(700, "room already created");
        State.Room room = new State.Room(c.state.nextId(), uid);
        room.info.putAll(Map.of("name", c.string("roomName", ""), "picurl", c.string("roomPicUrl", ""), "notice", "",
                "createTs", System.currentTimeMillis()));
        for (int i = 0; i < SEATS; i++) room.seats.add(new HashMap<>(Map.of("micUid", 0L, "jaldeVikStatus", SEAT_OPEN, "userMute", false, "ts", 0L)));
        c.state.rooms.put(room.roomId, room);
        return Map.of("roomId", room.roomId);
    }

    /** Rooms with people in them first. */
    private Object list(Call c) {
        int offset = c.longOf("offset") == null ? 0 : c.longOf("offset").intValue();
        int limit = c.longOf("limit") == null ? 20 : c.longOf("limit").intValue();
        List<State.Room> all = c.state.rooms.values().stream().sorted(Comparator.comparingInt((State.Room r) -> -r.members.size())).toList();
        List<State.Room> page = all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
        Map<String, Object> res = new HashMap<>();
        res.put("seqId", c.longOf("seqid") == null ? 0L : c.longOf("seqid"));
        res.put("nextOffset", offset + page.size());
        res.put("isEnd", offset + page.size() >= all.size());
        res.put("pageRoomInfos", page.stream().map(r -> info(c, r)).toList());
        res.put("pageRoomIds", page.stream().map(r -> r.roomId).toList());
        res.put("countryCodeList", List.of());
        return res;
    }

    private Object join(Call c) {
        long uid = c.requireUid();
        State.Room room = room(c);
        c.state.rooms.values().forEach(other -> {
            if (other != room && other.members.containsKey(uid)) leave(c, other, uid);
        });
        boolean entered = room.members.putIfAbsent(uid, System.currentTimeMillis()) == null;
        if (entered) {
            Map<String, Object> notify = Map.of("roomId", room.roomId, "seqid", c.state.nextId(), "serverTs", System.currentTimeMillis(),
                    "enterUser", Map.of(String.valueOf(uid), Map.of("userInfo", c.state.user(uid).profile)));
            room.members.keySet().stream().filter(m -> m != uid).forEach(m -> c.server.push(m, "AUDIENCE_ENTER_ROOM_NOTIFY", notify));
        }
        Map<String, Object> res = new HashMap<>();
        res.put("roomId", room.roomId);
        res.put("uid", uid);
        res.put("token", "rtc-" + room.roomId + "-" + uid);
        res.put("onlineInfo", onlineInfo(room));
        res.put("passwordTryCount", 0);
        res.put("reason", "");
        res.put("expire", c.state.tokenLifetimeMillis / 1000);
        res.put("rtcType", 1);
        res.put("invisibleJoin", false);
        res.put("micModeInfo", Map.of());
        res.put("roomMicInfo", seats(room));
        res.put("micUserInfo", seatUsers(c, room));
        return res;
    }

    private Object leave(Call c) {
        leave(c, room(c), c.requireUid());
        return null;
    }

    private void leave(Call c, State.Room room, long uid) {
        if (room.members.remove(uid) == null) return;
        boolean seated = false;
        for (Map<String, Object> seat : room.seats) {
            if (((Number) seat.get("micUid")).longValue() == uid) {
                seat.put("micUid", 0L);
                seated = true;
            }
        }
        Map<String, Object> notify = Map.of("roomId", room.roomId, "seqid", c.state.nextId(), "exitUser", Map.of(String.valueOf(uid), Map.of()));
        room.members.keySet().forEach(m -> c.server.push(m, "AUDIENCE_EXIT_ROOM_NOTIFY", notify));
        if (seated) pushSeats(c, room);
    }

    private Object mic(Call c) {
        long uid = c.requireUid();
        State.Room room = room(c);
        if (!room.members.containsKey(uid)) throw new ApiError(704, "not in the room");
        int index = c.longOf("jaldeVik") == null ? -1 : c.longOf("jaldeVik").intValue();
        if (index < 0 || index >= room.seats.size()) throw new ApiError(506, "no such seat");
        Map<String, Object> seat = room.seats.get(index);
        long operation = c.require("operation");
        long seated = ((Number) seat.get("micUid")).longValue();
        if (operation == MIC_ON) {
            if (seated != 0L || (int) seat.get("jaldeVikStatus") == SEAT_LOCKED) throw new ApiError(705, "seat taken");
            for (Map<String, Object> other : room.seats) if (((Number) other.get("micUid")).longValue() == uid) other.put("micUid", 0L);
            seat.put("micUid", c.longOf("micUid") != null && c.longOf("micUid") != 0L ? c.longOf("micUid") : uid);
            seat.put("ts", System.currentTimeMillis());
        } else if (operation == MIC_OFF) {
            seat.put("micUid", 0L);
        } else if (operation == LOCK || operation == UNLOCK) {
            if (room.owner != uid) throw new ApiError(502, "no permission");
            seat.put("jaldeVikStatus", operation == LOCK ? SEAT_LOCKED : SEAT_OPEN);
        } else if (operation == MUTE || operation == UNMUTE) {
            seat.put("jaldeVikStatus", operation == MUTE ? SEAT_MUTED : SEAT_OPEN);
            seat.put("userMute", operation == MUTE);
        }
        room.info.put("micVersion", c.state.nextId());
        pushSeats(c, room);
        return null;
    }

    private void pushSeats(Call c, State.Room room) {
        Map<String, Object> notify = Map.of("roomId", room.roomId, "micInfo", seats(room), "micUserInfo", seatUsers(c, room));
        room.members.keySet().forEach(m -> c.server.push(m, "MIC_PUSH", notify));
    }

    /** A public chat line: kept with the room and sent to everyone in it. */
    private Object text(Call c) {
        long uid = c.requireUid();
        State.Room room = room(c);
        if (!room.members.containsKey(uid)) throw new ApiError(704, "not in the room");
        String content = c.string("content", "");
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(content);
        } catch (RuntimeException e) {
            parsed = null;
        }
        Map<String, Object> message = new HashMap<>();
        message.put("sendUid", uid);
        message.put("roomId", room.roomId);
        message.put("textUserInfo", Map.of("userInfo", c.state.user(uid).profile));
        message.put("content", parsed != null && parsed.isJsonObject() ? parsed : Map.of("type", c.string("type", "text"), "content", content));
        message.put("type", c.string("type", "text"));
        message.put("ts", c.longOf("ts") == null ? System.currentTimeMillis() : c.longOf("ts"));
        room.messages.add(message);
        room.members.keySet().forEach(m -> c.server.push(m, "TEXT_BROADCAST", message));
        return null;
    }

    private static Map<String, Object> info(Call c, State.Room room) {
        Map<String, Object> info = new HashMap<>(room.info);
        info.put("roomId", room.roomId);
        info.put("owner", room.owner);
        info.put("persons", room.members.size());
        info.put("setPassword", false);
        info.put("adminList", List.of());
        return info;
    }

    private static Map<String, Object> onlineInfo(State.Room room) {
        return Map.of("onlinePersons", room.members.size(), "ownerInRoom", room.members.containsKey(room.owner) ? 1 : 0,
                "onlineInfoVersion", System.currentTimeMillis());
    }

    private static Map<String, Object> seats(State.Room room) {
        Map<String, Object> micInfos = new HashMap<>();
        for (int i = 0; i < room.seats.size(); i++) micInfos.put(String.valueOf(i), room.seats.get(i));
        Object version = room.info.getOrDefault("micVersion", 0L);
        return Map.of("micVersion", version, "sysCurrentTs", System.currentTimeMillis(), "micInfos", micInfos, "micModeInfo", Map.of());
    }

    private static Map<String, Object> seatUsers(Call c, State.Room room) {
        Map<String, Object> users = new HashMap<>();
        for (Map<String, Object> seat : room.seats) {
            long uid = ((Number) seat.get("micUid")).longValue();
            if (uid != 0L && c.state.users.containsKey(uid)) users.put(String.valueOf(uid), Map.of("userInfo", c.state.users.get(uid).profile));
        }
        return users;
    }
}
