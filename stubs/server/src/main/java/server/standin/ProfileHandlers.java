package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The profile part's calls: user lists as the profile API reads them ({uid, info} items), note
 * names and special follows (buildRelationShip), who is in which room, profile visitors, likes of
 * profile photos, the user's region, the tag catalogue (a test puts its classes in with putLabelClass)
 * and each user's chosen tags, and whether the caller has the lady privilege.
 * It comes after UserHandlers in HandlerGroup.ALL, so its user-list forms are the ones served.
 */
public class ProfileHandlers implements HandlerGroup {
    static final int NOTE_NAME = 1;
    static final int SPECIAL_FOLLOW = 2;

    /** One user's relations: relation type to (other uid to its note, empty for a special follow). */
    static final class Relations extends ConcurrentHashMap<Integer, Map<Long, String>> {}

    private static final Map<State, Map<Long, Relations>> RELATIONS = Collections.synchronizedMap(new WeakHashMap<>());

    /** Who visited a user's profile: visitor uid to the time of the last visit (ms), and when the user last read the list. */
    static final class Visits {
        final Map<Long, Long> visitors = new ConcurrentHashMap<>();
        volatile long readAt;
    }

    private static final Map<State, Map<Long, Visits>> VISITS = Collections.synchronizedMap(new WeakHashMap<>());

    static Visits visits(State state, long uid) {
        return VISITS.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(uid, u -> new Visits());
    }

    static Relations relations(State state, long uid) {
        return RELATIONS.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(uid, u -> new Relations());
    }

    /** Likes of a user's profile photo: liker uid to the liked cover and the time (ms), and when the user last read the list. */
    static final class PhotoLikes {
        final Map<Long, Map<String, Object>> likers = new ConcurrentHashMap<>();
        volatile long readAt;
    }

    private static final Map<State, Map<Long, PhotoLikes>> PHOTO_LIKES = Collections.synchronizedMap(new WeakHashMap<>());

    static PhotoLikes photoLikes(State state, long uid) {
        return PHOTO_LIKES.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(uid, u -> new PhotoLikes());
    }

    /** The tag classes on offer ({labelTypeId, labelIconUrl, labelTypeName, labelConfigs: [{lableId, lableIconUrl, labelName}]}). */
    private static final Map<State, List<Map<String, Object>>> LABEL_CLASSES = Collections.synchronizedMap(new WeakHashMap<>());

