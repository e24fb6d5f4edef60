package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Treasure (box) gifts: a box that a treasure gift drops in a room (a test puts it in with
 * putBoxGift; sending a gift drops none here) holds a value of one reward type (0 coins, 5
 * experience) in a number of shares, and is pushed to the room (NEW_BOXGIFT, the room's queue).
 * The room's queue (redpacket/boxGift/room_redpackets) lists its boxes with shares left, oldest
 * first; each user grabs one share of a box once (912 when grabbed before, 911 when none is left;
 * a share is what is left over the shares left), paid into the wallet or the experience, and the
 * grab is pushed to the room (GRAB_BOXGIFT); redpacket/boxGift/grab_records gives a box's records.
 */
public class TreasureGiftHandlers implements HandlerGroup {
    /** One box: TreasurePackageInfo's fields, with its grab records (PackageGrabRecord's fields). */
    static final class Box {
        final String id;
        final long roomId, sender, value, time = System.currentTimeMillis();
        final int rewardType, rewardLevel, shares;
        long grabbedValue;
        final List<Map<String, Object>> records = new ArrayList<>();

        Box(String id, long roomId, long sender, int rewardType, int rewardLevel, long value, int shares) {
            this.id = id;
            this.roomId = roomId;
            this.sender = sender;
            this.rewardType = rewardType;
            this.rewardLevel = rewardLevel;
            this.value = value;
            this.shares = shares;
        }

        Map<String, Object> info(State state) {
            Map<String, Object> profile = state.user(sender).profile;
            Map<String, Object> info = new HashMap<>(Map.of("packetId", id, "sender", sender, "rewardType", rewardType,
                    "rewardLevel", rewardLevel, "rewardImageUrl", "", "rewardDynamicUrl", "", "value", value,
                    "grabbedValue", grabbedValue, "maxGrabNum", shares, "grabbedNum", records.size()));
            if (profile.get("name") != null) info.put("senderNick", profile.get("name"));
            if (profile.get("url") != null) info.put("senderAvatar", profile.get("url"));
            return info;
        }
    }

    private static final Map<State, Map<String, Box>> BOXES = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<String, Box> boxes(State state) {
        return BOXES.computeIfAbsent(state, s -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** Drops a box of [sender]'s treasure gift in [roomId] and pushes the room's queue; returns its id. */
    public static String putBoxGift(StandInServer server, long roomId, long sender, int rewardType, int rewardLevel, long value, int shares) {
        Box box = new Box("box" + server.state.nextId(), roomId, sender, rewardType, rewardLevel, value, shares);
        boxes(server.state).put(box.id, box);
        Map<String, Object> notify = Map.of("seqId", 0L, "roomID", roomId, "redPackets", queue(server.state, roomId));
        audience(server.state, roomId, sender).forEach(uid -> server.push(uid, "NEW_BOXGIFT", notify));
        return box.id;
    }

    @Override
    public void register(StandInServer server) {
        server.http("redpacket/boxGift/room_redpackets", c -> {
            c.requireUid();
            return Map.of("seqId", 0L, "redPackets", queue(c.state, c.require("roomId")));
        });
        server.http("redpacket/boxGift/grab", c -> {
            long me = c.requireUid();
            Box box = box(c);
            Map<String, Object> record;
            synchronized (box) {
                if (box.records.stream().anyMatch(r -> ((Number) r.get("grabUid")).longValue() == me)) {
                    throw new ApiError(912, "grabbed before");
                }
                int left = box.shares - box.records.size();
                if (left <= 0) throw new ApiError(911, "no share left");
                long share = left == 1 ? box.value - box.grabbedValue : (box.value - box.grabbedValue) / left;
                box.grabbedValue += share;
                Map<String, Object> profile = c.state.user(me).profile;
                record = new HashMap<>(Map.of("packetId", box.id, "grabId", "g" + c.state.nextId(), "grabUid", me,
                        "grabNick", String.valueOf(profile.getOrDefault("name", "")), "grabUrlImg", String.valueOf(profile.getOrDefault("url", "")),
                        "grabCoin", share, "grabTime", System.currentTimeMillis(), "rewardType", String.valueOf(box.rewardType),
                        "rewardImg", "", "redPacketTime", box.time));
                box.records.add(record);
            }
            long share = (Long) record.get("grabCoin");
            if (box.rewardType == 5) {
                LevelHandlers.putExp(c.server, me, share);
            } else {
                Map<Long, Long> wallet = WalletHandlers.wallet(c.state).balances.computeIfAbsent(me, u -> new ConcurrentHashMap<>());
                synchronized (wallet) {
                    wallet.merge(0L, share, Long::sum);
                }
            }
            Map<String, Object> notify = Map.of("seqId", 0L, "roomId", box.roomId, "newRecord", record);
            audience(c.state, box.roomId, me).forEach(uid -> c.server.push(uid, "GRAB_BOXGIFT", notify));
            return grabRecords(c.state, box);
        });
        server.http("redpacket/boxGift/grab_records", c -> {
            c.requireUid();
            return grabRecords(c.state, box(c));
        });
    }

    private static Map<String, Object> grabRecords(State state, Box box) {
        synchronized (box) {
            return Map.of("seqId", 0L, "redPacketInfo", box.info(state), "grabRecord", new ArrayList<>(box.records));
        }
    }

    private static Box box(Call c) {
        Box box = boxes(c.state).get(c.string("redPacketId"));
        if (box == null) throw new ApiError(506, "box " + c.string("redPacketId") + " does not exist");
        return box;
    }

    /** The room's boxes that still have shares, oldest first. */
    private static List<Map<String, Object>> queue(State state, long roomId) {
        List<Map<String, Object>> queue = new ArrayList<>();
        synchronized (boxes(state)) {
            for (Box box : boxes(state).values()) {
                synchronized (box) {
                    if (box.roomId == roomId && box.records.size() < box.shares) queue.add(box.info(state));
                }
            }
        }
        return queue;
    }

    private static Set<Long> audience(State state, long roomId, long me) {
        Set<Long> audience = new LinkedHashSet<>();
        audience.add(me);
        State.Room room = state.rooms.get(roomId);
        if (room != null) audience.addAll(room.members.keySet());
        return audience;
    }
}
