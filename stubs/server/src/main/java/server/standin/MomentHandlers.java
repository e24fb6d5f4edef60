package server.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Moments: publishing (moment/topic/add keeps the topic with its text and pictures; a moment with
 * neither is refused), a user's moments as the profile page shows them (moment/user_moment_info:
 * how many the user published, and the newest one's text and pictures), the feeds (moment/feed/square:
 * everyone's moments but those only for friends; moment/feed/follow: the moments of the users the
 * caller follows, paged by score; moment/feed/personal: one user's; in these and the count, a
 * friends-only moment shows only to its author and the author's friends, users who follow each other), newest first, a page of pageSize from offset,
 * one moment (moment/topic/get) and likes (moment/like/operate likes or unlikes; the feeds carry
 * each moment's likers, newest first). The author changes a moment with moment/topic/update: status 0
 * (the app's MomentTopicDelete) deletes it, another status keeps it with the new visibility (see);
 * anyone else is refused. moment/like/get pages a moment's likers; moment/feed/message gives the
 * author the likes of and comments on the author's moments by others, and others' replies to the
 * author's comments, those of deleted moments and deleted comments too, marked deleted (status 0),
 * and its first page marks them read; moment/feed/red_point_message counts
 * those since that read; moment/feed/new_message counts the followed users' moments published
 * since the caller last refreshed the follow feed (its first page);
 * moment/check_v tells whether the caller is an official user (profile role 1). Comments: moment/reply/add
 * keeps a comment (or a reply to one, answerReplyId and answerUid) on a moment, moment/reply/get
 * pages them newest first, moment/reply/delete lets the comment's or the moment's author remove it;
 * add and delete answer the moment's comment count, which the feeds carry as replyCount.
 * Gifts: a gift sent with a topicId (gift/send from a moment, onGift) is kept on that moment, a row
 * for each receiver; moment/gift/list pages them newest first, and the feeds carry their coins
 * (price x count) as giftCoins. The feeds' moments carry their comments (replyInfos, oldest first), the
 * author's worn avatar frame and moment background (configType2ConfigInfoMap) and, as every like and
 * comment does, whether the user is official (userType, replyUserType).
 */
public class MomentHandlers implements HandlerGroup {
    /** Each user's topics (NewTopic's fields), oldest first. */
    private static final Map<State, Map<Long, List<Map<String, Object>>>> TOPICS = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<Long, List<Map<String, Object>>> topics(State state) {
        return TOPICS.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    /** Each topic's likers: uid to the time of the like, in the order they liked. */
    private static final Map<State, Map<Long, Map<Long, Long>>> LIKES = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<Long, Long> likes(State state, long topicId) {
        return LIKES.computeIfAbsent(state, s -> new ConcurrentHashMap<>())
                .computeIfAbsent(topicId, t -> Collections.synchronizedMap(new java.util.LinkedHashMap<>()));
    }

    /** Each topic's comments (ReplyInfo's fields), oldest first. */
    private static final Map<State, Map<Long, List<Map<String, Object>>>> REPLIES = Collections.synchronizedMap(new WeakHashMap<>());

    private static List<Map<String, Object>> replies(State state, long topicId) {
        return REPLIES.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(topicId, t -> new CopyOnWriteArrayList<>());
    }

    /**
     * What was deleted (status 0), which the notices keep as the app's messages show it: under 0 the
     * deleted moments, under a topic's id its deleted comments.
     */
    private static final Map<State, Map<Long, List<Map<String, Object>>>> GONE = Collections.synchronizedMap(new WeakHashMap<>());

    private static List<Map<String, Object>> gone(State state, long key) {
        return GONE.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
    }

    /** Each topic's gifts (MomentGiftInfo's fields), oldest first. */
    private static final Map<State, Map<Long, List<Map<String, Object>>>> GIFTS = Collections.synchronizedMap(new WeakHashMap<>());

    private static List<Map<String, Object>> gifts(State state, long topicId) {
        return GIFTS.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(topicId, t -> new CopyOnWriteArrayList<>());
    }

    /** A gift sent to a moment (gift/send with the moment's topicId): a row for each receiver; a moment that is gone keeps none. */
    static void onGift(State state, long topicId, long sender, List<Long> receivers, Map<String, Object> gift, long count) {
        if (topics(state).values().stream().noneMatch(list -> list.stream().anyMatch(t -> t.get("id").equals(topicId)))) return;
        Map<String, Object> from = state.user(sender).profile;
        for (long to : receivers) {
            Map<String, Object> toProfile = state.user(to).profile;
            Map<String, Object> row = new HashMap<>();
            row.put("id", state.nextId());
            row.put("topicId", topicId);
            row.put("sendUid", sender);
            row.put("toUid", to);
            row.put("num", count);
            row.put("giftName", gift.getOrDefault("name", ""));
            row.put("giftIcon", gift.getOrDefault("iconUrl", ""));
            row.put("coins", ((Number) gift.getOrDefault("price", 0)).longValue() * count);
            row.put("sendName", from.getOrDefault("name", ""));
            row.put("sendIcon", from.getOrDefault("url", ""));
            row.put("toName", toProfile.getOrDefault("name", ""));
            row.put("toIcon", toProfile.getOrDefault("url", ""));
            row.put("sendGender", from.getOrDefault("gender", 0));
            row.put("sendLevel", from.getOrDefault("level", 0));
            row.put("sendBirthday", from.getOrDefault("birthday", 0L));
            gifts(state, topicId).add(row);
        }
    }

    /** When each user last read the moment messages (moment/feed/message's first page), in ms. */
    private static final Map<State, Map<Long, Long>> READ_AT = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<Long, Long> readAt(State state) {
        return READ_AT.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    /** When each user last refreshed the follow feed (moment/feed/follow's first page), in ms. */
    private static final Map<State, Map<Long, Long>> FOLLOW_READ_AT = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<Long, Long> followReadAt(State state) {
        return FOLLOW_READ_AT.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    /**
     * The user's moment notices, newest first, each {topic, liker uid or comment, time}: other users'
     * likes of and comments on the user's moments, and their replies to the user's comments.
     */
    private static List<Object[]> notices(State state, long me) {
        List<Object[]> notices = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(gone(state, 0L));
        topics(state).values().forEach(all::addAll);
        for (Map<String, Object> topic : all) {
            boolean mine = Long.valueOf(me).equals(topic.get("uid"));
            if (mine) {
                Map<Long, Long> likers = likes(state, (Long) topic.get("id"));
                synchronized (likers) {
                    likers.forEach((uid, ts) -> { if (uid != me) notices.add(new Object[]{topic, uid, ts}); });
                }
            }
            List<Map<String, Object>> comments = new ArrayList<>(replies(state, (Long) topic.get("id")));
            comments.addAll(gone(state, (Long) topic.get("id")));
            for (Map<String, Object> reply : comments) {
                if (!Long.valueOf(me).equals(reply.get("replyUid")) && (mine || Long.valueOf(me).equals(reply.get("answerUid")))) {
                    notices.add(new Object[]{topic, reply, reply.get("createTs")});
                }
            }
        }
        notices.sort((a, b) -> Long.compare((Long) b[2], (Long) a[2]));
        return notices;
    }

    /** The app's MomentVisibleRange.VISIBLE_TO_FRIEND. */
    private static final int VISIBLE_TO_FRIEND = 2;
    /** Whether the caller sees the topic: a friends-only one only its author and the author's friends (users who follow each other) see. */
    private static boolean visible(State state, long me, Map<String, Object> topic) {
        long author = (Long) topic.get("uid");
        return !Integer.valueOf(VISIBLE_TO_FRIEND).equals(topic.get("see")) || author == me
                || state.follows.getOrDefault(me, java.util.Set.of()).contains(author) && state.follows.getOrDefault(author, java.util.Set.of()).contains(me);
    }

    /** The app's MomentTopicDelete.MOMENT_TOPIC_NORMAL, the status of a moment or comment that stands (0 is deleted). */
    private static final int NORMAL = 2;

    /** The app's MomentUserIsOffical of a user: 2 an official user (profile role 1), 1 anyone else. */
    private static int userType(State state, long uid) {
        return state.user(uid).profile.get("role") instanceof Number role && role.intValue() == 1 ? 2 : 1;
    }

    /** A topic as the feeds carry it (TopicDetailInfo): its content, author (with the decor the author wears), likes and comments. */
    private static Map<String, Object> detail(Call c, Map<String, Object> topic) {
        long topicId = (Long) topic.get("id");
        long author = (Long) topic.get("uid");
        Map<String, Object> info = new HashMap<>();
        info.put("topicId", topicId);
        info.put("uid", author);
        Map<String, Object> user = new HashMap<>(c.state.user(author).profile);
        user.put("configType2ConfigInfoMap", ConfigHandlers.wornDecor(c.state, author));
        info.put("userInfo", user);
        info.put("createTs", topic.get("createTs"));
        info.put("status", topic.getOrDefault("status", NORMAL));
        info.put("userType", userType(c.state, author));
        info.put("see", topic.get("see"));
        info.put("comment", topic.get("comment"));
        info.put("content", Map.of("text", topic.get("text"), "pics", topic.get("pics")));
        List<Map<String, Object>> likers = likers(c, topicId);
        Map<String, Object> detail = new HashMap<>();
        detail.put("topicInfo", info);
        detail.put("likeCount", likers.size());
        detail.put("likeInfos", likers);
        detail.put("replyCount", replies(c.state, topicId).size());
        detail.put("replyInfos", new ArrayList<>(replies(c.state, topicId)));
        detail.put("giftCoins", gifts(c.state, topicId).stream().mapToLong(g -> (Long) g.get("coins")).sum());
        return detail;
    }

    /** A topic's likers as the app reads LikeUserInfo, newest first. */
    private static List<Map<String, Object>> likers(Call c, long topicId) {
        List<Map<String, Object>> likers = new ArrayList<>();
        synchronized (likes(c.state, topicId)) {
            likes(c.state, topicId).forEach((uid, ts) -> likers.add(0, Map.of("createTs", ts, "userInfo", c.state.user(uid).profile, "userType", userType(c.state, uid))));
        }
        return likers;
    }

    /** A feed page (MomentTopicInfo): the topics newest first, pageSize of them from offset. */
    private static Map<String, Object> page(Call c, List<Map<String, Object>> chosen) {
        chosen.sort((a, b) -> Long.compare((Long) b.get("createTs"), (Long) a.get("createTs")));
        Long offsetParam = c.longOf("offset");
        Long sizeParam = c.longOf("pageSize");
        int offset = offsetParam == null ? 0 : (int) Math.max(0, offsetParam);
        int size = sizeParam == null || sizeParam <= 0 ? 15 : sizeParam.intValue();
        List<Map<String, Object>> details = new ArrayList<>();
        for (int i = offset; i < Math.min(chosen.size(), offset + size); i++) details.add(detail(c, chosen.get(i)));
        Map<String, Object> res = new HashMap<>();
        res.put("topicDetailInfos", details);
        res.put("offset", offset + details.size());
        res.put("hasMore", offset + details.size() < chosen.size());
        res.put("score", details.isEmpty() ? 0 : ((Map<?, ?>) details.get(details.size() - 1).get("topicInfo")).get("createTs"));
        return res;
    }

    private static Map<String, Object> find(State state, long topicId) {
        for (List<Map<String, Object>> list : topics(state).values()) {
            for (Map<String, Object> topic : list) if (topic.get("id").equals(topicId)) return topic;
        }
        throw new ApiError(506, "no such moment");
    }

    @Override
    public void register(StandInServer server) {
        server.http("moment/topic/add", c -> {
            long me = c.requireUid();
            JsonObject content = c.params.has("content") && c.params.get("content").isJsonObject()
                    ? c.params.getAsJsonObject("content") : new JsonObject();
            String text = content.has("text") && !content.get("text").isJsonNull() ? content.get("text").getAsString().trim() : "";
            List<String> pics = new ArrayList<>();
            if (content.has("pics") && content.get("pics").isJsonArray()) {
                for (JsonElement pic : content.getAsJsonArray("pics")) pics.add(pic.getAsString());
            }
            if (text.isEmpty() && pics.isEmpty()) throw new ApiError(506, "a moment needs text or pictures");
            Map<String, Object> topic = new HashMap<>();
            topic.put("id", c.state.nextId());
            topic.put("uid", me);
            topic.put("createTs", System.currentTimeMillis());
            topic.put("see", c.params.has("see") ? c.params.get("see").getAsInt() : 0);
            topic.put("comment", c.params.has("comment") ? c.params.get("comment").getAsInt() : 0);
            topic.put("text", text);
            topic.put("pics", pics);
            topics(c.state).computeIfAbsent(me, u -> new CopyOnWriteArrayList<>()).add(topic);
            return topic;
        });
        server.http("moment/feed/square", c -> {
            c.requireUid();
            List<Map<String, Object>> chosen = new ArrayList<>();
            topics(c.state).values().forEach(list -> list.stream()
                    .filter(t -> !Integer.valueOf(VISIBLE_TO_FRIEND).equals(t.get("see"))).forEach(chosen::add));
            return page(c, chosen);
        });
        server.http("moment/feed/follow", c -> {
            long me = c.requireUid();
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (Long followed : c.state.follows.getOrDefault(me, java.util.Set.of())) {
                topics(c.state).getOrDefault(followed, List.of()).stream().filter(t -> visible(c.state, me, t)).forEach(chosen::add);
            }
            // The app pages this feed by score alone (its offset stays 0): a later page (after) holds
            // the moments older than the last page's score.
            Long score = c.longOf("score");
            if ("true".equals(c.string("after")) && score != null && score > 0) chosen.removeIf(t -> (Long) t.get("createTs") >= score);
            else followReadAt(c.state).put(me, System.currentTimeMillis());
            return page(c, chosen);
        });
        server.http("moment/feed/personal", c -> {
            long me = c.requireUid();
            List<Map<String, Object>> chosen = new ArrayList<>(topics(c.state).getOrDefault(c.require("targetUid"), List.of()));
            chosen.removeIf(t -> !visible(c.state, me, t));
            return page(c, chosen);
        });
        server.http("moment/topic/get", c -> {
            c.requireUid();
            return Map.of("topicDetailInfo", detail(c, find(c.state, c.require("topicId"))));
        });
        server.http("moment/like/operate", c -> {
            long me = c.requireUid();
            long topicId = (Long) find(c.state, c.require("topicId")).get("id");
            Map<Long, Long> likers = likes(c.state, topicId);
            if ("false".equals(c.string("like"))) likers.remove(me);
            else likers.putIfAbsent(me, System.currentTimeMillis());
            return Map.of("likeCount", likers.size());
        });
        // A moment's likers, newest first: page pageNo (from 1) of pageSize.
        server.http("moment/like/get", c -> {
            c.requireUid();
            List<Map<String, Object>> likers = likers(c, (Long) find(c.state, c.require("topicId")).get("id"));
            Long pageNo = c.longOf("pageNo");
            Long sizeParam = c.longOf("pageSize");
            int size = sizeParam == null || sizeParam <= 0 ? 15 : sizeParam.intValue();
            int from = Math.min(likers.size(), (pageNo == null || pageNo < 1 ? 0 : pageNo.intValue() - 1) * size);
            return new ArrayList<>(likers.subList(from, Math.min(likers.size(), from + size)));
        });
        // The caller's moment notices (MomentMsgInfoList), newest first, pageSize of them; with
        // after, those older than score (the last page's oldest).
        server.http("moment/feed/message", c -> {
            long me = c.requireUid();
            List<Object[]> notices = notices(c.state, me);
            Long score = c.longOf("score");
            if (!"true".equals(c.string("after"))) readAt(c.state).put(me, System.currentTimeMillis());
            if ("true".equals(c.string("after")) && score != null) notices.removeIf(n -> (Long) n[2] >= score);
            Long sizeParam = c.longOf("pageSize");
            List<Object[]> page = notices.subList(0, Math.min(notices.size(), sizeParam == null || sizeParam <= 0 ? 50 : sizeParam.intValue()));
            Map<String, List<Map<String, Object>>> likeInfos = new HashMap<>();
            Map<String, List<Object>> replyInfos = new HashMap<>();
            Map<String, Object> topicInfos = new HashMap<>();
            for (Object[] n : page) {
                @SuppressWarnings("unchecked")
                Map<String, Object> topic = (Map<String, Object>) n[0];
                String key = String.valueOf(topic.get("id"));
                if (n[1] instanceof Map) replyInfos.computeIfAbsent(key, k -> new ArrayList<>()).add(n[1]);
                else likeInfos.computeIfAbsent(key, k -> new ArrayList<>())
                        .add(Map.of("createTs", n[2], "userInfo", c.state.user((Long) n[1]).profile, "userType", userType(c.state, (Long) n[1])));
                topicInfos.computeIfAbsent(key, k -> detail(c, topic).get("topicInfo"));
            }
            Map<String, Object> res = new HashMap<>();
            res.put("score", page.isEmpty() ? 0L : page.get(page.size() - 1)[2]);
            res.put("topicId2LikeInfosMap", likeInfos);
            res.put("topicId2ReplyInfosMap", replyInfos);
            res.put("topicId2TopicInfoMap", topicInfos);
            return res;
        });
        // The caller's unread moment messages (MomentMsgCount): the notices since the caller last
        // read the messages page.
        server.http("moment/feed/red_point_message", c -> {
            long me = c.requireUid();
            long since = readAt(c.state).getOrDefault(me, 0L);
            return Map.of("count", notices(c.state, me).stream().filter(n -> (Long) n[2] > since).count());
        });
        // The follow feed's new moments (MomentMsgCount): those of the users the caller follows,
        // published since the caller last refreshed the follow feed.
        server.http("moment/feed/new_message", c -> {
            long me = c.requireUid();
            long since = followReadAt(c.state).getOrDefault(me, 0L);
            long count = 0;
            for (Long followed : c.state.follows.getOrDefault(me, java.util.Set.of())) {
                count += topics(c.state).getOrDefault(followed, List.of()).stream().filter(t -> visible(c.state, me, t) && (Long) t.get("createTs") > since).count();
            }
            return Map.of("count", count);
        });
        // Whether the caller is a verified (official, the app's UserRole.OFFICIAL) user: the publish
        // page offers the comment setting to those only.
        server.http("moment/check_v", c -> ((Number) c.state.user(c.requireUid()).profile.getOrDefault("role", 0)).intValue() == 1);
        server.http("moment/topic/update", c -> {
            long me = c.requireUid();
            Map<String, Object> topic = find(c.state, c.require("topicId"));
            if (!Long.valueOf(me).equals(topic.get("uid"))) throw new ApiError(506, "not your moment");
            if (c.require("status") == 0) {
                topics(c.state).get(me).remove(topic);
                topic.put("status", 0);
                gone(c.state, 0L).add(topic);
            } else topic.put("see", (int) c.require("see"));
            return null;
        });
        server.http("moment/reply/add", c -> {
            long me = c.requireUid();
            long topicId = (Long) find(c.state, c.require("topicId")).get("id");
            JsonObject content = c.params.has("content") && c.params.get("content").isJsonObject()
                    ? c.params.getAsJsonObject("content") : new JsonObject();
            String text = content.has("text") && !content.get("text").isJsonNull() ? content.get("text").getAsString().trim() : "";
            if (text.isEmpty()) throw new ApiError(506, "a comment needs text");
            // the feed card's comment on the moment itself answers uid 0: no one
            Long answerUid = c.longOf("answerUid") == null || c.longOf("answerUid") == 0 ? null : c.longOf("answerUid");
            Map<String, Object> reply = new HashMap<>();
            reply.put("topicId", topicId);
            reply.put("replyId", c.state.nextId());
            reply.put("replyUid", me);
            reply.put("replyUserInfo", c.state.user(me).profile);
            // a comment on the moment itself answers no comment: 0, as the app's MomentReplyAdapter reads it
            reply.put("answerReplyId", c.longOf("answerReplyId") == null ? 0L : c.longOf("answerReplyId"));
            reply.put("answerUid", answerUid);
            reply.put("answerReplyUserInfo", answerUid == null ? null : c.state.user(answerUid).profile);
            reply.put("content", Map.of("text", text));
            reply.put("createTs", System.currentTimeMillis());
            reply.put("status", NORMAL);
            reply.put("replyUserType", userType(c.state, me));
            replies(c.state, topicId).add(reply);
            return Map.of("replyId", reply.get("replyId"), "replyCount", replies(c.state, topicId).size());
        });
        // A moment's comments, newest first: page pageNo (from 1) of pageSize.
        server.http("moment/reply/get", c -> {
            c.requireUid();
            List<Map<String, Object>> all = new ArrayList<>(replies(c.state, (Long) find(c.state, c.require("topicId")).get("id")));
            Collections.reverse(all);
            Long pageNo = c.longOf("pageNo");
            Long sizeParam = c.longOf("pageSize");
            int size = sizeParam == null || sizeParam <= 0 ? 15 : sizeParam.intValue();
            int from = Math.min(all.size(), (pageNo == null || pageNo < 1 ? 0 : pageNo.intValue() - 1) * size);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        });
        server.http("moment/reply/delete", c -> {
            long me = c.requireUid();
            Map<String, Object> topic = find(c.state, c.require("topicId"));
            List<Map<String, Object>> list = replies(c.state, (Long) topic.get("id"));
            long replyId = c.require("replyId");
            Map<String, Object> reply = list.stream().filter(r -> r.get("replyId").equals(replyId)).findFirst()
                    .orElseThrow(() -> new ApiError(506, "no such comment"));
            if (!Long.valueOf(me).equals(reply.get("replyUid")) && !Long.valueOf(me).equals(topic.get("uid"))) {
                throw new ApiError(506, "not your comment");
            }
            list.remove(reply);
            reply.put("status", 0);
            gone(c.state, (Long) topic.get("id")).add(reply);
            return Map.of("replyCount", list.size());
        });
        // A moment's gifts, newest first: page pageNo (from 1) of pageSize (MomentGiftResult).
        server.http("moment/gift/list", c -> {
            c.requireUid();
            List<Map<String, Object>> all = new ArrayList<>(gifts(c.state, (Long) find(c.state, c.require("topicId")).get("id")));
            Collections.reverse(all);
            Long pageNo = c.longOf("pageNo");
            Long sizeParam = c.longOf("pageSize");
            int size = sizeParam == null || sizeParam <= 0 ? 15 : sizeParam.intValue();
            int from = Math.min(all.size(), (pageNo == null || pageNo < 1 ? 0 : pageNo.intValue() - 1) * size);
            return Map.of("giftList", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "hasMore", from + size < all.size());
        });
        server.http("moment/user_moment_info", c -> {
            long me = c.requireUid();
            long target = c.require("targetUid");
            List<Map<String, Object>> mine = new ArrayList<>(topics(c.state).getOrDefault(target, List.of()));
            mine.removeIf(t -> !visible(c.state, me, t));
            Map<String, Object> res = new HashMap<>();
            res.put("count", mine.size());
            if (!mine.isEmpty()) {
                Map<String, Object> newest = mine.get(mine.size() - 1);
                res.put("text", newest.get("text"));
                res.put("pics", newest.get("pics"));
            }
            return res;
        });
    }
}
