package server.standin;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Room danmaku (bullet comments) and world broadcasts (room/danmaku, room/danmaku/info). What a
 * user may send follows the SVIP level of the profile (svipLevel): from SVIP 3 on DANMAKU_PER_DAY
 * danmaku, from SVIP 6 on WORLD_BROADCASTS_PER_DAY world broadcasts (chosen values); the stand-in
 * counts what each user sent since it started. A danmaku goes to the room's members
 * (URI_ROOM_DANMAKU_NOTIFY), a world broadcast (messageType 1) to every user with an open socket,
 * as a global room broadcast (GLOBAL_ROOM_BROADCAST, broadcastUri URI_WORLD_BROADCAST_NOTIFY, the
 * notify under worldBroadcast). Only a member of the room sends in it.
 */
public class DanmakuHandlers implements HandlerGroup {
    static final int DANMAKU_PER_DAY = 10, WORLD_BROADCASTS_PER_DAY = 3, DANMAKU_SVIP = 3, WORLD_BROADCAST_SVIP = 6;
    static final int WORLD_BROADCAST = 1;

    /** Per server: what each user sent ([danmaku, world broadcasts]) and every message sent, in order. */
    public static class Sent {
        final Map<Long, int[]> counts = new ConcurrentHashMap<>();
        public final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
    }

    private static final Map<State, Sent> SENT = Collections.synchronizedMap(new WeakHashMap<>());

    public static Sent sent(State state) {
        return SENT.computeIfAbsent(state, s -> new Sent());
    }

    private static int svip(State state, long uid) {
        return state.user(uid).profile.get("svipLevel") instanceof Number n ? n.intValue() : 0;
    }

    @Override
    public void register(StandInServer server) {
        server.http("room/danmaku/info", c -> {
            long me = c.requireUid();
            int[] n = sent(c.state).counts.getOrDefault(me, new int[2]);
            int svip = svip(c.state, me);
            return Map.of("remainingSvipNum", Math.max(0, (svip >= DANMAKU_SVIP ? DANMAKU_PER_DAY : 0) - n[0]), "sendNum", n[0],
                    "remainWorldBroadcastNum", Math.max(0, (svip >= WORLD_BROADCAST_SVIP ? WORLD_BROADCASTS_PER_DAY : 0) - n[1]),
                    "sendWorldBroadcastNum", n[1]);
        });
        server.http("room/danmaku", c -> {
            long me = c.requireUid();
            State.Room room = c.state.rooms.get(c.require("roomId"));
            if (room == null || !room.members.containsKey(me)) throw new ApiError(404, "not in the room");
            String content = c.string("content", "");
            if (content.isBlank()) throw new ApiError(506, "content missing");
            boolean world = c.longOf("messageType") != null && c.longOf("messageType") == WORLD_BROADCAST;
            int svip = svip(c.state, me);
            int[] n = sent(c.state).counts.computeIfAbsent(me, k -> new int[2]);
            synchronized (n) {
                int allowed = world ? (svip >= WORLD_BROADCAST_SVIP ? WORLD_BROADCASTS_PER_DAY : 0) : (svip >= DANMAKU_SVIP ? DANMAKU_PER_DAY : 0);
                if (n[world ? 1 : 0] >= allowed) throw new ApiError(403, "nothing left to send today");
                n[world ? 1 : 0]++;
            }
            Map<String, Object> notify = new HashMap<>();
            notify.put("roomId", room.roomId);
            notify.put("sendUid", me);
            notify.put("userInfo", c.state.user(me).profile);
            notify.put("ts", System.currentTimeMillis());
            notify.put("content", content);
            notify.put("svipLevel", svip);
            notify.put("mode", 1); // SVIP mode: only SVIP users send danmaku, and the room draws only that mode
            sent(c.state).messages.add(notify);
            if (world) {
                Map<String, Object> broadcast = Map.of("seqid", System.currentTimeMillis(), "broadcastUri", "URI_WORLD_BROADCAST_NOTIFY", "worldBroadcast", notify);
                c.state.sockets.keySet().forEach(uid -> c.server.push(uid, "GLOBAL_ROOM_BROADCAST", broadcast));
            } else {
                room.members.keySet().forEach(uid -> c.server.push(uid, "URI_ROOM_DANMAKU_NOTIFY", notify));
            }
            return null;
        });
    }
}
