package server.standin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The guard treasure box of a room (activity/room_box/*): each room owner has one box, in the first
 * room they own, made when it is first asked for. The owner invites a user to guard it
 * (inviteFriend, told to the invitee as URI_ROOM_BOX_INVITE); the invitee accepts or refuses
 * (confirmInvite, status 1 or 2); an accepted invite makes the invitee the box's partner and both
 * hear URI_ROOM_BOX_CONFIRM_INVITE. A guarded box is guarding (status 1) for GUARD_SECONDS (a test
 * may set another time), then guarded (status 2), which makes it a guard record of its owner and
 * its guard (getUserRoomBoxRecords, newest first); the box's club room then stays open for CLOSE_SECONDS
 * (the box answers the seconds left, roomCloseTime). A box's rewards are the operator's config for its
 * level (none until a test puts them in with putBoxReward): the owner's and the guard's, each a list of
 * RewardDetailData's fields. The box lists them (rewards), each with its receiver's uid as its id (0 for the
 * guard's while no one guards it, so the owner and an invitee see what guarding gives), which
 * the app marks as won for the uids it has heard (the open's answer). The owner and the guard each open a guarded
 * box's reward once (openReward/{boxId}), which credits the opener their rewards (as the rocket's are
 * credited) and answers who of the two has opened it; a guard record lists the caller's rewards. When the guard time
 * ends, the owner and the guard hear URI_ROOM_BOX_GUARD_SUCCESS (GuardSuccessNotify: the uids of those who have opened
 * the box's reward, none yet), which asks the club room's chest to be opened. The game's global config
 * (type GUARD_TREASURE_CONFIG) says it is open to every user and names the boxes' one level (1),
 * which the box panel and the records read, with no box level pictures; its open effect, which the reward
 * dialog plays before it lists the rewards, is OPEN_EFFECT in the app's bucket, read through its CDN (as
 * the operator's files are, none until put there with OssHandlers.putObject).
 */
public class BrileLioHandlers implements HandlerGroup {
    /** The global config type of the guard treasure (the app's GLOBAL_ROOM_GUARD_TREASURE). */
    static final int GUARD_TREASURE_CONFIG = 31;
    /** The name of the boxes' one level (1) in the game's config (chosen). */
    public static final String LEVEL_NAME = "Treasure box";
    /** The key of the level's open effect in the app's bucket (chosen). */
    public static final String OPEN_EFFECT = "activity/room_box/level1_open.mp4";
    /** How long a box is guarded, in seconds (chosen). */
    static final long GUARD_SECONDS = 3600;
    /** How long the club room stays open once its box is guarded, in seconds (chosen). */
    static final long CLOSE_SECONDS = 600;
    /** Runs the ends of the boxes' guard times. */
    private static final java.util.concurrent.ScheduledExecutorService CLOCK = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "room-box-guard");
        t.setDaemon(true);
        return t;
    });
    private static final Map<State, Long> GUARD_TIMES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Sets how long the server's boxes are guarded, in seconds. */
    public static void setGuardSeconds(StandInServer server, long seconds) {
        GUARD_TIMES.put(server.state, seconds);
    }

    /** The operator's box rewards by level: the owner's (0) and the guard's (1). */
    private static final Map<State, Map<Integer, java.util.List<java.util.List<Map<String, Object>>>>> BOX_REWARDS =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** Sets what a box of [level] gives its owner and its guard: RewardDetailData's fields. */
    public static void putBoxReward(StandInServer server, int level, java.util.List<Map<String, Object>> owner,
                                    java.util.List<Map<String, Object>> guard) {
        BOX_REWARDS.computeIfAbsent(server.state, s -> new ConcurrentHashMap<>()).put(level, java.util.List.of(owner, guard));
    }

    /** What a box of [level] gives [uid], its owner's or its guard's, each with the receiver's uid as its id. */
    static java.util.List<Map<String, Object>> rewardsOf(State state, int level, long uid, boolean guard) {
        java.util.List<java.util.List<Map<String, Object>>> byRole = BOX_REWARDS.getOrDefault(state, Map.of()).get(level);
        if (byRole == null) return java.util.List.of();
        java.util.List<Map<String, Object>> given = new java.util.ArrayList<>();
        for (Map<String, Object> r : byRole.get(guard ? 1 : 0)) {
            Map<String, Object> copy = new HashMap<>(r);
            copy.put("id", uid);
            copy.put("status", 0);
            given.add(copy);
        }
        return given;
    }

    /** One owner's box. */
    static final class Box {
        final long id;
        final long owner;
        final long roomId;
        long partner;
        long guardStart;
        /** Invited uid to the invite's id. */
        final Map<Long, Long> invites = new ConcurrentHashMap<>();
        /** Who of the owner and the guard opened the guarded box's reward. */
        final java.util.Set<Long> opened = ConcurrentHashMap.newKeySet();
        /** Whether the two have heard that the box is guarded. */
        boolean told;

        final long guardSeconds;

        Box(long id, long owner, long roomId, long guardSeconds) {
            this.id = id;
            this.owner = owner;
            this.roomId = roomId;
            this.guardSeconds = guardSeconds;
        }

        synchronized int status() {
            if (partner == 0L) return 0;
            return System.currentTimeMillis() - guardStart >= guardSeconds * 1000 ? 2 : 1;
        }

        /** The box as a guard record (GuardRecordItem), once guarded. */
        synchronized Map<String, Object> record(State state, long me) {
            return Map.of("uid", id, "guardianUid", partner, "ownerUid", owner, "configId", 1, "status", status(),
                    "rewards", rewardsOf(state, 1, me, me == partner), "createTime", guardStart + guardSeconds * 1000);
        }

        /** The box's rewards: its owner's and its guard's. */
        synchronized java.util.List<Map<String, Object>> rewards(State state) {
            java.util.List<Map<String, Object>> all = new java.util.ArrayList<>(rewardsOf(state, 1, owner, false));
            all.addAll(rewardsOf(state, 1, partner, true));
            return all;
        }

        synchronized Map<String, Object> info(State state) {
            // Both times are the seconds left: guarding, then (once guarded) until the club room closes.
            long guardEnd = partner == 0L ? 0L : guardStart + guardSeconds * 1000;
            long now = System.currentTimeMillis();
            Map<String, Object> info = new HashMap<>(Map.of("roomId", roomId, "id", id, "level", 1, "status", status(),
                    "rewards", rewards(state), "snatch", 0, "otherUid", 0L, "uid", owner, "partnerUid", partner,
                    "guardTime", partner == 0L ? guardSeconds : Math.max(0L, guardEnd - now) / 1000));
            info.put("refreshTime", 0L);
            info.put("roomCloseTime", status() == 2 ? Math.max(0L, guardEnd + CLOSE_SECONDS * 1000 - now) / 1000 : 0L);
            return info;
        }
    }

    /** Tells the owner and the guard, once, that the box is guarded. */
    static void guarded(StandInServer server, Box box) {
        synchronized (box) {
            if (box.told || box.status() != 2) return;
            box.told = true;
        }
        Map<String, Object> notify = Map.of("uids", java.util.List.copyOf(box.opened));
        server.push(box.owner, "URI_ROOM_BOX_GUARD_SUCCESS", notify);
        server.push(box.partner, "URI_ROOM_BOX_GUARD_SUCCESS", notify);
    }

    /** Ends the guard time of the server's guarding boxes now, as if it had passed. */
    public static void endGuardTime(StandInServer server) {
        for (Box box : boxes(server.state).values()) {
            synchronized (box) {
                if (box.status() != 1) continue;
                box.guardStart = System.currentTimeMillis() - box.guardSeconds * 1000;
            }
            guarded(server, box);
        }
    }

    private static final Map<State, Map<Long, Box>> BOXES = Collections.synchronizedMap(new WeakHashMap<>());

    /** The boxes of a server, by owner. */
    static Map<Long, Box> boxes(State state) {
        return BOXES.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    /** The owner's box; the owner needs a room of their own. */
    static Box box(State state, long owner) {
        long roomId = state.rooms.values().stream().filter(r -> r.owner == owner).mapToLong(r -> r.roomId).min().orElse(0L);
        if (roomId == 0L) throw new ApiError(506, "no room of your own");
        return boxes(state).computeIfAbsent(owner, o -> new Box(state.nextId(), o, roomId, GUARD_TIMES.getOrDefault(state, GUARD_SECONDS)));
    }

    static Box boxById(State state, long boxId) {
        return boxes(state).values().stream().filter(b -> b.id == boxId).findFirst()
                .orElseThrow(() -> new ApiError(506, "no such box"));
    }

    @Override
    public void register(StandInServer server) {
        ConfigHandlers.globalConfigs.put(GUARD_TREASURE_CONFIG, java.util.List.of("{\"enabled\":true,\"minVersionCode\":0,\"minLevel\":0,\"items\":[{\"level\":1,"
                + "\"name\":{\"en\":\"" + LEVEL_NAME + "\"},\"closeUrl\":\"\",\"openUrl\":\"\",\"dynamicUrl\":\"https://" + OssHandlers.CDN_HOST + "/" + OPEN_EFFECT + "\"}]}"));
        server.http("activity/room_box/getTodayRoomBoxInfo", c -> box(c.state, c.requireUid()).info(c.state));
        server.http("activity/room_box/getRoomBoxInfoByRoomId", c -> {
            State.Room room = c.state.rooms.get(c.require("roomId"));
            return room == null ? null : box(c.state, room.owner).info(c.state);
        });
        server.http("activity/room_box/getMyGuardBoxInfo", c -> {
            long me = c.requireUid();
            return boxes(c.state).values().stream().filter(b -> b.partner == me).findFirst().map(b -> b.info(c.state)).orElse(null);
        });
        server.http("activity/room_box/getUserRoomBoxRecords", c -> {
            long me = c.requireUid();
            int page = (int) c.require("currentPage");
            int size = (int) c.require("pageSize");
            java.util.List<Box> mine = boxes(c.state).values().stream()
                    .filter(b -> (b.owner == me || b.partner == me) && b.status() == 2)
                    .sorted((a, b) -> Long.compare(b.guardStart, a.guardStart)).toList();
            return Map.of("list", mine.stream().skip((long) (page - 1) * size).limit(size).map(b -> b.record(c.state, me)).toList());
        });
        server.http("activity/room_box/openReward/{boxId}", c -> {
            long me = c.requireUid();
            Box box = boxById(c.state, c.require("boxId"));
            if (me != box.owner && me != box.partner) throw new ApiError(506, "not your box");
            if (box.status() != 2) throw new ApiError(506, "the box is not guarded yet");
            if (!box.opened.add(me)) throw new ApiError(506, "opened already");
            rewardsOf(c.state, 1, me, me == box.partner).forEach(r -> RoomActivityHandlers.credit(c.state, me, r));
            return Map.of("uids", java.util.List.copyOf(box.opened));
        });
        server.http("activity/room_box/inviteFriend", c -> {
            long me = c.requireUid();
            Box box = boxById(c.state, c.require("boxId"));
            long invitee = c.require("inviteUid");
            if (box.owner != me) throw new ApiError(506, "not your box");
            if (box.status() != 0) throw new ApiError(506, "the box is guarded already");
            long inviteId = c.state.nextId();
            box.invites.put(invitee, inviteId);
            c.server.push(invitee, "URI_ROOM_BOX_INVITE", Map.of("clubRoomId", box.roomId, "inviteId", inviteId,
                    "inviter", c.state.user(me).profile));
            return Map.of();
        });
        server.http("activity/room_box/confirmInvite", c -> {
            long me = c.requireUid();
            Box box = boxById(c.state, c.require("boxId"));
            if (box.invites.remove(me) == null) throw new ApiError(506, "no invite to answer");
            if (c.require("status") == 1) {
                synchronized (box) {
                    if (box.partner != 0L) throw new ApiError(506, "the box is guarded already");
                    box.partner = me;
                    box.guardStart = System.currentTimeMillis();
                }
                Map<String, Object> notify = Map.of("clubRoomId", box.roomId, "inviterUid", box.owner, "inviteeUid", me);
                c.server.push(box.owner, "URI_ROOM_BOX_CONFIRM_INVITE", notify);
                c.server.push(me, "URI_ROOM_BOX_CONFIRM_INVITE", notify);
                CLOCK.schedule(() -> guarded(c.server, box), box.guardSeconds * 1000, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            return Map.of();
        });
    }
}
