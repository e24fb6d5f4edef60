package server.standin;

import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Profiles: reading users by uid or short id, searching users and rooms by id, editing one's own, who is online, follows, the blacklist, feedback.
 * Registration's recommended users (user/getRecommendUsers).
 * The fans list (user/getFans) marks the fans who came since the user last read it; user/showNewFans tells whether there are any.
 */
class UserHandlers implements HandlerGroup {
    /** Each user's fans as they were when the user last read the fans list (user/getFans). */
    private static final Map<State, Map<Long, Set<Long>>> SEEN_FANS = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<Long, Set<Long>> seenFans(State state) {
        return SEEN_FANS.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    /** When each follow (follower, followed) was made, in seconds, as the fans list shows it. */
    private static final Map<State, Map<List<Long>, Long>> FOLLOWED_AT = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<List<Long>, Long> followedAt(State state) {
        return FOLLOWED_AT.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    private static List<Long> fans(State state, long uid) {
        return state.follows.entrySet().stream().filter(e -> e.getValue().contains(uid)).map(Map.Entry::getKey).toList();
    }

    @Override
    public void register(StandInServer server) {
        server.http("user/getUserInfoByUid/{uid}", c -> view(c, c.state.user(c.require("uid"))));
        server.http("user/getUserInfoByGoodOrShortId/{id}", c -> c.state.users.values().stream()
                .filter(u -> String.valueOf(u.profile.get("sid")).equals(c.string("id"))).findFirst()
                .map(u -> view(c, u)).orElseThrow(() -> new ApiError(503, "no such id")));
        server.http("user/getUserInfoListByUid", c -> views(c, c.longs("ids")));
        server.http("user/getUserInfoListByShortId", c -> c.state.users.values().stream()
                .filter(u -> c.longs("ids").contains(((Number) u.profile.get("sid")).longValue())).map(u -> view(c, u)).toList());
        // The search screen: each id is a user's short id or a room's id.
        server.http("user/getRoomUserInfo", c -> found(c, c.string("ids", "")));
        server.http("user/updateUserInfo", c -> {
            State.User user = c.state.user(c.requireUid());
            c.params.entrySet().forEach(e -> {
                if (e.getKey().equals("uid") || e.getKey().equals("sid")) return;
                // a list of texts (personalCoverList) is kept as it is
                if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().asList().stream().allMatch(v -> v.isJsonPrimitive())) {
                    user.profile.put(e.getKey(), e.getValue().getAsJsonArray().asList().stream().map(v -> v.getAsString()).toList());
                }
                if (!e.getValue().isJsonPrimitive()) return;
                JsonPrimitive p = e.getValue().getAsJsonPrimitive();
                user.profile.put(e.getKey(), p.isNumber() ? (Object) p.getAsLong() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString());
            });
            if (c.params.has("country")) putFlag(user);
            user.profile.put("isNew", false);
            return view(c, user);
        });
        server.http("user/getOnlineStatus", c -> c.longs("uids").stream().filter(c.state::online).toList());
        server.http("user/follow", c -> {
            long target = c.longOf("uid") != null ? c.longOf("uid") : c.require("buid");
            Set<Long> follows = c.state.follows.computeIfAbsent(c.requireUid(), k -> ConcurrentHashMap.newKeySet());
            // followType: 1 follows, 0 unfollows (the app's FollowOpType); no type is a follow
            if (Long.valueOf(0).equals(c.longOf("followType"))) follows.remove(target);
            else if (c.state.blacklists.getOrDefault(target, Set.of()).contains(c.uid)) throw new ApiError(539, "the user has blocked you");
            else if (follows.add(target)) followedAt(c.state).put(List.of(c.uid, target), System.currentTimeMillis() / 1000);
            return null;
        });
        // Registration's recommend-follow step (RecommendUserInfo): the other users the caller neither
        // follows nor blocks nor is blocked by, of a gender other than the given one (the caller's own).
        server.http("user/getRecommendUsers", c -> {
            long me = c.requireUid();
            Set<Long> followed = c.state.follows.getOrDefault(me, Set.of());
            return c.state.users.values().stream()
                    .filter(u -> u.uid != me && !followed.contains(u.uid) && !c.state.blacklists.getOrDefault(me, Set.of()).contains(u.uid)
                            && !c.state.blacklists.getOrDefault(u.uid, Set.of()).contains(me)
                            && !String.valueOf(u.profile.get("gender")).equals(String.valueOf(c.longOf("gender"))))
                    .map(u -> Map.of("uid", u.uid, "userInfo", view(c, u))).toList();
        });
        // Each followed user as UserFollowingInfo: the profile, when it was followed (ts), whether it is a
        // special follow (special) and the profile as userInfo.
        server.http("user/getFollowings", c -> {
            long me = c.requireUid();
            Map<Long, String> special = ProfileHandlers.relations(c.state, me).getOrDefault(ProfileHandlers.SPECIAL_FOLLOW, Map.of());
            return views(c, new ArrayList<>(c.state.follows.getOrDefault(me, Set.of()))).stream().map(view -> {
                long other = ((Number) view.get("uid")).longValue();
                Map<String, Object> item = new HashMap<>(view);
                item.put("ts", followedAt(c.state).getOrDefault(List.of(me, other), 0L));
                item.put("special", special.containsKey(other));
                item.put("userInfo", view);
                return item;
            }).toList();
        });
        server.http("user/addBlacklist/{blacklistUid}", c -> {
            long target = c.require("blacklistUid");
            c.state.user(target);
            c.state.blacklists.computeIfAbsent(c.requireUid(), k -> ConcurrentHashMap.newKeySet()).add(target);
            return null;
        });
        server.http("user/delBlacklist/{blacklistUid}", c -> {
            Set<Long> blocked = c.state.blacklists.get(c.requireUid());
            if (blocked != null) blocked.remove(c.require("blacklistUid"));
            return null;
        });
        server.http("user/checkIsBlacklist/{blacklistUid}", c -> c.state.blacklists.getOrDefault(c.requireUid(), Set.of()).contains(c.require("blacklistUid")));
        // The blocked users' uid, name and picture (UserBlacklistInfo).
        server.http("user/getBlacklists", c -> c.state.blacklists.getOrDefault(c.requireUid(), Set.of()).stream()
                .filter(c.state.users::containsKey).map(uid -> Map.of("uid", uid, "name", c.state.users.get(uid).profile.get("name"), "url", c.state.users.get(uid).profile.getOrDefault("url", ""))).toList());
        server.http("user/feedback", c -> {
            Map<String, Object> feedback = new HashMap<>();
            feedback.put("uid", c.requireUid());
            for (String key : List.of("issueType", "desc", "contact", "imageList", "source")) feedback.put(key, c.string(key, ""));
            c.state.feedbacks.add(feedback);
            return true;
        });
        server.http("user/getFans", c -> {
            long me = c.requireUid();
            List<Long> fans = fans(c.state, me);
            Set<Long> seen = seenFans(c.state).getOrDefault(me, Set.of());
            seenFans(c.state).put(me, Set.copyOf(fans));
            // Each fan as UserFanInfo: the profile, when the fan followed (ts), new (1) when not among
            // the fans at the last read, and the profile as userInfo.
            return views(c, fans).stream().map(view -> {
                long fan = ((Number) view.get("uid")).longValue();
                Map<String, Object> item = new HashMap<>(view);
                item.put("ts", followedAt(c.state).getOrDefault(List.of(fan, me), 0L));
                item.put("isNew", seen.contains(fan) ? 0 : 1);
                item.put("userInfo", view);
                return item;
            }).toList();
        });
        // Whether the caller has fans who were not among them when the caller last read the fans list.
        server.http("user/showNewFans", c -> {
            long me = c.requireUid();
            return !seenFans(c.state).getOrDefault(me, Set.of()).containsAll(fans(c.state, me));
        });
    }

    /** The flag of the user's country, which profiles carry: the app's /national_flag/ picture on its resource host. */
    static void putFlag(State.User user) {
        String country = String.valueOf(user.profile.getOrDefault("country", ""));
        if (country.isEmpty()) user.profile.remove("flag");
        else user.profile.put("flag", "https://" + OssHandlers.CDN_HOST + "/national_flag/" + country + ".png");
    }

    private static List<Map<String, Object>> views(Call call, List<Long> uids) {
        return uids.stream().filter(call.state.users::containsKey).map(uid -> view(call, call.state.users.get(uid))).toList();
    }

    /** The users (by short id) and rooms (by id) found under the comma-separated ids, as the search's SearchResultItem, with the user's or the owner's region. */
    static List<Map<String, Object>> found(Call c, String ids) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            String key = id.trim();
            c.state.users.values().stream().filter(u -> String.valueOf(u.profile.get("sid")).equals(key)).forEach(u -> {
                Map<String, Object> item = new HashMap<>();
                item.put("uid", u.uid);
                item.put("userInfo", view(c, u));
                item.put("region", u.profile.getOrDefault("region", ""));
                found.add(item);
            });
            c.state.rooms.values().stream().filter(r -> String.valueOf(r.roomId).equals(key)).forEach(r -> {
                Map<String, Object> roomInfo = new HashMap<>(r.info);
                roomInfo.put("roomId", r.roomId);
                roomInfo.put("owner", r.owner);
                // the room's cover, as the search's SearchRoomInfo reads it
                roomInfo.put("picUrl", r.info.getOrDefault("picurl", ""));
                // its good id (room config 78, {goodId}), which the row shows in place of the room id
                roomInfo.remove("_configs");
                Object goodId = r.info.get("_configs") instanceof Map<?, ?> configs ? configs.get(StoreHandlers.ROOM_GOOD_ID_CONFIG) : null;
                if (goodId != null) roomInfo.put("goodIdRoomLink", new com.google.gson.Gson().fromJson(goodId.toString(), Map.class));
                Map<String, Object> item = new HashMap<>();
                item.put("uid", r.owner);
                item.put("roomId", r.roomId);
                item.put("roomInfo", roomInfo);
                item.put("region", c.state.user(r.owner).profile.getOrDefault("region", ""));
                found.add(item);
            });
        }
        return found;
    }

    /** The profile as the caller sees it. */
    private static Map<String, Object> view(Call call, State.User user) {
        Map<String, Object> view = new HashMap<>(user.profile);
        view.put("isMyself", user.uid == call.uid);
        view.put("isFollow", call.state.follows.getOrDefault(call.uid, Set.of()).contains(user.uid));
        view.put("isBanned", call.state.banned.containsKey(user.uid));
        return view;
    }
}