    static List<Map<String, Object>> labelClasses(State state) {
        return LABEL_CLASSES.computeIfAbsent(state, s -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** Puts a tag class (UserLabelClass's fields, its tags under labelConfigs) in the catalogue. */
    public static void putLabelClass(StandInServer server, Map<String, Object> labelClass) {
        labelClasses(server.state).add(new HashMap<>(labelClass));
    }

    /** The catalogue's classes, each with the ids of the user's chosen tags in it (labelSelected). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> userLabels(State state, long uid) {
        Object chosen = state.user(uid).profile.get("labels");
        Set<Object> ids = new java.util.HashSet<>();
        if (chosen instanceof List<?> list) for (Object l : list) ids.add(((Number) ((Map<String, Object>) l).get("lableId")).longValue());
        List<Map<String, Object>> classes = new ArrayList<>();
        for (Map<String, Object> labelClass : labelClasses(state)) {
            Map<String, Object> view = new HashMap<>(labelClass);
            List<Map<String, Object>> labels = (List<Map<String, Object>>) labelClass.getOrDefault("labelConfigs", List.of());
            view.put("labelConfigs", labels);
            view.put("labelSelected", labels.stream().map(l -> ((Number) l.get("lableId")).longValue()).filter(ids::contains).toList());
            classes.add(view);
        }
        return Map.of("labels", classes);
    }

    @Override
    public void register(StandInServer server) {
        // How many users the user (buid, else the caller) follows (followerNum) and how many follow the user (followedNum).
        server.http("user/getFollowCount", c -> {
            long uid = c.longOf("buid") != null ? c.longOf("buid") : c.requireUid();
            long fans = c.state.follows.values().stream().filter(followed -> followed.contains(uid)).count();
            return Map.of("followerNum", c.state.follows.getOrDefault(uid, Set.of()).size(), "followedNum", fans);
        });
        // The lady privilege (LadyPrivilege.canChange): the caller is a woman (gender 2); the Me tab and
        // the room list then show the lady page's entry.
        server.http("user/checkLadyPrivilege", c -> Map.of("canChange", "2".equals(String.valueOf(c.state.user(c.requireUid()).profile.get("gender")))));
        server.http("config/getUserLabelConfig", c -> userLabels(c.state, c.longOf("targetUid") != null ? c.longOf("targetUid") : c.requireUid()));
        // labelSet: tag class id to the chosen tag ids; the chosen tags become the profile's labels.
        server.http("config/setUserLabel", c -> {
            long me = c.requireUid();
            Set<Long> chosen = new java.util.HashSet<>();
            if (c.params.has("labelSet")) for (Map.Entry<String, com.google.gson.JsonElement> e : c.params.getAsJsonObject("labelSet").entrySet())
                for (com.google.gson.JsonElement id : e.getValue().getAsJsonArray()) chosen.add(id.getAsLong());
            List<Map<String, Object>> labels = new ArrayList<>();
            for (Map<String, Object> labelClass : labelClasses(c.state))
                for (Object l : (List<?>) labelClass.getOrDefault("labelConfigs", List.of()))
                    if (chosen.contains(((Number) ((Map<?, ?>) l).get("lableId")).longValue())) labels.add(new HashMap<>((Map<String, Object>) l));
            c.state.user(me).profile.put("labels", labels);
            return userLabels(c.state, me);
        });
        // The caller's region, the regions on offer (none marked hot) and the changes used and allowed, open for 30 days;
        // with otherId (the search's id), the users and rooms found under it, whatever their region.
        server.http("user/getRegionUserInfo", c -> {
            long me = c.requireUid();
            Map<String, Object> res = new HashMap<>();
            res.put("roomUserInfos", UserHandlers.found(c, c.string("otherId", "")));
            res.put("region", c.state.user(me).profile.getOrDefault("region", ""));
            List<Map<String, Object>> infos = new ArrayList<>();
            for (String region : c.state.regions) infos.add(Map.of("region", region, "index", infos.size(), "hot", 0));
            res.put("regionInfos", infos);
            res.put("changedNum", c.state.regionChanges.getOrDefault(me, 0));
            res.put("totalNum", c.state.regionChangesPerUser);
            res.put("closeTs", System.currentTimeMillis() + 30L * 86_400_000L);
            return res;
        });
        // The region may be changed (Me tab's entry) while regions are on offer and changes are left.
        server.http("user/checkUserChangeRegion", c -> {
            long me = c.requireUid();
            if (c.state.regions.isEmpty() || c.state.regionChanges.getOrDefault(me, 0) >= c.state.regionChangesPerUser) throw new ApiError(400, "no region changes left");
            return true;
        });
        server.http("user/userChangeRegion/{region}", c -> {
            long me = c.requireUid();
            String region = c.string("region", "");
            if (!c.state.regions.contains(region)) throw new ApiError(506, "no such region");
            if (c.state.regionChanges.getOrDefault(me, 0) >= c.state.regionChangesPerUser) throw new ApiError(400, "no region changes left");
            c.state.regionChanges.merge(me, 1, Integer::sum);
            c.state.user(me).profile.put("region", region);
            return null;
        });
        // status 1 likes the user's photo (coverUrl), 0 takes the like back.
        server.http("user/likeUserPhoto", c -> {
            long liker = c.requireUid();
            long owner = c.require("uid");
            c.state.user(owner);
            PhotoLikes likes = photoLikes(c.state, owner);
            if (Long.valueOf(1).equals(c.longOf("status"))) likes.likers.put(liker, Map.of("coverUrl", c.string("coverUrl", ""), "time", System.currentTimeMillis()));
            else likes.likers.remove(liker);
            return null;
        });
        server.http("user/getLikePhotoInfo", c -> {
            PhotoLikes likes = photoLikes(c.state, c.require("buid"));
            long unread = likes.likers.values().stream().filter(l -> (Long) l.get("time") > likes.readAt).count();
            return Map.of("liked", likes.likers.containsKey(c.requireUid()), "likeNum", likes.likers.size(), "unreadNum", unread);
        });
        // Who liked the caller's photo, newest first, a page at a time; reading the list clears the unread count.
        server.http("user/getUserLikePhotoList", c -> {
            long me = c.requireUid();
            PhotoLikes likes = photoLikes(c.state, me);
            long page = Math.max(1, c.require("currentPage"));
            long size = Math.max(1, c.require("pageSize"));
            List<Map<String, Object>> records = new ArrayList<>();
            likes.likers.entrySet().stream().sorted((a, b) -> Long.compare((Long) b.getValue().get("time"), (Long) a.getValue().get("time")))
                    .skip((page - 1) * size).limit(size).forEach(e -> {
                        Map<String, Object> record = new HashMap<>(e.getValue());
                        State.User user = c.state.users.get(e.getKey());
                        record.put("uid", e.getKey());
                        record.put("name", user == null ? "" : user.profile.getOrDefault("name", ""));
                        record.put("avatarUrl", user == null ? "" : user.profile.getOrDefault("url", ""));
                        records.add(record);
                    });
            likes.readAt = System.currentTimeMillis();
            return Map.of("uid", me, "records", records);
        });
        server.http("user/getUserInfoListByUid", c -> items(c, c.longs("ids")));
        server.http("user/getUserInfoListByShortId", c -> {
            List<String> ids = new ArrayList<>();
            if (c.params.has("ids")) {
                if (c.params.get("ids").isJsonArray()) c.params.getAsJsonArray("ids").forEach(e -> ids.add(e.getAsString()));
                else for (String id : c.params.get("ids").getAsString().split(",")) ids.add(id.trim());
            }
            return items(c, c.state.users.values().stream()
                    .filter(u -> ids.contains(String.valueOf(u.profile.get("sid")))).map(u -> u.uid).toList());
        });
        server.http("user/buildRelationShip", c -> {
            long me = c.requireUid();
            long other = c.require("otherUid");
            c.state.user(other);
            int type = (int) c.require("type");
            String note = c.string("extraParam", "");
            Map<Long, String> ofType = relations(c.state, me).computeIfAbsent(type, t -> new ConcurrentHashMap<>());
            if (type == NOTE_NAME && note.isEmpty()) ofType.remove(other);
            else ofType.put(other, note);
            return null;
        });
        // The caller's friends: the users it follows who follow it back (UserFanInfo: the profile, and it as userInfo;
        // isNew, there a new fan's mark 0/1, not the profile's new-user flag, is 0).
        server.http("user/getFollowEachOthers", c -> {
            long me = c.requireUid();
            List<Map<String, Object>> friends = new ArrayList<>();
            for (long other : c.state.follows.getOrDefault(me, Set.of())) {
                State.User user = c.state.users.get(other);
                if (user == null || !c.state.follows.getOrDefault(other, Set.of()).contains(me)) continue;
                Map<String, Object> friend = new HashMap<>(user.profile);
                friend.put("isNew", 0);
                friend.put("userInfo", new HashMap<>(user.profile));
                friends.add(friend);
            }
            return friends;
        });
        // The caller's relation to bUid: follows it, is followed by it, follows it specially.
        server.http("user/getUserRelationShip/{bUid}", c -> {
            long me = c.requireUid();
            long other = c.require("bUid");
            return Map.of("followed", c.state.follows.getOrDefault(me, Set.of()).contains(other),
                    "toBeFollowed", c.state.follows.getOrDefault(other, Set.of()).contains(me),
                    "specialFollowed", relations(c.state, me).getOrDefault(SPECIAL_FOLLOW, Map.of()).containsKey(other));
        });
        // Whether the caller follows each of bUids (UserFollowTypeInfo: followType 1 follows, 0 not).
        server.http("user/getBatchUserRelationShip", c -> {
            long me = c.requireUid();
            List<Map<String, Object>> list = new ArrayList<>();
            for (long other : c.longs("bUids")) {
                list.add(Map.of("uid", other, "followType", c.state.follows.getOrDefault(me, Set.of()).contains(other) ? 1 : 0, "followerUid", me));
            }
            return list;
        });
        server.http("user/getRelationShipInfoListByUid", c -> {
            long me = c.requireUid();
            Long type = c.longOf("type");
            List<Map<String, Object>> list = new ArrayList<>();
            relations(c.state, me).getOrDefault(type == null ? NOTE_NAME : type.intValue(), Map.of()).forEach((other, note) ->
                    list.add(Map.of("uid", me, "peerUid", other, "extraConfig", Map.of("note", note))));
            return list;
        });
        server.http("user/access/visit", c -> {
            long me = c.requireUid();
            long target = c.require("uid");
            c.state.user(target);
            if (target != me) visits(c.state, target).visitors.put(me, System.currentTimeMillis());
            return null;
        });
        server.http("user/access/info", c -> {
            Visits visits = visits(c.state, c.requireUid());
            long newCount = visits.visitors.values().stream().filter(ts -> ts > visits.readAt).count();
            return Map.of("count", visits.visitors.size(), "newCount", newCount, "showRed", newCount > 0);
        });
        server.http("user/access/list", c -> {
            Visits visits = visits(c.state, c.requireUid());
            long page = c.longOf("page") == null ? 1 : Math.max(1, c.longOf("page"));
            long size = c.longOf("size") == null ? 20 : c.longOf("size");
            List<Map<String, Object>> infos = new ArrayList<>();
            visits.visitors.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed())
                    .skip((page - 1) * size).limit(size).forEach(e -> {
                        Map<String, Object> info = new HashMap<>();
                        info.put("uid", e.getKey());
                        info.put("ts", e.getValue());
                        State.User user = c.state.users.get(e.getKey());
                        if (user != null) info.put("userinfo", user.profile);
                        info.put("hide", false);
                        infos.add(info);
                    });
            if (c.params.has("read") && c.params.get("read").getAsBoolean()) visits.readAt = System.currentTimeMillis();
            return Map.of("infos", infos);
        });
        // An SVIP's switches (UserSVipConfigReq: p12, the gift wall hidden 1 or shown 0), kept in the profile's
        // userSvipConfigInfo; the gift wall (gift/gift_wall2) is hidden from others while p12 is 1.
        server.http("user/updateUserSVipConfig", c -> {
            State.User user = c.state.user(c.requireUid());
            Map<String, Object> config = new HashMap<>((Map<String, Object>) user.profile.getOrDefault("userSvipConfigInfo", Map.of()));
            c.params.entrySet().forEach(e -> config.put(e.getKey(), e.getValue().getAsInt()));
            user.profile.put("userSvipConfigInfo", config);
            return null;
        });
        server.http("room/userinroom", c -> {
            Map<String, Long> roomIdMap = new HashMap<>();
            for (long uid : c.longs("uids")) {
                long roomId = c.state.roomOf(uid);
                if (roomId != 0) roomIdMap.put(String.valueOf(uid), roomId);
            }
            return Map.of("roomIdMap", roomIdMap);
        });
    }

    /** The known users among uids, each as {uid, info} with the profile the caller sees. */
    private static List<Map<String, Object>> items(Call call, List<Long> uids) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (long uid : uids) {
            State.User user = call.state.users.get(uid);
            if (user == null) continue;
            Map<String, Object> info = new HashMap<>(user.profile);
            info.put("isMyself", user.uid == call.uid);
            info.put("isFollow", call.state.follows.getOrDefault(call.uid, Set.of()).contains(user.uid));
            items.add(Map.of("uid", uid, "info", info));
        }
        return items;
    }
}
