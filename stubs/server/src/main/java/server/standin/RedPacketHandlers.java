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
 * Room red packets: a user sends coins split into a number of shares (paid from the sender's
 * coins, 518 when short); the room's queue lists the packets that still have shares; each user
 * grabs one share of a packet once (912 when grabbed before, 911 when none is left). A share is
 * what is left divided by the shares left, the last share takes the rest; once all are taken, the
 * largest (the first of equals) is the best grab. A send pushes the room's
 * queue (NEW_REDPACKET) and a grab its record (GRAB_REDPACKET) to the room's members.
 */
public class RedPacketHandlers implements HandlerGroup {
    /** One packet: RedPacketInfo's fields, with its grab records. */
    static final class Packet {
        final String id;
        final long roomId;
        final long sender;
        final long coins;
        final int shares;
        final long sentAt = System.currentTimeMillis();
        long grabbedCoins;
        final List<Map<String, Object>> records = new ArrayList<>();

        Packet(String id, long roomId, long sender, long coins, int shares) {
            this.id = id;
            this.roomId = roomId;
            this.sender = sender;
            this.coins = coins;
            this.shares = shares;
        }

        Map<String, Object> info(State state) {
            Map<String, Object> profile = state.user(sender).profile;
            Map<String, Object> info = new HashMap<>(Map.of("redPacketId", id, "sender", sender,
                    "coinValue", coins, "coinGrabbedValue", grabbedCoins, "maxGrabNum", shares,
                    "grabbedNum", records.size(), "grabRecords", new ArrayList<>(records)));
            if (profile.get("name") != null) info.put("senderName", profile.get("name"));
            if (profile.get("url") != null) info.put("senderAvatar", profile.get("url"));
            return info;
        }
    }

    /** Packets by id, in the order they were sent. */
    private static final Map<State, Map<String, Packet>> PACKETS = Collections.synchronizedMap(new WeakHashMap<>());

