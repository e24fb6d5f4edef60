package server.standin;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The mic charm PK of a room (mic_charm/*): started for a number of seconds, it counts the coins of
 * the gifts that each user receives in the room while it runs (their charm); it ends when closed
 * or when its time is up. Each change is pushed to the room (MIC_CHARM_PKINFO) with a version that
 * rises through the room's PKs.
 */
public class MicCharmPkHandlers implements HandlerGroup {
    static final class Pk {
        final String id;
        final long roomId;
        final long begin;
        final long end;
        boolean closed;
        long version = 1;
        final Map<Long, Long> charm = new LinkedHashMap<>();

        Pk(String id, long roomId, long begin, long end) {
            this.id = id;
            this.roomId = roomId;
            this.begin = begin;
            this.end = end;
        }

        synchronized boolean running() {
            return !closed && System.currentTimeMillis() < end;
        }

        synchronized Map<String, Object> info(State state) {
            Map<String, Object> users = new HashMap<>();
            charm.keySet().forEach(uid -> users.put(String.valueOf(uid), state.user(uid).profile));
            Map<String, Object> push = Map.of("pkId", id, "pkStatus", running(), "micUserDiamonds", new LinkedHashMap<>(charm),
                    "userInfo", users, "serverTs", System.currentTimeMillis(), "pushVersion", version);
            return Map.of("pkGameId", id, "pkBeginTime", begin, "pkEndTime", end, "pkInfoPush", push);
        }
    }

    private static final Map<State, Map<Long, Pk>> PKS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final AtomicLong IDS = new AtomicLong();
    /** Ends the PKs whose time is up. */
    private static final java.util.concurrent.ScheduledExecutorService CLOCK = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "mic-charm-pk-end");
        t.setDaemon(true);
        return t;
    });

    static Map<Long, Pk> pks(State state) {
        return PKS.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    private static void tell(Call c, Pk pk) {
        Set<Long> audience = new LinkedHashSet<>();
        State.Room room = c.state.rooms.get(pk.roomId);
        if (room != null) {
            audience.add(room.owner);
            audience.addAll(room.members.keySet());
        }
        Map<String, Object> info = pk.info(c.state);
        audience.forEach(uid -> c.server.push(uid, "MIC_CHARM_PKINFO", info));
    }

    /** Gifts worth [coinsEach] to each of [receivers] in [roomId] add to their charm while the room's PK runs. */
    static void onGift(Call c, long roomId, Iterable<Long> receivers, long coinsEach) {
        Pk pk = pks(c.state).get(roomId);
        if (pk == null || !pk.running() || coinsEach <= 0) return;
        synchronized (pk) {
            receivers.forEach(uid -> pk.charm.merge(uid, coinsEach, Long::sum));
            pk.version++;
        }
        tell(c, pk);
    }

    @Override
    public void register(StandInServer server) {
        server.http("mic_charm/startMicCharmPk", c -> {
            c.requireUid();
            long roomId = c.require("roomId");
            long seconds = c.require("duration");
            if (!c.state.rooms.containsKey(roomId)) throw new ApiError(506, "no such room");
            if (seconds <= 0) throw new ApiError(506, "duration must be positive");
            Pk running = pks(c.state).get(roomId);
            if (running != null && running.running()) throw new ApiError(506, "a PK is running");
            long now = System.currentTimeMillis();
            Pk pk = new Pk("pk" + IDS.incrementAndGet(), roomId, now, now + seconds * 1000);
            // the room's versions keep rising from PK to PK: the app keeps the highest version it has
            // seen, the last PK's end push included, and drops any push below it
            if (running != null) pk.version = running.version + 1;
            pks(c.state).put(roomId, pk);
            tell(c, pk);
            // when its time is up the room hears that it ended, with its scores
            CLOCK.schedule(() -> {
                synchronized (pk) {
                    if (pk.closed) return;
                    pk.version++;
                }
                tell(c, pk);
            }, seconds * 1000, java.util.concurrent.TimeUnit.MILLISECONDS);
            return pk.info(c.state);
        });
        server.http("mic_charm/closeMicCharmPk", c -> {
            c.requireUid();
            String id = c.string("pkGameId");
            Pk pk = pks(c.state).values().stream().filter(p -> p.id.equals(id)).findFirst()
                    .orElseThrow(() -> new ApiError(506, "no such PK"));
            synchronized (pk) {
                pk.closed = true;
                pk.version++;
            }
            tell(c, pk);
            return pk.info(c.state);
        });
        server.http("mic_charm/getMicCharmPkInfo", c -> {
            Pk pk = pks(c.state).get(c.require("roomId"));
            return pk == null ? null : pk.info(c.state);
        });
    }
}
