package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Private messages: the 1:1 sessions (pull, send, new and history messages, read offsets, pins,
 * removal, read all), the family group chats (send, pull, read offset, mute), the official session,
 * the common messages (gift notices), the activity rewards and the customer services. New messages
 * reach the other user as IM_NEW_MESSAGE_NOTIFY ({newSessionInfo}), group messages the other members
 * as IM_NEW_GROUP_MESSAGE_NOTIFY ({newSessionInfoList}), a group mute as IM_GROUP_MUTE_STATUS_NOTIFY.
 * Message ids count up from 1 within a session; a read offset is the last message id a user read.
 * The text-chat match (match/*) pairs two waiting users who want each other's gender (MATCH_RESULT_NOTIFY).
 */
public class MessageHandlers implements HandlerGroup {
    /** The official session every user has; its messages count their own ids per user. */
    public static final String OFFICIAL = "official_im_v2";
    /** ServerCode: no message older than the asked offset, a user that does not exist, no permission. */
    private static final int NO_MORE = 524, NO_USER = 503, NO_PERMISSION = 403, PARAM = 506;
    /** GroupMemberRole and MuteOperationType values. */
    private static final int MEMBER = 0, ADMIN = 1, OWNER = 2, MUTE = 1;
    /** The message types of a family group chat's join and leave tips. */
    static final int JOIN_TIP = 9, LEAVE_TIP = 10;
    /** Text-chat match: ServerCode NO_CHANCE_TO_MATCH, Gender.FEMALE, the chances a day, the timeout and poll interval. */
    private static final int NO_CHANCE_TO_MATCH = 927, FEMALE = 2, DAILY_MATCH_CHANCES = 5;
    private static final long MATCH_TIMEOUT_SECONDS = 30L, MATCH_QUERY_SECONDS = 3L;

    /** One message as the app reads MessageItem. */
    public record Message(long msgId, long official1V1MsgId, String msgBody, long timestamp, long sender) {}

    /** A session: 1:1 (two users), a family group or one user's official session. */
    public static class Session {
        public final String sessionId;
        public final List<Long> uids = new CopyOnWriteArrayList<>();
        public final long groupId;
        public final List<Message> messages = new CopyOnWriteArrayList<>();
        /** The last message id each user read. */
        public final Map<Long, Long> readOffsets = new ConcurrentHashMap<>();
        /** Users who removed the session: shown again after a newer message than this id. */
        public final Map<Long, Long> removedAt = new ConcurrentHashMap<>();
        public final Set<Long> muted = ConcurrentHashMap.newKeySet();
        public volatile boolean allMuted;
        public volatile long owner;

        Session(String sessionId, long groupId) {
            this.sessionId = sessionId;
            this.groupId = groupId;
        }

        long latestId() {
            return messages.isEmpty() ? 0L : messages.get(messages.size() - 1).msgId();
        }

        long latestOfficialId() {
            return messages.isEmpty() ? 0L : messages.get(messages.size() - 1).official1V1MsgId();
        }
    }

    /** A common message (CommonMessageData) of one user. */
    public static class CommonMessage {
        public final Map<String, Object> data = new LinkedHashMap<>();
    }

    /** The IM state of one server. */
    public static class Im {
        public final Map<String, Session> sessions = new ConcurrentHashMap<>();
        public final Map<Long, Set<String>> pins = new ConcurrentHashMap<>();
        public final Map<Long, List<CommonMessage>> commonMessages = new ConcurrentHashMap<>();
        /** A user's activity rewards (ActivityRewardInfo) and how many of them are unread. */
        public final Map<Long, List<Map<String, Object>>> rewards = new ConcurrentHashMap<>();
        public final Map<Long, Integer> unreadRewards = new ConcurrentHashMap<>();
        /** Customer-service accounts and whether someone answers now. */
        public final Map<Long, Boolean> customerServices = new ConcurrentHashMap<>();
        /** Text-chat match: the chances each user has left, who waits (uid to match), and each match's partner. */
        public final Map<Long, Integer> matchChances = new ConcurrentHashMap<>();
        public final Map<Long, Match> waiting = new ConcurrentHashMap<>();
        public final Map<Long, Long> matched = new ConcurrentHashMap<>();
    }

    /** A user waiting for a text-chat match: the app's match id and whether a woman is wanted. */
    public record Match(long matchId, boolean wantsFemale) {}

    private static final Map<State, Im> IM = Collections.synchronizedMap(new WeakHashMap<>());

    /** The IM state of this server (tests use it to see what was stored). */
    public static Im im(State state) {
        return IM.computeIfAbsent(state, s -> new Im());
    }

    @Override
    public void register(StandInServer server) {
        // The user's 1:1 sessions and their family's group session (NewSessionMapper sorts them apart).
        server.http("im/session_list/pull_1v1", c -> Map.of("sessionInfoList", im(c.state).sessions.values().stream()
                .filter(s -> s.groupId == 0L ? !s.sessionId.equals(OFFICIAL) && s.uids.contains(c.requireUid())
                        : Long.valueOf(s.groupId).equals(FamilyHandlers.families(c.state).memberOf.get(c.requireUid())))
                .filter(s -> !s.messages.isEmpty() && s.latestId() > s.removedAt.getOrDefault(c.uid, 0L))
                .map(s -> sessionInfo(c.state, s, c.uid)).toList(), "seqId", seq(c)));
        server.http("im/session_list/pull_official", c -> {
            Session official = im(c.state).sessions.get(officialId(c.requireUid()));
            Map<String, Object> reply = new HashMap<>();
            reply.put("officialSessionInfo", official == null || official.messages.isEmpty() ? null : sessionInfo(c.state, official, c.uid));
            reply.put("seqId", seq(c));
            return reply;
        });
        server.http("im/session_list/pin/list", c -> Map.of("pinSessionList", List.copyOf(pins(c))));
        server.http("im/session_list/pin", c -> {
            pins(c).add(session(c, c.string("sessionId")).sessionId);
            return null;
        });
        server.http("im/session_list/unpin", c -> {
            pins(c).remove(c.string("sessionId", ""));
            return null;
        });
        server.http("im/session_list/remove_1v1", c -> {
            Session session = session(c, c.string("sessionId"));
            session.removedAt.put(c.uid, session.latestId());
            session.readOffsets.put(c.uid, session.latestId());
            pins(c).remove(session.sessionId);
            return null;
        });
        server.http("im/session_list/readAll", c -> {
            long me = c.requireUid();
            long groupIndex = 0L;
            for (Session s : im(c.state).sessions.values()) {
                if (!s.uids.contains(me)) continue;
                s.readOffsets.put(me, s.sessionId.startsWith(OFFICIAL) ? s.latestOfficialId() : s.latestId());
                if (s.groupId != 0L) groupIndex = Math.max(groupIndex, s.latestId());
            }
            return Map.of("latestFamilyGroupMessageIndex", groupIndex);
        });
        server.http("im/session/send_msg", this::send);
        server.http("im/session/pull_msg", c -> {
            Session session = session(c, c.string("sessionId"));
            boolean official = session.sessionId.startsWith(OFFICIAL);
            long offset = official ? c.longOf("official1V1OffsetMessageId") == null ? 0L : c.longOf("official1V1OffsetMessageId")
                    : c.longOf("sessionReadOffsetMessageId") == null ? 0L : c.longOf("sessionReadOffsetMessageId");
            List<Message> after = session.messages.stream().filter(m -> (official ? m.official1V1MsgId() : m.msgId()) > offset).toList();
            session.readOffsets.put(c.uid, official ? session.latestOfficialId() : session.latestId());
            return Map.of("messages", messageData(session, c.uid, after), "seqid", seq(c));
        });
        server.http("im/session/pull_history", c -> {
            Session session = session(c, c.string("sessionId"));
            boolean official = session.sessionId.startsWith(OFFICIAL);
            long readOffset = c.longOf("readOffset") == null ? Long.MAX_VALUE : c.longOf("readOffset");
            long officialOffset = c.longOf("official1V1ReadOffset") == null ? Long.MAX_VALUE : c.longOf("official1V1ReadOffset");
            List<Message> older = session.messages.stream()
                    .filter(m -> official ? m.official1V1MsgId() <= officialOffset : m.msgId() <= readOffset).toList();
            if (older.isEmpty()) throw new ApiError(NO_MORE, "no more messages");
            List<Message> page = older.subList(Math.max(0, older.size() - 20), older.size());
            Message first = page.get(0);
            return Map.of("sessionId", session.sessionId, "messages", page, "nextReadOffset", first.msgId() - 1,
                    "nextOfficial1V1ReadOffset", first.official1V1MsgId() - 1, "seqid", seq(c));
        });
        server.http("im/session/send_group_msg", this::sendGroup);
        server.http("im/session/pull_group_msg", c -> {
            Session group = group(c, c.require("groupId"));
            long offset = c.longOf("sessionReadOffsetMessageId") == null ? 0L : c.longOf("sessionReadOffsetMessageId");
            return Map.of("messages", groupMessage(c.state, group, c.uid, group.messages.stream().filter(m -> m.msgId() > offset).toList()),
                    "seqid", seq(c));
        });
        server.http("im/session/update_read_group_msg", c -> {
            Session group = group(c, c.require("groupId"));
            Long read = c.longOf("sessionReadOffsetMessageId");
            if (read != null) group.readOffsets.put(c.uid, Math.min(read, group.latestId()));
            return Map.of("seqId", seq(c), "groupId", group.groupId, "sessionId", group.sessionId, "familyInfo", familyInfo(group),
                    "forbid", forbidden(c.state, group, c.uid));
        });
        server.socket("IN_GROUP_STATUS", c -> {
            group(c, c.require("groupId"));
            return null;
        });
        server.http("family/mute/getMuteStatus", c -> {
            Session group = group(c, c.require("groupId"));
            return Map.of("isAllMuted", group.allMuted, "muteUser", List.copyOf(group.muted), "role", group.owner == c.uid ? OWNER : admin(c.state, group, c.uid) ? ADMIN : MEMBER);
        });
        server.http("family/mute/groupMute", c -> {
            Session group = group(c, c.require("groupId"));
            if (group.owner != c.uid && !admin(c.state, group, c.uid)) throw new ApiError(NO_PERMISSION, "only the owner and admins mute the group");
            group.allMuted = c.longOf("operation") != null && c.longOf("operation") == MUTE;
            for (long member : group.uids) c.server.push(member, "IM_GROUP_MUTE_STATUS_NOTIFY", Map.of("isAllMuted", group.allMuted));
            return null;
        });
        server.http("im/commonMessage/getUnReadNum", c -> {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (CommonMessage m : commonMessages(c)) {
                if (((Number) m.data.get("status")).intValue() == 0) counts.merge(((Number) m.data.get("messageType")).intValue(), 1, Integer::sum);
            }
            return counts.entrySet().stream().map(e -> Map.of("messageType", e.getKey(), "count", e.getValue())).toList();
        });
        server.http("im/commonMessage/getList", c -> {
            long type = c.require("messageType");
            int page = Math.max(1, c.longOf("currentPage") == null ? 1 : c.longOf("currentPage").intValue());
            int size = Math.max(1, c.longOf("pageSize") == null ? 20 : c.longOf("pageSize").intValue());
            List<Map<String, Object>> all = new ArrayList<>(commonMessages(c).stream()
                    .filter(m -> ((Number) m.data.get("messageType")).longValue() == type).map(m -> m.data).toList());
            Collections.reverse(all);
            int from = Math.min(all.size(), (page - 1) * size);
            return Map.of("list", all.subList(from, Math.min(all.size(), from + size)), "total", all.size());
        });
        server.http("im/commonMessage/batchUpdateStatus", c -> {
            List<Long> ids = c.longs("messageIds");
            long status = c.require("status");
            commonMessages(c).stream().filter(m -> ids.contains(((Number) m.data.get("id")).longValue()))
                    .forEach(m -> m.data.put("status", (int) status));
            return null;
        });
        server.http("activity/activity_reward/list", c -> {
            im(c.state).unreadRewards.put(c.requireUid(), 0);
            return im(c.state).rewards.getOrDefault(c.uid, List.of());
        });
        server.http("activity/activity_reward/count", c -> {
            List<Map<String, Object>> rewards = im(c.state).rewards.getOrDefault(c.requireUid(), List.of());
            Map<String, Object> reply = new HashMap<>();
            reply.put("unreadCount", im(c.state).unreadRewards.getOrDefault(c.uid, 0));
            reply.put("lastRewardTime", rewards.isEmpty() ? 0L : rewards.get(rewards.size() - 1).get("issueTime"));
            reply.put("activityName", rewards.isEmpty() ? null : rewards.get(rewards.size() - 1).get("activityName"));
            return reply;
        });
        server.http("im/checkCustomer", c -> {
            Map<String, Boolean> reply = new HashMap<>();
            for (long uid : c.longs("uids")) {
                Boolean online = im(c.state).customerServices.get(uid);
                if (online != null) reply.put(String.valueOf(uid), online);
            }
            return reply;
        });
        server.http("im/getCustomerInfo", c -> im(c.state).customerServices.entrySet().stream().findFirst()
                .map(e -> Map.of("uid", e.getKey(), "online", e.getValue()))
                .orElseThrow(() -> new ApiError(NO_USER, "no customer service")));
        server.http("match/get_match_chance", c -> Map.of("matchTimeutSeconds", MATCH_TIMEOUT_SECONDS,
                "matchQueryInterval", MATCH_QUERY_SECONDS, "matchChance", chances(c), "entranceVisible", true));
        server.http("match/add_matching", this::addMatching);
        server.http("match/query_matching", c -> {
            long matchId = c.require("matchId");
            Long partner = im(c.state).matched.get(matchId);
            return Map.of("matchId", matchId, "matchedUid", partner == null ? 0L : partner, "matchedPhase", partner == null ? 0 : 1);
        });
        server.http("match/cancel_matching", c -> {
            Match waiting = im(c.state).waiting.get(c.requireUid());
            if (waiting != null && waiting.matchId() == c.require("matchId")) im(c.state).waiting.remove(c.uid);
            return null;
        });
    }

    /**
     * Queues the caller for a text-chat match; a waiting user of the wanted gender who wants the
     * caller's gender is paired with the caller at once (each spends a chance and gets MATCH_RESULT_NOTIFY).
     */
    private Object addMatching(Call c) {
        long me = c.requireUid();
        long matchId = c.require("matchId");
        boolean wantsFemale = !"false".equals(c.string("matchFemaleOrMale", "true"));
        if (chances(c) <= 0) throw new ApiError(NO_CHANCE_TO_MATCH, "no chance to match today");
        Im im = im(c.state);
        for (Map.Entry<Long, Match> e : im.waiting.entrySet()) {
            long other = e.getKey();
            if (other == me || female(c.state, other) != wantsFemale || female(c.state, me) != e.getValue().wantsFemale()) continue;
            if (im.waiting.remove(other) == null) continue;
            im.matched.put(matchId, other);
            im.matched.put(e.getValue().matchId(), me);
            im.matchChances.merge(me, -1, Integer::sum);
            im.matchChances.merge(other, -1, Integer::sum);
            c.server.push(me, "MATCH_RESULT_NOTIFY", Map.of("matchId", matchId, "matchedUid", other, "matchedPhase", 1));
            c.server.push(other, "MATCH_RESULT_NOTIFY", Map.of("matchId", e.getValue().matchId(), "matchedUid", me, "matchedPhase", 1));
            return null;
        }
        im.waiting.put(me, new Match(matchId, wantsFemale));
        return null;
    }

    private static int chances(Call c) {
        return im(c.state).matchChances.computeIfAbsent(c.requireUid(), u -> DAILY_MATCH_CHANCES);
    }

    private static boolean female(State state, long uid) {
        Object gender = state.users.containsKey(uid) ? state.users.get(uid).profile.get("gender") : null;
        return gender instanceof Number n && n.intValue() == FEMALE;
    }

    /** Sends a 1:1 message to peerUid; the reply carries the messages after the sender's offset. */
    private Object send(Call c) {
        long me = c.requireUid();
        long peer = c.require("peerUid");
        String body = c.string("message");
        if (body == null || body.isBlank()) throw new ApiError(PARAM, "empty message");
        if (peer == me || !c.state.users.containsKey(peer)) throw new ApiError(NO_USER, "user " + peer + " does not exist");
        if (c.state.blacklists.getOrDefault(peer, Set.of()).contains(me)) throw new ApiError(NO_PERMISSION, "the user has blocked you");
        Session session = oneToOne(c.state, me, peer);
        Long offset = c.longOf("sessionReadOffsetMessageId");
        Message message = append(session, body, me, 0L);
        session.readOffsets.put(me, message.msgId());
        List<Message> after = session.messages.stream().filter(m -> m.msgId() > (offset == null ? message.msgId() - 1 : offset)).toList();
        c.server.push(peer, "IM_NEW_MESSAGE_NOTIFY", Map.of("newSessionInfo", sessionInfo(c.state, session, peer), "seqId", message.msgId()));
        Map<String, Object> reply = new HashMap<>();
        reply.put("newSession", messageData(session, me, after));
        reply.put("seqid", seq(c));
        reply.put("expire", 0L);
        return reply;
    }

    /** Sends a message to the family group groupId; every other member who was in it hears of it. */
    private Object sendGroup(Call c) {
        Session group = group(c, c.require("groupId"));
        String body = c.string("message");
        if (body == null || body.isBlank()) throw new ApiError(PARAM, "empty message");
        if (forbidden(c.state, group, c.uid)) throw new ApiError(NO_PERMISSION, "the group is muted");
        Message message = append(group, body, c.uid, 0L);
        group.readOffsets.put(c.uid, message.msgId());
        for (long member : group.uids) {
            if (member == c.uid) continue;
            Map<String, Object> info = sessionInfo(c.state, group, member);
            c.server.push(member, "IM_NEW_GROUP_MESSAGE_NOTIFY", Map.of("newSessionInfoList", List.of(info), "seqId", message.msgId()));
        }
        return Map.of("imSessionMessage", groupMessage(c.state, group, c.uid, List.of(message)), "seqId", seq(c));
    }

    /** Puts an official message in the user's official session (what the back office sends). */
    public static Message official(StandInServer server, long uid, String body) {
        Session session = im(server.state).sessions.computeIfAbsent(officialId(uid), k -> {
            Session s = new Session(OFFICIAL, 0L);
            s.uids.add(uid);
            return s;
        });
        Message message = append(session, body, 0L, session.latestOfficialId() + 1);
        server.push(uid, "IM_NEW_MESSAGE_NOTIFY", Map.of("newSessionInfo", sessionInfo(server.state, session, uid), "seqId", message.msgId()));
        return message;
    }

    /** The 1:1 session of two users, made on first use. */
    private static Session oneToOne(State state, long a, long b) {
        return im(state).sessions.computeIfAbsent("s_" + Math.min(a, b) + "_" + Math.max(a, b), k -> {
            Session s = new Session(k, 0L);
            s.uids.add(Math.min(a, b));
            s.uids.add(Math.max(a, b));
            return s;
        });
    }

    /** A message the server writes from one user to another in their 1:1 session (a room game invite to a friend). */
    public static Message direct(StandInServer server, long from, long to, String body) {
        Session session = oneToOne(server.state, from, to);
        Message message = append(session, body, from, 0L);
        session.readOffsets.put(from, message.msgId());
        server.push(to, "IM_NEW_MESSAGE_NOTIFY", Map.of("newSessionInfo", sessionInfo(server.state, session, to), "seqId", message.msgId()));
        return message;
    }

    /** Gives the user a common message of the type (a gift notice is type 1), unread. */
    public static void commonMessage(StandInServer server, long uid, int type, String title, String content, String clickAction) {
        CommonMessage m = new CommonMessage();
        m.data.put("id", server.state.nextId());
        m.data.put("receiver", uid);
        m.data.put("messageType", type);
        m.data.put("title", title);
        m.data.put("content", content);
        m.data.put("clickAction", clickAction);
        m.data.put("createTime", System.currentTimeMillis());
        m.data.put("status", 0);
        im(server.state).commonMessages.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(m);
    }

    private static synchronized Message append(Session session, String body, long sender, long officialId) {
        Message message = new Message(session.latestId() + 1, officialId, body, System.currentTimeMillis(), sender);
        session.messages.add(message);
        return message;
    }

    private static String officialId(long uid) {
        return OFFICIAL + "#" + uid;
    }

    private static long seq(Call c) {
        Long seq = c.longOf("seqid") != null ? c.longOf("seqid") : c.longOf("seqId");
        return seq == null ? 0L : seq;
    }

    private static Set<String> pins(Call c) {
        return im(c.state).pins.computeIfAbsent(c.requireUid(), k -> ConcurrentHashMap.newKeySet());
    }

    private static List<CommonMessage> commonMessages(Call c) {
        return im(c.state).commonMessages.getOrDefault(c.requireUid(), List.of());
    }

    /** The caller's session: its own official session, or a 1:1 session it is in. */
    private static Session session(Call c, String sessionId) {
        long me = c.requireUid();
        Session session = OFFICIAL.equals(sessionId) ? im(c.state).sessions.get(officialId(me)) : im(c.state).sessions.get(sessionId);
        if (session == null || !session.uids.contains(me)) throw new ApiError(PARAM, "no session " + sessionId);
        return session;
    }

    /** The family group chat, owned by the family's owner (else by whoever opens it first); everyone who opens it is a member. */
    private static Session group(Call c, long groupId) {
        long me = c.requireUid();
        Session group = groupSession(c.state, groupId, me);
        if (!group.uids.contains(me)) group.uids.add(me);
        return group;
    }

    private static Session groupSession(State state, long groupId, long me) {
        return im(state).sessions.computeIfAbsent("g_" + groupId, k -> {
            Session s = new Session(k, groupId);
            Object familyOwner = FamilyHandlers.families(state).byId.getOrDefault(groupId, Map.of()).get("uid");
            s.owner = familyOwner instanceof Number n ? n.longValue() : me;
            return s;
        });
    }

    /**
     * Writes the family group chat's tip that uid joined (JOIN_TIP) or left (LEAVE_TIP) the family, from uid
     * with its name as the content; the other members in the chat hear of it, and a leaver is no longer one.
     */
    static void familyTip(StandInServer server, long familyId, long uid, int type) {
        Session group = groupSession(server.state, familyId, uid);
        Object name = server.state.user(uid).profile.getOrDefault("name", "");
        Message message = append(group, new com.google.gson.Gson().toJson(Map.of("type", type, "content", name)), uid, 0L);
        if (type == LEAVE_TIP) group.uids.remove(uid);
        for (long member : group.uids) {
            if (member == uid) continue;
            Map<String, Object> info = sessionInfo(server.state, group, member);
            server.push(member, "IM_NEW_GROUP_MESSAGE_NOTIFY", Map.of("newSessionInfoList", List.of(info), "seqId", message.msgId()));
        }
    }

    /** A group mute (MuteType MUTE_EXCEPT_OWNER_AND_ADIM) leaves the owner and the family's admins free to write. */
    private static boolean forbidden(State state, Session group, long uid) {
        return group.owner != uid && !admin(state, group, uid) && (group.allMuted || group.muted.contains(uid));
    }

    private static boolean admin(State state, Session group, long uid) {
        return FamilyHandlers.families(state).byId.getOrDefault(group.groupId, Map.of()).get("adminList") instanceof List<?> admins && admins.contains(uid);
    }

    private static Map<String, Object> familyInfo(Session group) {
        Map<String, Object> info = new HashMap<>();
        info.put("id", group.groupId);
        info.put("uid", group.owner);
        info.put("memberNum", group.uids.size());
        return info;
    }

    /** The session as the user sees it in the session list (SessionInfo). */
    static Map<String, Object> sessionInfo(State state, Session session, long uid) {
        Map<String, Object> info = new HashMap<>();
        boolean official = session.sessionId.startsWith(OFFICIAL);
        info.put("sessionId", official ? OFFICIAL : session.sessionId);
        info.put("uids", List.copyOf(session.uids));
        long read = session.readOffsets.getOrDefault(uid, 0L);
        info.put("sessionReadOffsetMessageId", official ? 0L : read);
        info.put("sessionOfficial1V1ReadOffsetMessageId", official ? read : 0L);
        info.put("latestMessage", session.messages.isEmpty() ? null : session.messages.get(session.messages.size() - 1));
        long peer = session.uids.stream().filter(u -> u != uid).findFirst().orElse(0L);
        if (session.groupId != 0L) {
            Map<String, Object> user = new HashMap<>(state.users.containsKey(uid) ? state.users.get(uid).profile : Map.of());
            // The family as the row shows it (UserFamilyInfo: its name and cover) when the app has not loaded it.
            Map<String, Object> family = FamilyHandlers.families(state).byId.getOrDefault(session.groupId, Map.of());
            user.put("familyInfo", Map.of("familyId", session.groupId, "uid", session.owner,
                    "name", family.getOrDefault("name", ""), "coverUrl", family.getOrDefault("coverUrl", "")));
            info.put("userInfo", user);
        } else if (state.users.containsKey(peer)) {
            info.put("userInfo", new HashMap<>(state.users.get(peer).profile));
        }
        return info;
    }

    /** SessionMessageData: the session's offsets for the user and the given messages. */
    private static Map<String, Object> messageData(Session session, long uid, List<Message> messages) {
        boolean official = session.sessionId.startsWith(OFFICIAL);
        Map<String, Object> data = new HashMap<>();
        data.put("sessionId", official ? OFFICIAL : session.sessionId);
        data.put("sessionReadOffsetMessageId", session.readOffsets.getOrDefault(uid, 0L));
        data.put("sessionLatestReadMessageId", official ? 0L : session.readOffsets.getOrDefault(uid, 0L));
        data.put("sessionLatestOfficial1V1ReadMessageId", official ? session.readOffsets.getOrDefault(uid, 0L) : 0L);
        data.put("messages", messages);
        return data;
    }

    /** IMSessionMessage of a group: its family, whether the user may write, offsets and messages. */
    private static Map<String, Object> groupMessage(State state, Session group, long uid, List<Message> messages) {
        Map<String, Object> data = new HashMap<>();
        data.put("sessionId", group.sessionId);
        data.put("familyInfo", familyInfo(group));
        data.put("forbid", forbidden(state, group, uid));
        data.put("sessionReadOffsetMessageId", group.readOffsets.getOrDefault(uid, 0L));
        data.put("sessionLatestReadMessageId", group.readOffsets.getOrDefault(uid, 0L));
        data.put("sessionLatestOfficial1V1ReadMessageId", 0L);
        data.put("messages", messages);
        return data;
    }
}