    static Map<String, Packet> packets(State state) {
        return PACKETS.computeIfAbsent(state, s -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    @Override
    public void register(StandInServer server) {
        server.http("redpacket/send", c -> {
            long me = c.requireUid();
            long roomId = roomId(c);
            long coins = c.require("coinValue");
            long shares = c.require("grabNum");
            if (shares <= 0 || coins < shares) throw new ApiError(506, "coinValue must cover grabNum shares");
            Map<Long, Long> wallet = WalletHandlers.wallet(c.state).balances.computeIfAbsent(me, u -> new ConcurrentHashMap<>());
            synchronized (wallet) {
                long balance = wallet.getOrDefault(0L, 0L);
                if (balance < coins) throw new ApiError(518, "not enough coins");
                wallet.put(0L, balance - coins);
            }
            Packet packet = new Packet("rp" + c.state.nextId(), roomId, me, coins, (int) shares);
            packets(c.state).put(packet.id, packet);
            Map<String, Object> notify = Map.of("seqId", 0L, "roomID", roomId, "redPackets", queue(c, roomId));
            audience(c, roomId, me).forEach(uid -> c.server.push(uid, "NEW_REDPACKET", notify));
            return Map.of("seqId", 0L, "redPacketId", packet.id);
        });
        server.http("redpacket/room_redpackets", c -> {
            c.requireUid();
            long roomId = roomId(c);
            return Map.of("seqId", 0L, "roomID", roomId, "redPackets", queue(c, roomId));
        });
        server.http("redpacket/grab", c -> {
            long me = c.requireUid();
            Packet packet = packet(c);
            Map<String, Object> record;
            synchronized (packet) {
                if (packet.records.stream().anyMatch(r -> ((Number) r.get("grabUid")).longValue() == me)) {
                    throw new ApiError(912, "grabbed before");
                }
                int left = packet.shares - packet.records.size();
                if (left <= 0) throw new ApiError(911, "no share left");
                long share = (packet.coins - packet.grabbedCoins) / left;
                if (left == 1) share = packet.coins - packet.grabbedCoins;
                packet.grabbedCoins += share;
                Map<String, Object> profile = c.state.user(me).profile;
                record = new HashMap<>(Map.of("redPacketId", packet.id, "grabId", "g" + c.state.nextId(), "grabUid", me,
                        "grabCoin", String.valueOf(share), "grabTime", System.currentTimeMillis(), "bestGrab", false,
                        "redPacketSender", packet.sender));
                if (profile.get("name") != null) record.put("grabNick", profile.get("name"));
                if (profile.get("url") != null) record.put("grabUrlImg", profile.get("url"));
                packet.records.add(record);
                // once all shares are taken, the largest share is the packet's best grab
                if (packet.records.size() == packet.shares) {
                    packet.records.stream().max(java.util.Comparator.comparingLong(r -> Long.parseLong((String) r.get("grabCoin"))))
                            .ifPresent(best -> best.put("bestGrab", true));
                }
            }
            Map<Long, Long> wallet = WalletHandlers.wallet(c.state).balances.computeIfAbsent(me, u -> new ConcurrentHashMap<>());
            synchronized (wallet) {
                wallet.merge(0L, Long.parseLong((String) record.get("grabCoin")), Long::sum);
            }
            Map<String, Object> notify = Map.of("seqId", 0L, "roomId", packet.roomId, "newRecord", record);
            audience(c, packet.roomId, me).forEach(uid -> c.server.push(uid, "GRAB_REDPACKET", notify));
            return Map.of("seqId", 0L, "grabRecord", record);
        });
        // The room's packets, newest first: who sent each and when (none is refunded: packets do not expire here).
        server.http("redpacket/history_redpackets", c -> {
            c.requireUid();
            long roomId = roomId(c);
            List<Map<String, Object>> records = new ArrayList<>();
            synchronized (packets(c.state)) {
                for (Packet p : packets(c.state).values()) {
                    if (p.roomId != roomId) continue;
                    Map<String, Object> info = p.info(c.state);
                    Map<String, Object> record = new HashMap<>(Map.of("redPacketId", p.id, "sender", p.sender, "sendTime", p.sentAt, "refundCoin", 0L));
                    if (info.get("senderName") != null) record.put("senderName", info.get("senderName"));
                    if (info.get("senderAvatar") != null) record.put("senderAvatar", info.get("senderAvatar"));
                    records.add(0, record);
                }
            }
            return Map.of("seqId", 0L, "roomId", roomId, "redPacketRecords", records);
        });
        server.http("redpacket/grab_records", c -> {
            c.requireUid();
            Packet packet = packet(c);
            synchronized (packet) {
                return Map.of("seqId", 0L, "redPacketInfo", packet.info(c.state), "grabRecord", new ArrayList<>(packet.records));
            }
        });
    }

    /** The request's room: roomId, or roomID as the send request names it. */
    private static long roomId(Call c) {
        Long id = c.longOf("roomId");
        return id != null ? id : c.require("roomID");
    }

    private static Packet packet(Call c) {
        Packet packet = packets(c.state).get(c.string("redPacketId"));
        if (packet == null) throw new ApiError(506, "red packet " + c.string("redPacketId") + " does not exist");
        return packet;
    }

    /** The room's packets that still have shares, oldest first. */
    private static List<Map<String, Object>> queue(Call c, long roomId) {
        List<Map<String, Object>> queue = new ArrayList<>();
        synchronized (packets(c.state)) {
            for (Packet p : packets(c.state).values()) {
                synchronized (p) {
                    if (p.roomId == roomId && p.records.size() < p.shares) queue.add(p.info(c.state));
                }
            }
        }
        return queue;
    }

    private static Set<Long> audience(Call c, long roomId, long me) {
        Set<Long> audience = new LinkedHashSet<>();
        audience.add(me);
        State.Room room = c.state.rooms.get(roomId);
        if (room != null) audience.addAll(room.members.keySet());
        return audience;
    }
}
