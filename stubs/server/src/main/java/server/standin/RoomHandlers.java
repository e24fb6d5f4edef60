package server.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Voice rooms: creating one, the room list and room info, entering (JOINROOM or room/join, with the
 * room's password) and leaving (LEAVEROOM), the room's info, members, admins and configs, the seats
 * (MIC_GET_REQUEST, MIC_REQUEST and the on-mic application queue; the super mic seat while the owner's
 * super mic, ConfigHandlers', is on, micDeluxeOpen for the deluxe one), the mic mode (a video room's with the
 * video it plays, its videoInfo), the RTC token, and
 * public chat (TEXT_REQUEST, with its moderation: room/text_op, room/clearRoomchat) and emotions sent in the room (room/emotion,
 * from the emotion catalogue config/getEmotionConfig/groupByKind). Seat changes reach the room as MIC_PUSH, member counts as
 * ROOM_ONLINE_NOTIFY, info changes as ROOM_INFO_NOTIFY, chat lines as TEXT_BROADCAST, emotions as
 * EMOTION_BROADCAST. A room's invite bell (activity/newRoom/*): its owner asking for the bell rings it
 * once a round, inviting the users who are in no room (URI_NEW_ROOM_INVITE_SEND to those online); an
 * invited user who came in confirms it, which the owner hears (URI_NEW_ROOM_INVITE_CONFIRM).
 */
class RoomHandlers implements HandlerGroup {
    /** Seat indexes (the app's MicIndex): the owner's seat, the super mic; numbered seats skip 9. */
    private static final int OWNER_SEAT = 127, SUPER_MIC = 9, ANY_SEAT = 0;
    /** Mic modes and seat layouts (RoomMicMode): normal mode, the 8-seat layout, and every layout id. */
    private static final int MODE_NORMAL = 0, LAYOUT_8 = 4, VIDEO_ROOM = 6;
    private static final Set<Integer> LAYOUTS = Set.of(3, 4, 5, 8, 12, 13, 17, 18);
    private static final int WEDDING_LAYOUT = 12;
    /** JaldeVikInfo.jaldeVikStatus of a seat. */
    private static final int SEAT_OPEN = 0, SEAT_LOCKED = 1, SEAT_MUTED = 2;
    /** MicOperateReq.operation (MicOperate). */
    private static final int MIC_ON = 0, MIC_OFF = 1, LOCK = 2, UNLOCK = 3, MUTE = 4, UNMUTE = 5, INVITE_OLD = 6,
            LISTEN = 7, INVITE = 8, ACCEPT_INVITE = 9, REJECT_INVITE = 10;
    /** UpMicRequestType of a queue change, MicKickReason of a user taken off a seat. */
    private static final int APPLY = 1, CANCELLED = 2, KICK_BY_OWNER = 1;
    /** GLOBAL_ROOM_ON_MIC_MODE config: "0" lets only admins and invitations put users on seats. */
    private static final int CONFIG_ON_MIC_MODE = 40;
    /** ChatOperate (room/text_op manageOp): the room's chat switch, a user's chat mute, the status query. */
    private static final int ROOM_OPEN = 0, ROOM_CLOSE = 1, USER_MUTE = 2, USER_UN_MUTE = 3, GET_STATUS = 4,
            OPEN_FOR_MIC_AND_ADMIN = 5;
    /** RtcType of the joined channel (Agora). */
    private static final int RTC_AGORA = 1;
    /** How long a round of the invite bell lasts, in seconds (chosen). */
    private static final long BELL_ROUND_SECONDS = 60;
    /**
     * The emotions offered in rooms (EmotionPackage list, config/getEmotionConfig/groupByKind): one
     * package (kind 1) of three SVGA emotions (EmotionType 1), resourceId 1 to 3, and a slot machine
     * (EmotionType 2, resourceId 4) whose result is drawn from randomBegin to randomEnd: three digits,
     * from 1 (the app reads 0 as no result), held 3 s (resultDuration, chosen).
     */
    private static final List<Map<String, Object>> EMOTIONS = List.of(emotion(1, "Smile"), emotion(2, "Laugh"), emotion(3, "Wave"),
            slotMachine(4, "Slots"));
    private static final List<Map<String, Object>> EMOTION_PACKAGES = List.of(Map.of("kind", 1, "kindUrl", "", "emotionList", EMOTIONS));
    /** Each user's custom emotions (EmotionKind 2, EmotionInfo's fields), a pinned one first. */
    private static final Map<State, Map<Long, List<Map<String, Object>>>> CUSTOM_EMOTIONS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private static List<Map<String, Object>> customEmotions(Call c) {
        return CUSTOM_EMOTIONS.computeIfAbsent(c.state, s -> new ConcurrentHashMap<>()).computeIfAbsent(c.requireUid(), u -> new CopyOnWriteArrayList<>());
    }

    private static Map<String, Object> emotion(int id, String name) {
        return Map.ofEntries(Map.entry("resourceId", id), Map.entry("name", name), Map.entry("iconUrl", ""), Map.entry("packageUrl", ""),
                Map.entry("type", 1), Map.entry("version", 1), Map.entry("sort", id), Map.entry("status", 0), Map.entry("kind", 1),
                Map.entry("resultDuration", 0), Map.entry("duration", 0));
    }

    private static Map<String, Object> slotMachine(int id, String name) {
        Map<String, Object> emotion = new HashMap<>(emotion(id, name));
        emotion.putAll(Map.of("type", 2, "randomBegin", 1, "randomEnd", 999, "resultDuration", 3000));
        return Map.copyOf(emotion);
    }

    @Override
    public void register(StandInServer server) {
        server.http("room/create", this::create);
        server.http("activity/newRoom/getInviteInfo", this::inviteBell);
        server.http("activity/newRoom/confirmJoinRoom", this::confirmBellJoin);
        server.http("room/myroom", c -> {
            State.Room room = c.state.rooms.values().stream().filter(r -> r.owner == c.requireUid()).findFirst().orElse(null);
            if (room == null) throw new ApiError(510, "user has no room");
            return Map.of("roomInfo", info(c, room));
        });
        server.http("room/info", c -> Map.of("roomInfos", c.longs("roomIds").stream()
                .map(c.state.rooms::get).filter(r -> r != null).map(r -> info(c, r)).toList()));
        server.http("list/get", this::list);
        // A family's rooms (family/getFamilyRoom): its members' rooms with people in them, the fullest first, as list/get.
        server.http("family/getFamilyRoom", c -> {
            c.requireUid();
            Long familyId = c.require("familyId");
            Map<Long, Long> memberOf = FamilyHandlers.families(c.state).memberOf;
            return Map.of("roomInfos", c.state.rooms.values().stream()
                    .filter(r -> !r.members.isEmpty() && !r.info.containsKey("_call") && familyId.equals(memberOf.get(r.owner)))
                    .sorted(Comparator.comparingInt((State.Room r) -> -r.members.size())).map(r -> info(c, r)).toList());
        });
        server.http("room/join", this::join);
        server.socket("JOINROOM", this::join);
        server.socket("LEAVEROOM", c -> {
            State.Room room = c.state.rooms.get(c.require("roomId"));
            if (room != null) leave(c, room, c.requireUid());
            return null;
        });
        server.http("room/rtc_token", c -> Map.of("token", "rtc-" + room(c).roomId + "-" + c.requireUid() + "-" + c.string("rtcType", "0")));
        server.http("room/update", this::update);
        server.http("room/room_members", this::members);
        server.http("rankboard/room_members", this::members);
        server.http("room/kick", this::kick);
        server.http("room/addRoomAdmin", c -> setAdmin(c, true));
        server.http("room/delRoomAdmin", c -> setAdmin(c, false));
        server.http("config/getGlobalRoomConfig", c -> {
            State.Room room = room(c);
            Set<Long> wanted = new LinkedHashSet<>(c.longs("configs"));
            Map<String, Object> configs = new HashMap<>();
            configs(room).forEach((type, value) -> {
                if (wanted.isEmpty() || wanted.contains((long) type)) configs.put(String.valueOf(type), List.of(value));
            });
            return Map.of("configs", configs);
        });
        // A room's CP activity is the operator's config 19 (activityId, activityName, activityStartRule, timeBegin,
        // timeEnd ...); the host starts and stops its rounds, and its info tells the round's status (1 running)
        // and start time.
        server.http("activity/getCPCommonActivityInfo", c -> cpActivity(c, c.state.rooms.values().stream()
                .filter(r -> (r.owner == c.requireUid() || r.members.containsKey(c.requireUid())) && cpConfig(r, c.require("activityId")) != null)
                .findFirst().orElseThrow(() -> new ApiError(404, "no such activity")), null));
        server.http("activity/startCPActivity", c -> cpActivity(c, room(c), true));
        server.http("activity/stopCPActivity", c -> cpActivity(c, room(c), false));
        server.http("config/setUserRoomConfig", this::setConfig);
        // The room settings' welcome text editor saves the text as the room's config 28 (configInfo carries it).
        server.http("config/setRoomWelcomeTextConfig", this::setConfig);
        server.http("mic/setRoomMicMode", this::setMicMode);
        // A seated user's own mic switch (status 1 open, 0 muted) shows on their seat as userMute.
        server.http("mic/reportUserMicStatus", c -> {
            long uid = c.requireUid();
            State.Room room = room(c);
            boolean mute = c.longOf("status") != null && c.longOf("status") == 0L;
            room.seats.stream().filter(s -> number(s.get("micUid")) == uid && !mute == Boolean.TRUE.equals(s.get("userMute")))
                    .findFirst().ifPresent(seat -> {
                        seat.put("userMute", mute);
                        pushSeats(c, room);
                    });
            return null;
        });
        server.http("mic/request_queue/add", c -> queue(c, room(c), c.requireUid(), APPLY));
        server.http("mic/request_queue/abandon", c -> queue(c, room(c), c.requireUid(), CANCELLED));
        server.http("mic/request_queue/all", c -> queueOf(room(c)).stream().map(c.state.users::get).filter(u -> u != null)
                .map(u -> Map.of("uid", u.uid, "userInfo", u.profile)).toList());
        server.http("mic/request_queue/agree", c -> {
            State.Room room = room(c);
            requireAdmin(c, room);
            long uid = c.require("micUid");
            if (!queueOf(room).contains(uid)) throw new ApiError(4009, "the application is gone");
            takeSeat(c, room, uid, c.longOf("jaldeVik") == null ? ANY_SEAT : c.longOf("jaldeVik").intValue(), true);
            return queue(c, room, uid, CANCELLED);
        });
        server.http("mic/request_queue/reject", c -> {
            State.Room room = room(c);
            requireAdmin(c, room);
            return queue(c, room, c.require("requestUid"), CANCELLED);
        });
        server.socket("MIC_GET_REQUEST", c -> Map.of("micInfo", seats(room(c)), "micUserInfo", seatUsers(c, room(c))));
        server.socket("MIC_REQUEST", this::mic);
        server.socket("TEXT_REQUEST", this::text);
        server.http("room/emotion", this::emotion);
        // The packages with the caller's own custom package (kind 2), or that alone (customEmotionOnly).
        server.http("config/getEmotionConfig/groupByKind", c -> {
            if (c.uid == 0L) return EMOTION_PACKAGES;
            Map<String, Object> custom = Map.of("kind", 2, "kindUrl", "", "emotionList", List.copyOf(customEmotions(c)));
            if ("true".equals(c.string("customEmotionOnly"))) return List.of(custom);
            List<Map<String, Object>> all = new ArrayList<>(EMOTION_PACKAGES);
            all.add(custom);
            return all;
        });
        // A custom emotion (EmotionOp): 1 adds a room's emotion to the caller's, 2 deletes one, 3 pins one first.
        server.http("config/updateCustomEmotion", c -> {
            List<Map<String, Object>> mine = customEmotions(c);
            long id = c.require("emotionId");
            Map<String, Object> old = mine.stream().filter(e -> ((Number) e.get("resourceId")).longValue() == id).findFirst().orElse(null);
            switch ((int) c.require("op")) {
                case 1 -> {
                    if (old != null) break;
                    Map<String, Object> added = new HashMap<>(emotionConfig(c.state, id) != null ? emotionConfig(c.state, id) : emotion((int) id, ""));
                    added.putAll(Map.of("kind", 2, "iconUrl", c.string("url", ""), "packageUrl", c.string("effectUrl", "")));
                    mine.add(added);
                }
                case 2 -> mine.remove(old);
                case 3 -> { if (old != null && mine.remove(old)) mine.add(0, old); }
                default -> throw new ApiError(506, "no such op");
            }
            return true;
        });
        // An uploaded picture (url, its effect at effectUrl, animType an EmotionType) becomes a custom emotion of the caller.
        server.http("config/uploadCustomEmotion", c -> {
            Map<String, Object> uploaded = new HashMap<>(emotion((int) c.state.nextId(), c.string("resourceType", "")));
            uploaded.putAll(Map.of("kind", 2, "type", (int) c.require("animType"), "iconUrl", c.string("url", ""), "packageUrl", c.string("effectUrl", "")));
            customEmotions(c).add(uploaded);
            return true;
        });
        server.http("config/getEmotionConfigById", c -> java.util.Optional.ofNullable(emotionConfig(c.state, c.require("emotionId")))
                .orElseThrow(() -> new ApiError(404, "no such emotion")));
        server.http("room/text_op", this::textOp);
        server.http("room/clearRoomchat", c -> {
            State.Room room = room(c);
            requireAdmin(c, room);
            room.messages.clear();
            Map<String, Object> notify = Map.of("roomId", room.roomId, "seqid", System.currentTimeMillis(), "ts", System.currentTimeMillis());
            room.members.keySet().forEach(m -> c.server.push(m, "URI_CLEAR_TEXT_REQUEST", notify));
            return true;
        });
    }

    private static State.Room room(Call c) {
        State.Room room = c.state.rooms.get(c.require("roomId"));
        if (room == null) throw new ApiError(511, "room does not exist");
        return room;
    }

    @SuppressWarnings("unchecked")
    private static List<Long> admins(State.Room room) {
        return (List<Long>) room.info.computeIfAbsent("adminList", k -> new CopyOnWriteArrayList<Long>());
    }

    private static JsonObject cpConfig(State.Room room, long activityId) {
        String config = configs(room).get(19);
        JsonObject activity = config == null ? null : JsonParser.parseString(config).getAsJsonObject();
        return activity != null && activity.has("activityId") && activity.get("activityId").getAsLong() == activityId ? activity : null;
    }

    /** The room's CP activity (CPActivityInfo), its round first started or stopped when start is set. */
    private Object cpActivity(Call c, State.Room room, Boolean start) {
        long id = c.require("activityId");
        JsonObject config = cpConfig(room, id);
        if (config == null) throw new ApiError(404, "no such activity");
        @SuppressWarnings("unchecked")
        Map<String, Long> round = (Map<String, Long>) room.info.computeIfAbsent("_cpActivity" + id,
                k -> new ConcurrentHashMap<>(Map.of("round", 0L, "status", 0L, "start", 0L)));
        if (start != null) {
            round.put("status", start ? 1L : 0L);
            round.put("start", start ? System.currentTimeMillis() : 0L);
            if (start) round.merge("round", 1L, Long::sum);
            return null;
        }
        Map<String, Object> info = new HashMap<>();
        for (String key : List.of("activityName", "activityTag", "activityJumpUrl", "activityImgUrl"))
            info.put(key, config.has(key) ? config.get(key).getAsString() : "");
        long from = config.has("timeBegin") ? config.get("timeBegin").getAsLong() : 0L;
        long to = config.has("timeEnd") ? config.get("timeEnd").getAsLong() : 0L;
        info.putAll(Map.of("activityId", id, "activityTimeRange", Map.of("fromTime", from, "toTime", to),
                "startRule", config.has("activityStartRule") ? config.get("activityStartRule").getAsInt() : 0,
                "activityRound", round.get("round"), "activityStatus", round.get("status"), "activityStartTime", round.get("start")));
        return info;
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, String> configs(State.Room room) {
        return (Map<Integer, String>) room.info.computeIfAbsent("_configs", k -> new ConcurrentHashMap<Integer, String>());
    }

    /** The room's member ticket price in coins (config 79, {"price": coins}, which its owner sets), 0 without one. */
    static long ticketPrice(State.Room room) {
        String config = configs(room).get(79);
        JsonObject ticket = config == null || config.isBlank() ? null : JsonParser.parseString(config).getAsJsonObject();
        return ticket != null && ticket.has("price") ? ticket.get("price").getAsLong() : 0L;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> emotionsOf(State.Room room) {
        return (List<Map<String, Object>>) room.info.computeIfAbsent("_emotions", k -> new CopyOnWriteArrayList<Map<String, Object>>());
    }

    @SuppressWarnings("unchecked")
    private static List<Long> queueOf(State.Room room) {
        return (List<Long>) room.info.computeIfAbsent("_queue", k -> new CopyOnWriteArrayList<Long>());
    }

    static boolean isAdmin(State.Room room, long uid) {
        return uid == room.owner || admins(room).contains(uid);
    }

    private static void requireAdmin(Call c, State.Room room) {
        if (!isAdmin(room, c.requireUid())) throw new ApiError(502, "no permission");
    }

    private static long number(Object value) {
        return ((Number) value).longValue();
    }

    // ---- creating, listing, info ----

    private Object create(Call c) {
        long uid = c.requireUid();
        State.Room mine = c.state.rooms.values().stream().filter(r -> r.owner == uid).findFirst().orElse(null);
        if (mine != null) throw new ApiError(505, "room already created", Map.of("roomId", mine.roomId));
        // The room id is the owner's uid: the app keys a user's room by its owner.
        State.Room room = new State.Room(uid, uid);
        String name = c.string("roomName", "");
        if (name.isBlank()) name = String.valueOf(c.state.user(uid).profile.getOrDefault("name", ""));
        room.info.putAll(Map.of("name", name, "picurl", c.string("roomPicUrl", ""), "notice", "", "_micMode", MODE_NORMAL,
                "_micLayout", LAYOUT_8, "_micVersion", 1L, "_onlineVersion", 0L, "_createTs", System.currentTimeMillis()));
        resetSeats(room);
        putSuperMic(c.state, room);
        c.state.rooms.put(room.roomId, room);
        return Map.of("roomId", room.roomId);
    }

    /** Rooms with people in them, the fullest first. */
    private Object list(Call c) {
        int offset = c.longOf("offset") == null ? 0 : c.longOf("offset").intValue();
        int limit = c.longOf("limit") == null ? 20 : c.longOf("limit").intValue();
        // The popular list (listType 2) holds the rooms of owners in the caller's room list region (all
        // rooms when the caller has none) and, on a country's tab, of owners from that country.
        boolean popular = c.longOf("listType") == null || c.longOf("listType") == 2L;
        String region = popular ? ConfigHandlers.roomListRegion(c.state, c.uid) : "";
        String country = popular ? c.string("country", "") : "";
        List<State.Room> inRegion = c.state.rooms.values().stream().filter(r -> !r.members.isEmpty() && !r.info.containsKey("_call"))
                .filter(r -> region.isEmpty() || region.equals(ownerProfile(c, r).get("region")))
                .sorted(Comparator.comparingInt((State.Room r) -> -r.members.size())).toList();
        // The caller's lists (RoomListType): rooms whose owner they follow (1), of which they are a member (5), whose owner is a friend (6).
        long type = c.longOf("listType") == null ? 2L : c.longOf("listType");
        Set<Long> follows = c.state.follows.getOrDefault(c.uid, Set.of());
        List<State.Room> all = inRegion.stream().filter(r -> country.isEmpty() || country.equals(ownerProfile(c, r).get("country")))
                .filter(r -> type == 2L || (type == 1L && follows.contains(r.owner))
                        || (type == 5L && RoomLevelHandlers.members(c.state, r.roomId).containsKey(c.uid))
                        || (type == 6L && follows.contains(r.owner) && c.state.follows.getOrDefault(r.owner, Set.of()).contains(c.uid))).toList();
        List<State.Room> page = all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
        Map<String, Object> res = new HashMap<>();
        res.put("seqid", c.longOf("seqid") == null ? 0L : c.longOf("seqid"));
        res.put("nextOffset", offset + page.size());
        res.put("isEnd", offset + page.size() >= all.size());
        res.put("pageRoomInfos", page.stream().map(r -> info(c, r)).toList());
        res.put("pageRoomIds", page.stream().map(r -> r.roomId).toList());
        if (popular) res.put("topCpStarInfo", CoupleHandlers.topCpStar(c.state));
        // the family card: the rooms of the caller's family (myFamilyId) in the list, fullest first
        Long myFamily = c.longOf("myFamilyId");
        Map<Long, Long> familyOf = FamilyHandlers.families(c.state).memberOf;
        if (popular && myFamily != null) res.put("familyInfos", inRegion.stream().filter(r -> myFamily.equals(familyOf.get(r.owner))).map(r -> info(c, r)).toList());
        // the family star card: the family board's first three (FamilyStarInfoData: familyId, coverUrl, name, memberInfos,
        // whose MemberInfo reads familyInfo as a FamilyInfo, which the profiles' UserFamilyInfo is not: left out)
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> families = popular ? (List<Map<String, Object>>) ((Map<String, Object>) FamilyHandlers.board(c)).get("rankInfoList") : List.of();
        if (popular) res.put("topFamilyRankInfoList", families.stream().limit(3).map(f -> {
            Map<String, Object> family = new HashMap<>(f);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> members = (List<Map<String, Object>>) f.get("memberInfos");
            family.put("memberInfos", members.stream().map(m -> { Map<String, Object> member = new HashMap<>(m); member.remove("familyInfo"); return member; }).toList());
            return family;
        }).toList());
        // The popular list's country tabs: the countries of the owners of its rooms (on every tab), fullest room first.
        res.put("countryCodeList", !popular ? List.of() : inRegion.stream().map(r -> String.valueOf(ownerProfile(c, r).getOrDefault("country", "")))
                .filter(code -> !code.isEmpty()).distinct().toList());
        return res;
    }

    private static Map<String, Object> ownerProfile(Call c, State.Room room) {
        State.User owner = c.state.users.get(room.owner);
        return owner != null ? owner.profile : Map.of();
    }

    /** The room as the app reads WPRoomInfo. */
    private static Map<String, Object> info(Call c, State.Room room) {
        Map<String, Object> owner = c.state.users.containsKey(room.owner) ? c.state.users.get(room.owner).profile : Map.of();
        String password = (String) room.info.get("_password");
        Map<String, Object> info = new HashMap<>();
        info.put("roomId", room.roomId);
        info.put("owner", room.owner);
        info.put("name", room.info.get("name"));
        info.put("picurl", room.info.get("picurl"));
        info.put("notice", room.info.get("notice"));
        info.put("setPassword", password != null && !password.isEmpty());
        info.put("adminList", List.copyOf(admins(room)));
        info.put("maxAdminNum", 5);
        info.put("persons", (long) room.members.size());
        info.put("ownerName", owner.getOrDefault("name", ""));
        info.put("ownerGender", owner.getOrDefault("gender", 0));
        info.put("ownerFlag", owner.getOrDefault("flag", ""));
        info.put("isNew", System.currentTimeMillis() - number(room.info.get("_createTs")) < 24 * 3600 * 1000L);
        info.put("gameMode", room.info.get("_micMode"));
        info.put("roomLevel", (long) RoomLevelHandlers.roomLevel(c.state, room.roomId));
        // the room's game (RoomGameHandlers) and a lucky game room's game, which the room cards' game tag reads
        if (room.info.get(RoomGameHandlers.GAME) != null) info.put("roomGameInfo", room.info.get(RoomGameHandlers.GAME));
        if (room.info.get("_luckyGame") != null) info.put("probabilityRoomInfo", Map.of("gamePlayType", room.info.get("_luckyGame")));
        // the theme in use (ThemeHandlers), which the room's background takes on entering
        info.put("themeImg", room.info.get("themeImg"));
        info.put("themeDynamicResource", room.info.get("themeDynamicResource"));
        info.put("roomRocketUrl", "");
        info.put("roomTalteNixUrl", "");
        info.put("talriLixUrl", "");
        info.put("familyCoverBorder", "");
        info.put("userInfo", owner);
        return info;
    }

    private Object update(Call c) {
        State.Room room = room(c);
        requireAdmin(c, room);
        Map<String, Object> notify = new HashMap<>();
        notify.put("roomId", room.roomId);
        for (String key : List.of("name", "notice", "picurl")) {
            String value = c.string(key);
            if (value != null) {
                room.info.put(key, value);
                notify.put(key, value);
            }
        }
        String password = c.string("password");
        if (password != null) {
            room.info.put("_password", password);
            notify.put("password", password);
        }
        infoChanged(c, room, notify);
        return null;
    }

    /** ROOM_INFO_NOTIFY to the room's members, and to its owner when away. */
    private static void infoChanged(Call c, State.Room room, Map<String, Object> notify) {
        room.members.keySet().forEach(m -> c.server.push(m, "ROOM_INFO_NOTIFY", notify));
        if (!room.members.containsKey(room.owner)) c.server.push(room.owner, "ROOM_INFO_NOTIFY", notify);
    }

    private Object members(Call c) {
        State.Room room = room(c);
        List<Long> members = room.members.entrySet().stream().sorted(Map.Entry.comparingByValue()).map(Map.Entry::getKey).toList();
        return Map.of("roomId", room.roomId, "members", members);
    }

    private Object kick(Call c) {
        State.Room room = room(c);
        requireAdmin(c, room);
        long target = c.require("kickUid");
        if (target == room.owner || (admins(room).contains(target) && c.uid != room.owner)) throw new ApiError(502, "no permission");
        if (room.members.containsKey(target)) {
            c.server.push(target, "USER_KICK_NOTIFY", Map.of("roomId", room.roomId, "kickUid", target, "kickReason", 1L));
            leave(c, room, target);
        }
        return Map.of("kickUserVipLevel", 0);
    }

    private Object setAdmin(Call c, boolean add) {
        long uid = c.requireUid();
        State.Room room = c.state.rooms.values().stream().filter(r -> r.owner == uid).findFirst()
                .orElseThrow(() -> new ApiError(502, "no permission"));
        long admin = c.require("adminId");
        List<Long> list = admins(room);
        if (add) {
            if (list.size() >= 5) throw new ApiError(502, "too many admins");
            if (!list.contains(admin)) list.add(admin);
        } else {
            list.remove(admin);
        }
        infoChanged(c, room, Map.of("roomId", room.roomId, "adminList", List.copyOf(list)));
        return null;
    }

    private Object setConfig(Call c) {
        State.Room room = room(c);
        requireAdmin(c, room);
        JsonElement raw = c.params.get("configInfo");
        if (raw == null || !raw.isJsonObject()) throw new ApiError(506, "configInfo missing");
        JsonObject info = raw.getAsJsonObject();
        int type = info.get("configType").getAsInt();
        JsonElement value = info.get("configValue");
        String text = value == null || value.isJsonNull() ? "" : value.getAsString();
        configs(room).put(type, text);
        room.members.keySet().forEach(m -> c.server.push(m, "URI_ROOM_CONFIG_CHANGE_NOTIFY", Map.of("configType", type, "configValue", text)));
        return null;
    }

    // ---- entering and leaving ----

    private Object join(Call c) {
        long uid = c.requireUid();
        State.Room room = room(c);
        String password = (String) room.info.get("_password");
        if (password != null && !password.isEmpty() && uid != room.owner && !room.members.containsKey(uid)) {
            String given = c.string("password");
            if (given == null || given.isEmpty()) throw new ApiError(707, "password needed");
            if (!given.equals(password)) throw new ApiError(702, "wrong password", Map.of("passwordTryCount", 1));
        }
        // One room at a time: entering leaves the last one.
        c.state.rooms.values().forEach(other -> {
            if (other != room && other.members.containsKey(uid)) leave(c, other, uid);
        });
        boolean entered = room.members.putIfAbsent(uid, System.currentTimeMillis()) == null;
        if (entered) {
            // the owner's room dashboard counts the users who came in
            RoomLevelHandlers.onActivity(c.state, room.roomId, RoomLevelHandlers.ACTIVE_USER_COUNT, uid);
            // The entering user's attributes (RoomUserEnterAttr): the entry line reads the name, avatar,
            // levels and the new-user tag from them; the user has no car.
            Map<String, Object> profile = c.state.user(uid).profile;
            Map<String, Object> attr = new HashMap<>();
            attr.put("userInfo", profile);
            attr.put("userNick", profile.getOrDefault("name", ""));
            attr.put("userImgUrl", profile.getOrDefault("url", ""));
            attr.put("userLevel", LevelHandlers.userLevel(c.state, uid).get("level"));
            attr.put("userVipLevel", profile.getOrDefault("vipLevel", 0));
            attr.put("svipLevel", profile.getOrDefault("svipLevel", 0));
            attr.put("showNewTag", Boolean.TRUE.equals(profile.get("showNewTag")));
            attr.put("userCarDynamicResourceUrl", "");
            attr.put("newAnimType", 0);
            Map<String, Object> notify = Map.of("roomId", room.roomId, "seqid", c.state.nextId(), "serverTs", System.currentTimeMillis(),
                    "enterUser", Map.of(String.valueOf(uid), attr));
            room.members.keySet().stream().filter(m -> m != uid).forEach(m -> c.server.push(m, "AUDIENCE_ENTER_ROOM_NOTIFY", notify));
            onlineChanged(c, room);
            CoupleHandlers.onEnterRoom(c.server, room, uid);
        }
        Map<String, Object> res = new HashMap<>();
        res.put("roomId", room.roomId);
        res.put("uid", uid);
        res.put("token", "rtc-" + room.roomId + "-" + uid);
        res.put("onlineInfo", onlineInfo(room));
        res.put("passwordTryCount", 0);
        res.put("reason", "");
        res.put("expire", c.state.tokenLifetimeMillis / 1000);
        res.put("rtcType", RTC_AGORA);
        res.put("invisibleJoin", false);
        res.put("micModeInfo", modeInfos(room));
        res.put("roomMicInfo", seats(room));
        res.put("micUserInfo", seatUsers(c, room));
        return res;
    }

    private static void leave(Call c, State.Room room, long uid) {
        if (room.members.remove(uid) == null) return;
        queueOf(room).remove(uid);
        boolean seated = false;
        for (Map<String, Object> seat : room.seats) {
            if (number(seat.get("micUid")) == uid) {
                seat.put("micUid", 0L);
                seat.put("userMute", false);
                seated = true;
            }
        }
        Map<String, Object> notify = Map.of("roomId", room.roomId, "seqid", c.state.nextId(), "exitUser", Map.of(String.valueOf(uid), Map.of()));
        room.members.keySet().forEach(m -> c.server.push(m, "AUDIENCE_EXIT_ROOM_NOTIFY", notify));
        if (seated) pushSeats(c, room);
        onlineChanged(c, room);
    }

    private static Map<String, Object> onlineInfo(State.Room room) {
        return Map.of("onlinePersons", (long) room.members.size(), "ownerInRoom", room.members.containsKey(room.owner) ? 1 : 0,
                "onlineInfoVersion", number(room.info.get("_onlineVersion")));
    }

    private static void onlineChanged(Call c, State.Room room) {
        room.info.put("_onlineVersion", number(room.info.get("_onlineVersion")) + 1);
        Map<String, Object> notify = new HashMap<>();
        notify.put("seqId", System.currentTimeMillis());
        notify.put("roomId", room.roomId);
        notify.put("roomOnlineInfo", onlineInfo(room));
        if (c.state.users.containsKey(room.owner)) notify.put("ownerInfo", Map.of("userInfo", c.state.users.get(room.owner).profile));
        notify.put("roomOnlineMembers", room.members.keySet().stream().map(m -> Map.of("uid", m)).toList());
        room.members.keySet().forEach(m -> c.server.push(m, "ROOM_ONLINE_NOTIFY", notify));
    }

    // ---- seats ----

    /** Seats of the room's layout: the owner's seat, then 1..n (SUPER_MIC's index skipped). */
    /**
     * The owner's room's invite bell: rings when no round is running (every user in no room is invited,
     * with the owner's name and picture); refreshTime is the seconds left in the round.
     */
    private Object inviteBell(Call c) {
        long owner = c.requireUid();
        State.Room room = c.state.rooms.values().stream().filter(r -> r.owner == owner).findFirst().orElse(null);
        if (room == null) return null;
        long now = System.currentTimeMillis();
        boolean ring;
        long rungAt;
        synchronized (room) {
            Long last = (Long) room.info.get("_bellAt");
            ring = last == null || now - last >= BELL_ROUND_SECONDS * 1000;
            if (ring) room.info.put("_bellAt", now);
            rungAt = ring ? now : last;
        }
        long refresh = BELL_ROUND_SECONDS - (now - rungAt) / 1000;
        if (ring) {
            Map<String, Object> profile = c.state.user(owner).profile;
            Map<String, Object> invite = Map.of("nickName", profile.getOrDefault("name", ""), "uid", String.valueOf(owner),
                    "avatar", profile.getOrDefault("url", ""), "roomId", room.roomId, "refreshTime", refresh);
            for (long uid : c.state.users.keySet()) {
                if (uid == owner || c.state.roomOf(uid) != 0L) continue;
                bellInvited(room).add(uid);
                c.server.push(uid, "URI_NEW_ROOM_INVITE_SEND", invite);
            }
        }
        return Map.of("roomId", room.roomId, "refreshTime", refresh, "status", 1);
    }

    /** An invited user in the room confirms coming by the bell; the owner hears who came. */
    private Object confirmBellJoin(Call c) {
        long uid = c.requireUid();
        State.Room room = c.state.rooms.get(c.require("roomId"));
        if (room == null || !room.members.containsKey(uid)) throw new ApiError(506, "not in the room");
        if (!bellInvited(room).remove(uid)) throw new ApiError(506, "not invited by the room's bell");
        Map<String, Object> profile = c.state.user(uid).profile;
        c.server.push(room.owner, "URI_NEW_ROOM_INVITE_CONFIRM", Map.of("uid", uid, "nickName", profile.getOrDefault("name", ""),
                "avatar", profile.getOrDefault("url", "")));
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Set<Long> bellInvited(State.Room room) {
        return (Set<Long>) room.info.computeIfAbsent("_bellInvited", k -> ConcurrentHashMap.newKeySet());
    }

    private static void resetSeats(State.Room room) {
        int layout = (int) room.info.get("_micLayout");
        int count = layout == 3 ? 12 : layout == 5 ? 15 : layout == 13 ? 20 : 8;
        Map<Integer, Map<String, Object>> old = new HashMap<>();
        room.seats.forEach(s -> old.put((int) s.get("index"), s));
        List<Map<String, Object>> seats = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>(List.of(OWNER_SEAT));
        // the super mic seat, while the owner's super mic is on, stays in every layout
        if (old.containsKey(SUPER_MIC)) indexes.add(SUPER_MIC);
        for (int i = 1; i <= count; i++) indexes.add(i >= SUPER_MIC ? i + 1 : i);
        for (int index : indexes) {
            Map<String, Object> kept = old.remove(index);
            seats.add(kept != null ? kept : new ConcurrentHashMap<>(Map.of("index", index, "micUid", 0L,
                    "jaldeVikStatus", SEAT_OPEN, "userMute", false, "ts", 0L)));
        }
        room.seats.clear();
        room.seats.addAll(seats);
    }

    /** The owner's super mic was turned on or off: their room gets or drops the super mic seat, and its members the seats. */
    static void superMicChanged(Call c, long owner) {
        for (State.Room room : c.state.rooms.values()) {
            if (room.owner != owner) continue;
            putSuperMic(c.state, room);
            pushSeats(c, room);
        }
    }

    /** Adds the super mic seat (after the owner's) while the owner's super mic is on, else removes it with whoever sat there. */
    private static void putSuperMic(State state, State.Room room) {
        long[] mic = ConfigHandlers.superMicOf(state, room.owner);
        Map<String, Object> seat = room.seats.stream().filter(s -> (int) s.get("index") == SUPER_MIC).findFirst().orElse(null);
        if (mic == null) {
            if (seat != null) room.seats.remove(seat);
            return;
        }
        if (seat == null) {
            seat = new ConcurrentHashMap<>(Map.of("index", SUPER_MIC, "micUid", 0L, "jaldeVikStatus", SEAT_OPEN, "userMute", false, "ts", 0L));
            room.seats.add(1, seat);
        }
        seat.put("micDeluxeOpen", mic[1] == 2);
    }

    private static Map<String, Object> modeInfos(State.Room room) {
        Map<String, Object> mode = new HashMap<>(Map.of("roomId", room.roomId, "micMode", room.info.get("_micMode")));
        if (room.info.get("_luckyGame") != null) mode.put("probabilityGameInfo", Map.of("gamePlayType", room.info.get("_luckyGame")));
        if (room.info.get("_videoInfo") != null) mode.put("videoInfo", room.info.get("_videoInfo"));
        MicGrabHandlers.putGameInfo(room, mode);
        return Map.of("mode", mode,
                "layout", Map.of("roomId", room.roomId, "micMode", room.info.get("_micLayout")));
    }

    /** The seats as the app reads MicSeatsInfo. */
    private static Map<String, Object> seats(State.Room room) {
        Map<String, Object> micInfos = new LinkedHashMap<>();
        boolean ownerOnSeat = false;
        for (Map<String, Object> seat : room.seats) {
            Map<String, Object> copy = new HashMap<>(seat);
            int index = (int) copy.remove("index");
            MicGrabHandlers.putPlayerInfo(room, copy);
            micInfos.put(String.valueOf(index), copy);
            if (index == OWNER_SEAT && number(seat.get("micUid")) == room.owner) ownerOnSeat = true;
        }
        Map<String, Object> info = new HashMap<>(Map.of("micInfos", micInfos, "micVersion", room.info.get("_micVersion"), "micModeInfo", modeInfos(room),
                "ownerMuteMic", false, "roomOwnerInOwnerMic", ownerOnSeat));
        // The room's game (RoomGameHandlers), which the seats carry to the room.
        Object game = room.info.get(RoomGameHandlers.GAME);
        if (game != null) info.put("roomGameInfo", game);
        return info;
    }

    private static Map<String, Object> seatUsers(Call c, State.Room room) {
        Map<String, Object> users = new HashMap<>();
        for (Map<String, Object> seat : room.seats) {
            long uid = number(seat.get("micUid"));
            if (uid != 0L && c.state.users.containsKey(uid)) users.put(String.valueOf(uid), Map.of("userInfo", c.state.users.get(uid).profile));
        }
        return users;
    }

    static void pushSeats(Call c, State.Room room) {
        room.info.put("_micVersion", number(room.info.get("_micVersion")) + 1);
        Map<String, Object> notify = Map.of("roomId", room.roomId, "micInfo", seats(room), "micUserInfo", seatUsers(c, room));
        room.members.keySet().forEach(m -> c.server.push(m, "MIC_PUSH", notify));
    }

    private static Map<String, Object> seat(State.Room room, int index) {
        return room.seats.stream().filter(s -> (int) s.get("index") == index).findFirst()
                .orElseThrow(() -> new ApiError(514, "no seat " + index));
    }

    /**
     * Puts uid on seat index (ANY_SEAT: the first free one). A taken or locked seat refuses; the
     * owner's seat is the owner's; in the invite-only mode only admins, or an admin's invitation or
     * approval (byAdmin), put a user on a seat.
     */
    static void takeSeat(Call c, State.Room room, long uid, int index, boolean byAdmin) {
        if (!room.members.containsKey(uid)) throw new ApiError(508, "not in the room");
        Map<String, Object> target = index == ANY_SEAT
                ? room.seats.stream().filter(s -> (int) s.get("index") != OWNER_SEAT && (int) s.get("index") != SUPER_MIC
                        && number(s.get("micUid")) == 0L
                        && (int) s.get("jaldeVikStatus") != SEAT_LOCKED).findFirst().orElseThrow(() -> new ApiError(514, "no free seat"))
                : seat(room, index);
        if ((int) target.get("index") == OWNER_SEAT && uid != room.owner) throw new ApiError(502, "the owner's seat");
        if (number(target.get("micUid")) != 0L || (int) target.get("jaldeVikStatus") == SEAT_LOCKED) throw new ApiError(514, "seat unavailable");
        if (!byAdmin && !isAdmin(room, uid) && "0".equals(configs(room).get(CONFIG_ON_MIC_MODE))) throw new ApiError(3041, "invite only");
        room.seats.forEach(s -> {
            if (number(s.get("micUid")) == uid) s.put("micUid", 0L);
        });
        target.put("micUid", uid);
        target.put("ts", System.currentTimeMillis());
        queueOf(room).remove(uid);
        pushSeats(c, room);
        // a partner already seated here: the seats show the pair
        CoupleHandlers.onSeated(c.server, room, uid);
    }

    private Object mic(Call c) {
        long uid = c.requireUid();
        State.Room room = room(c);
        int op = (int) c.require("operation");
        int index = c.longOf("jaldeVik") == null ? ANY_SEAT : c.longOf("jaldeVik").intValue();
        Long given = c.longOf("micUid");
        long target = given != null && given > 0 ? given : uid;
        switch (op) {
            case MIC_ON -> takeSeat(c, room, target, index, false);
            case ACCEPT_INVITE -> takeSeat(c, room, uid, index, true);
            case MIC_OFF, LISTEN -> {
                if (target != uid) requireAdmin(c, room);
                Map<String, Object> seat = room.seats.stream().filter(s -> number(s.get("micUid")) == target).findFirst()
                        .orElseThrow(() -> new ApiError(4009, "not on a seat"));
                seat.put("micUid", 0L);
                seat.put("userMute", false);
                if (target != uid) {
                    c.server.push(target, "MIC_KICK", Map.of("roomId", room.roomId, "kickedUid", target,
                            "kickedJaldeVik", seat.get("index"), "kickReason", KICK_BY_OWNER));
                }
                pushSeats(c, room);
            }
            case LOCK, UNLOCK, MUTE, UNMUTE -> {
                requireAdmin(c, room);
                Map<String, Object> seat = seat(room, index);
                seat.put("jaldeVikStatus", op == LOCK ? SEAT_LOCKED : op == MUTE ? SEAT_MUTED : SEAT_OPEN);
                if (op == LOCK) seat.put("micUid", 0L);
                pushSeats(c, room);
            }
            case INVITE, INVITE_OLD -> {
                requireAdmin(c, room);
                if (!room.members.containsKey(target)) throw new ApiError(508, "not in the room");
                Map<String, Object> notify = new HashMap<>();
                notify.put("roomId", room.roomId);
                notify.put("upMicRightNow", false);
                notify.put("invitedUid", target);
                notify.put("invitedUids", List.of(target));
                notify.put("jaldeVik", index);
                notify.put("notifyType", 1);
                notify.put("inviter", uid);
                notify.put("roomMicMode", room.info.get("_micMode"));
                c.server.push(target, "MIC_INVITE", notify);
            }
            case REJECT_INVITE -> { }
            default -> throw new ApiError(506, "unknown operation " + op);
        }
        return null;
    }

    /** The application queue: uid applies (APPLY) or leaves it (CANCELLED); the owner, admins and uid are told. */
    private static Object queue(Call c, State.Room room, long uid, int type) {
        List<Long> queue = queueOf(room);
        if (type == APPLY) {
            if (!room.members.containsKey(uid)) throw new ApiError(508, "not in the room");
            if (!queue.contains(uid)) queue.add(uid);
        } else {
            queue.remove(uid);
        }
        Map<String, Object> notify = Map.of("roomId", room.roomId, "requestUid", uid, "requestType", type,
                "userInfo", c.state.user(uid).profile);
        Set<Long> told = new LinkedHashSet<>(admins(room));
        told.add(room.owner);
        told.add(uid);
        told.forEach(m -> c.server.push(m, "MIC_REQUEST_QUEUE_CHANGED", notify));
        return null;
    }

    private Object setMicMode(Call c) {
        State.Room room = room(c);
        requireAdmin(c, room);
        int mode = (int) c.require("micMode");
        if (LAYOUTS.contains(mode)) {
            room.info.put("_micLayout", mode);
            resetSeats(room);
            // a married owner's wedding starts in the wedding layout
            if (mode == WEDDING_LAYOUT) CoupleHandlers.onWeddingLayout(c.server, room);
        } else {
            room.info.put("_micMode", mode);
            // a video room keeps the video it plays, with its progress and play status (videoInfo)
            JsonElement video = c.params.get("videoInfo");
            if (mode == VIDEO_ROOM && video != null && video.isJsonObject()) {
                JsonObject info = video.getAsJsonObject().deepCopy();
                info.addProperty("roomId", room.roomId);
                room.info.put("_videoInfo", info);
            } else if (mode != VIDEO_ROOM) {
                room.info.remove("_videoInfo");
            }
            // a lucky game room keeps the game it plays (probabilityGameInfo.gamePlayType)
            JsonElement game = c.params.get("probabilityGameInfo");
            if (game != null && game.isJsonObject() && game.getAsJsonObject().has("gamePlayType")) {
                room.info.put("_luckyGame", game.getAsJsonObject().get("gamePlayType").getAsLong());
            } else {
                room.info.remove("_luckyGame");
            }
        }
        pushSeats(c, room);
        return null;
    }

    // ---- chat ----

    /** A public chat line: kept with the room and sent to everyone in it. */
    private Object text(Call c) {
        long uid = c.requireUid();
        State.Room room = room(c);
        if (!room.members.containsKey(uid)) throw new ApiError(508, "not in the room");
        int textSwitch = textSwitch(room);
        if (mutedOf(room).contains(uid) || (textSwitch == ROOM_CLOSE && !isAdmin(room, uid))) {
            throw new ApiError(513, "chat is muted");
        }
        if (textSwitch == OPEN_FOR_MIC_AND_ADMIN && !isAdmin(room, uid)
                && room.seats.stream().noneMatch(seat -> number(seat.get("micUid")) == uid)) {
            throw new ApiError(3044, "chat is open to seated users and admins only");
        }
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
        // The app sends and reads a message's content as a string holding the content's JSON (ContentParser).
        message.put("content", parsed != null && parsed.isJsonObject() ? content
                : StandInServer.toJson(Map.of("type", c.string("type", "text"), "content", content)).toString());
        message.put("type", c.string("type", "text"));
        message.put("ts", c.longOf("ts") == null ? System.currentTimeMillis() : c.longOf("ts"));
        room.messages.add(message);
        room.members.keySet().forEach(m -> c.server.push(m, "TEXT_BROADCAST", message));
        return null;
    }

    /**
     * An emotion sent in a room (SendEmotionReq) reaches every member as EMOTION_BROADCAST
     * (ServerSendEmotionNotify), a lucky number emotion as LUCKY_EMOTION_BROADCAST, and is kept in
     * the room's sent emotions (info "_emotions"); the app plays the emotion it holds under that
     * id. randomValue is the result drawn for an emotion with a range (randomBegin to randomEnd),
     * else 0.
     */
    private Object emotion(Call c) {
        long uid = c.requireUid();
        State.Room room = room(c);
        if (!room.members.containsKey(uid)) throw new ApiError(508, "not in the room");
        Map<String, Object> notify = new HashMap<>();
        notify.put("roomId", room.roomId);
        notify.put("fromUid", uid);
        notify.put("emotionId", c.require("emotionId"));
        Map<String, Object> config = emotionConfig(c.state, c.require("emotionId"));
        notify.put("randomValue", config == null || !config.containsKey("randomEnd") ? 0 : ThreadLocalRandom.current()
                .nextInt(((Number) config.get("randomBegin")).intValue(), ((Number) config.get("randomEnd")).intValue() + 1));
        notify.put("seqid", c.longOf("seqid") == null ? 0 : c.longOf("seqid"));
        notify.put("useScene", c.longOf("useScene") == null ? 0 : c.longOf("useScene"));
        if (!"false".equals(c.string("needUserInfo", "true"))) notify.put("userInfo", c.state.user(uid).profile);
        emotionsOf(room).add(notify);
        String uri = ConfigHandlers.luckyNumberEmotion(c.state, c.require("emotionId")) != null ? "LUCKY_EMOTION_BROADCAST" : "EMOTION_BROADCAST";
        room.members.keySet().forEach(m -> c.server.push(m, uri, notify));
        return null;
    }

    /** The emotion [id] of the catalogue or the lucky number emotions, or null. */
    private static Map<String, Object> emotionConfig(State state, long id) {
        return EMOTIONS.stream().filter(e -> ((Number) e.get("resourceId")).longValue() == id).findFirst()
                .orElseGet(() -> ConfigHandlers.luckyNumberEmotion(state, id));
    }

    private static int textSwitch(State.Room room) {
        return (int) number(room.info.getOrDefault("_textSwitch", ROOM_OPEN));
    }

    @SuppressWarnings("unchecked")
    private static Set<Long> mutedOf(State.Room room) {
        return (Set<Long>) room.info.computeIfAbsent("_chatMuted", k -> ConcurrentHashMap.newKeySet());
    }

    /**
     * Chat moderation (ChatOperateRequest): admins open or close the room's chat (or open it to
     * seated users and admins only) and mute or unmute a user's chat, each sent to the room as
     * TEXT_MANAGE_NOTIFY; GET_STATUS answers the room's switch and the user's mute (ChatOperateResult).
     */
    private Object textOp(Call c) {
        State.Room room = room(c);
        int op = (int) c.require("manageOp");
        Long target = c.longOf("uid");
        long user = target == null || target == 0L ? c.requireUid() : target;
        switch (op) {
            case ROOM_OPEN, ROOM_CLOSE, OPEN_FOR_MIC_AND_ADMIN -> {
                requireAdmin(c, room);
                room.info.put("_textSwitch", op);
            }
            case USER_MUTE, USER_UN_MUTE -> {
                requireAdmin(c, room);
                if (isAdmin(room, user) && user != c.requireUid()) throw new ApiError(502, "no permission");
                if (op == USER_MUTE) mutedOf(room).add(user); else mutedOf(room).remove(user);
            }
            case GET_STATUS -> { }
            default -> throw new ApiError(400, "unknown manageOp " + op);
        }
        if (op != GET_STATUS) {
            Map<String, Object> notify = Map.of("roomId", room.roomId, "manageOp", op, "uid", user);
            room.members.keySet().forEach(m -> c.server.push(m, "TEXT_MANAGE_NOTIFY", notify));
        }
        int textSwitch = textSwitch(room);
        Map<String, Object> res = new HashMap<>();
        res.put("roomId", room.roomId);
        res.put("textSwitchStatus", textSwitch != ROOM_CLOSE);
        res.put("textMuteStatus", mutedOf(room).contains(user));
        res.put("textSwitchValue", textSwitch);
        res.put("officialRoom", false);
        return res;
    }
}
