package server.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Parties (square_activity/*): a user creates a party (a topic is required; start time in seconds,
 * duration in hours), edits, closes and subscribes to parties; the list sorts every party by its
 * time into running and to-start, and gives the caller's own and subscribed ones. A party's room is
 * the room its creator owns. A user's parties may not overlap in time (960, ACTIVITY_CREATE_TIME_REPEAT),
 * and an edit that changes nothing is refused (959, ACTIVITY_NOTHING_CHANGED). A family's parties
 * (family/getFamilyActivity) are those of its members.
 */
public class PartyHandlers implements HandlerGroup {
    static final int PUBLISHED = 3, RUNNING = 4;

    static class Party {
        final long id, creator;
        JsonObject config;
        final Set<Long> subscribers = ConcurrentHashMap.newKeySet();
        boolean closed;

        Party(long id, long creator, JsonObject config) {
            this.id = id;
            this.creator = creator;
            this.config = config;
        }

        long start() { return config.has("activityStartupTime") ? config.get("activityStartupTime").getAsLong() : 0L; }

        long end() { return start() + (config.has("activityDuration") ? config.get("activityDuration").getAsLong() : 0L) * 3600; }
    }

    private static final Map<State, List<Party>> PARTIES = Collections.synchronizedMap(new WeakHashMap<>());

    private static List<Party> parties(State state) {
        return PARTIES.computeIfAbsent(state, s -> new CopyOnWriteArrayList<>());
    }

    private static Party party(Call c) {
        long id = c.require("activityId");
        return parties(c.state).stream().filter(p -> p.id == id && !p.closed).findFirst()
                .orElseThrow(() -> new ApiError(506, "party " + id + " does not exist"));
    }

    private static JsonObject config(Call c) {
        JsonObject config = c.params.has("config") && c.params.get("config").isJsonObject() ? c.params.getAsJsonObject("config") : null;
        String topic = config == null || !config.has("topic") ? "" : config.get("topic").getAsString().trim();
        if (topic.isEmpty()) throw new ApiError(506, "a party needs a topic");
        return config;
    }

    /** A party as the app reads PartyActivityStatusInfo, seen by the caller. */
    private static Map<String, Object> statusInfo(Call c, Party p) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> creator = c.state.user(p.creator).profile;
        State.Room room = c.state.rooms.values().stream().filter(r -> r.owner == p.creator).findFirst().orElse(null);
        Map<String, Object> info = new java.util.HashMap<>();
        info.put("activityId", p.id);
        info.put("configInfo", p.config);
        info.put("creatorId", creator.getOrDefault("sid", p.creator));
        info.put("creatorUid", p.creator);
        info.put("creatorName", creator.getOrDefault("name", ""));
        info.put("creatorImgUrl", creator.getOrDefault("url", ""));
        info.put("creatorGender", creator.getOrDefault("gender", 0));
        info.put("numSubscribed", p.subscribers.size());
        info.put("leftSeconds", Math.max(0, p.start() > now ? p.start() - now : p.end() - now));
        info.put("relatedRoomId", room == null ? 0L : room.roomId);
        info.put("roomOnline", room == null ? 0 : room.members.size());
        info.put("subscribed", p.subscribers.contains(c.uid));
        info.put("activityStatus", p.start() <= now ? RUNNING : PUBLISHED);
        info.put("activityCanUpdate", p.creator == c.uid && p.start() > now);
        return info;
    }

    @Override
    public void register(StandInServer server) {
        server.http("square_activity/create", c -> {
            long me = c.requireUid();
            Party party = new Party(c.state.nextId(), me, config(c));
            if (parties(c.state).stream().anyMatch(p -> p.creator == me && !p.closed && p.start() < party.end() && party.start() < p.end()))
                throw new ApiError(960, "another party of yours is at that time");
            parties(c.state).add(party);
            return Map.of();
        });
        server.http("square_activity/update", c -> {
            long me = c.requireUid();
            Party p = party(c);
            if (p.creator != me) throw new ApiError(506, "not your party");
            JsonObject config = config(c);
            if (config.equals(p.config)) throw new ApiError(959, "nothing changed");
            p.config = config;
            return Map.of();
        });
        server.http("square_activity/close", c -> {
            long me = c.requireUid();
            Party p = party(c);
            if (p.creator != me) throw new ApiError(506, "not your party");
            p.closed = true;
            return true;
        });
        server.http("square_activity/subscribe", c -> {
            long me = c.requireUid();
            Party p = party(c);
            boolean on = !c.params.has("subscribe") || c.params.get("subscribe").getAsBoolean();
            if (on) p.subscribers.add(me); else p.subscribers.remove(me);
            return true;
        });
        server.http("square_activity/get_config_info", c -> {
            long me = c.requireUid();
            long now = System.currentTimeMillis() / 1000;
            // One party at a time per user: a new one once the last has ended.
            boolean canCreate = parties(c.state).stream().noneMatch(p -> p.creator == me && !p.closed && p.end() > now);
            return Map.of("canCreate", canCreate, "covers", List.of(), "subscribers", List.of());
        });
        server.http("square_activity/view", c -> {
            c.requireUid();
            Party p = party(c);
            List<Object> subscribers = new ArrayList<>();
            for (long uid : p.subscribers) subscribers.add(c.state.user(uid).profile);
            return Map.of("statusInfo", statusInfo(c, p), "subscribers", subscribers);
        });
        server.http("square_activity/view_room_activity", c -> {
            c.requireUid();
            long owner = c.require("roomOwner");
            long now = System.currentTimeMillis() / 1000;
            return parties(c.state).stream().filter(p -> p.creator == owner && !p.closed && p.end() > now)
                    .findFirst().map(p -> statusInfo(c, p)).orElse(null);
        });
        server.http("square_activity/list", c -> {
            long me = c.requireUid();
            long now = System.currentTimeMillis() / 1000;
            List<Object> running = new ArrayList<>(), toStart = new ArrayList<>(), mine = new ArrayList<>(), subscribed = new ArrayList<>();
            for (Party p : parties(c.state)) {
                if (p.closed || p.end() <= now) continue;
                Map<String, Object> info = statusInfo(c, p);
                (p.start() <= now ? running : toStart).add(info);
                if (p.creator == me) mine.add(info);
                else if (p.subscribers.contains(me)) subscribed.add(info);
            }
            return Map.of("running", running, "toStart", toStart, "mine", mine, "joined", List.of(), "subscribed", subscribed);
        });
        // A family's parties (family/getFamilyActivity): its members' parties, running and to start, as the list sorts them.
        server.http("family/getFamilyActivity", c -> {
            c.requireUid();
            Long familyId = c.require("familyId");
            Map<Long, Long> memberOf = FamilyHandlers.families(c.state).memberOf;
            long now = System.currentTimeMillis() / 1000;
            List<Object> running = new ArrayList<>(), toStart = new ArrayList<>();
            for (Party p : parties(c.state)) {
                if (p.closed || p.end() <= now || !familyId.equals(memberOf.get(p.creator))) continue;
                (p.start() <= now ? running : toStart).add(statusInfo(c, p));
            }
            return Map.of("running", running, "toStart", toStart);
        });
        server.http("square_activity/preview_list", c -> {
            c.requireUid();
            long now = System.currentTimeMillis() / 1000;
            long num = c.longOf("num") == null ? 3 : c.longOf("num");
            return parties(c.state).stream().filter(p -> !p.closed && p.end() > now).limit(num).map(p -> statusInfo(c, p)).toList();
        });
    }
}
