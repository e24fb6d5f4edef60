package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Room themes (room/roomThemes, addRoomTheme, updateRoomTheme, delRoomTheme): an owner's theme list
 * is the free themes every room may use plus the themes the owner uploaded; putting one in use sets
 * the owner's room's theme picture and video and tells the room (ROOM_INFO_NOTIFY with themeImg and
 * themeDynamicResource), and deleting the theme in use clears them.
 */
public class ThemeHandlers implements HandlerGroup {
    /** ThemeType FREE, ThemeStatus NO_IN_USE / IN_USE, ThemeApprovalStatus UNDER_REVIEW, ServerCode OP_COUNT_LIMIT. */
    private static final int FREE = 1, NOT_IN_USE = 0, IN_USE = 1, UNDER_REVIEW = 1, OP_COUNT_LIMIT = 565;
    /** The free themes' ids (below the ids State.nextId gives); their pictures are paths on the stand-in. */
    private static final long[] FREE_IDS = {1L, 2L};

    public static class Themes {
        /** Each owner's uploaded themes (ThemeInfo maps). */
        public final Map<Long, List<Map<String, Object>>> custom = new ConcurrentHashMap<>();
        /** Each owner's theme in use (theme id). */
        public final Map<Long, Long> inUse = new ConcurrentHashMap<>();
    }

    private static final Map<State, Themes> THEMES = Collections.synchronizedMap(new WeakHashMap<>());

    public static Themes themes(State state) {
        return THEMES.computeIfAbsent(state, s -> new Themes());
    }

    @Override
    public void register(StandInServer server) {
        server.http("room/roomThemes", c -> list(c, c.requireUid()));
        server.http("room/addRoomTheme", c -> {
            long me = c.requireUid();
            List<Map<String, Object>> mine = themes(c.state).custom.computeIfAbsent(me, u -> new CopyOnWriteArrayList<>());
            if (!mine.isEmpty()) throw new ApiError(OP_COUNT_LIMIT, "one uploaded theme at a time");
            Map<String, Object> theme = new HashMap<>();
            theme.put("id", c.state.nextId());
            theme.put("type", 0);
            theme.put("themeImage", c.string("img", ""));
            theme.put("previewUrl", c.string("img", ""));
            theme.put("dynamicResourceUrl", c.string("dynamicResourceUrl", ""));
            theme.put("remainTime", -1);
            theme.put("isCustom", true);
            theme.put("approvalStatus", UNDER_REVIEW);
            mine.add(theme);
            return list(c, me);
        });
        server.http("room/updateRoomTheme", c -> {
            long me = c.requireUid();
            long id = c.require("themeId");
            Map<String, Object> theme = find(c, me, id);
            if (theme == null) throw new ApiError(404, "no such theme");
            State.Room room = ownRoom(c, me);
            themes(c.state).inUse.put(me, id);
            String image = String.valueOf(theme.get("themeImage"));
            String video = String.valueOf(theme.getOrDefault("dynamicResourceUrl", ""));
            room.info.put("themeImg", image);
            room.info.put("themeDynamicResource", video);
            tell(c, room, image, video);
            return true;
        });
        server.http("room/delRoomTheme", c -> {
            long me = c.requireUid();
            long id = c.require("body");
            List<Map<String, Object>> mine = themes(c.state).custom.getOrDefault(me, new CopyOnWriteArrayList<>());
            if (!mine.removeIf(t -> ((Number) t.get("id")).longValue() == id)) throw new ApiError(404, "no such theme");
            if (themes(c.state).inUse.remove(me, id)) {
                State.Room room = ownRoom(c, me);
                room.info.put("themeImg", "");
                room.info.put("themeDynamicResource", "");
                tell(c, room, "", "");
            }
            return null;
        });
    }

    /** The owner's themes: the free ones, then the uploaded ones, each marked in use or not. */
    private static List<Map<String, Object>> list(Call c, long owner) {
        Long inUse = themes(c.state).inUse.get(owner);
        List<Map<String, Object>> all = new ArrayList<>();
        for (long id : FREE_IDS) {
            String image = c.server.httpUrl() + "room_theme/" + id + ".png";
            all.add(new HashMap<>(Map.of("id", id, "type", FREE, "themeImage", image, "previewUrl", image,
                    "dynamicResourceUrl", "", "remainTime", -1)));
        }
        all.addAll(themes(c.state).custom.getOrDefault(owner, List.of()).stream().map(HashMap::new).toList());
        all.forEach(t -> t.put("status", Long.valueOf(((Number) t.get("id")).longValue()).equals(inUse) ? IN_USE : NOT_IN_USE));
        return all;
    }

    private static Map<String, Object> find(Call c, long owner, long id) {
        return list(c, owner).stream().filter(t -> ((Number) t.get("id")).longValue() == id).findFirst().orElse(null);
    }

    private static State.Room ownRoom(Call c, long owner) {
        return c.state.rooms.values().stream().filter(r -> r.owner == owner && !r.info.containsKey("_call")).findFirst()
                .orElseThrow(() -> new ApiError(404, "no room"));
    }

    /** ROOM_INFO_NOTIFY with the room's theme to its members, and to its owner when away. */
    private static void tell(Call c, State.Room room, String image, String video) {
        Map<String, Object> notify = Map.of("roomId", room.roomId, "themeImg", image, "themeDynamicResource", video);
        room.members.keySet().forEach(m -> c.server.push(m, "ROOM_INFO_NOTIFY", notify));
        if (!room.members.containsKey(room.owner)) c.server.push(room.owner, "ROOM_INFO_NOTIFY", notify);
    }
}
