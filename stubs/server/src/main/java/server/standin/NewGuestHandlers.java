package server.standin;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The new-guest gift package (user/checkNewGuestGift): the package a test puts in with putPackage
 * (DrariToRes's fields: deeplink, goodsInfoList of previewUrl and validPeriod; none until then),
 * answered once to each user; after that, or with none, the answer holds no package. And the
 * invitations of big supporters: the users a test marks as big supporters with putBigSupporter
 * (user/showInviteRebate tells each user whether they are one) and their invite packages
 * (activity/bigRichInviteInfo: the packages to give, the ones left and the rewards in each). A big
 * supporter's invitation link (activity/getBigRichInviteUrl, for a room of theirs) is the app's own
 * link to that room with the inviter and the room as its codes, as the server's link service hands it
 * to the app; a user who opens it (activity/getNewUserInviteRewardInfo) is an invitee while the inviter
 * has packages left and the user has taken no invitation reward; the invitee takes one package
 * (activity/takeBigRichInviteReward: coin rewards, rewardResourceType 0, are paid in), and the inviter's
 * records (activity/bigRichInviteRecordList, newest first) list who took one.
 * Also the new user's on-mic gift (activity/getNewUserOnMicRewardInfo): the rewards and their coin
 * values a test puts in with putOnMicGift, answered once to each user, with showRoomId 1 also the
 * room to take a mic in (the fullest open room without a password, not a call; 0 when none is);
 * after that, or with none put in, the answer holds nothing.
 */
public class NewGuestHandlers implements HandlerGroup {
    /** What one server keeps: the package, and the users it was answered to. */
    static final class NewGuest {
        volatile Map<String, Object> giftPackage;
        final Set<Long> given = ConcurrentHashMap.newKeySet();
        final Map<Long, Map<String, Object>> bigSupporters = new ConcurrentHashMap<>();
        volatile Map<String, Object> onMicGift;
        final Set<Long> onMicGiven = ConcurrentHashMap.newKeySet();
        final Map<Long, Long> invitedBy = new ConcurrentHashMap<>();
        final Map<Long, List<Map<String, Object>>> inviteRecords = new ConcurrentHashMap<>();
    }

    /** The app's own links (scheme://host, as its manifest and router name them). */
    static final String APP_LINK = "weparty://wayak";

    private static final Map<State, NewGuest> NEW_GUESTS = Collections.synchronizedMap(new WeakHashMap<>());

    static NewGuest newGuest(State state) {
        return NEW_GUESTS.computeIfAbsent(state, s -> new NewGuest());
    }

    public static void putPackage(StandInServer server, Map<String, Object> giftPackage) {
        newGuest(server.state).giftPackage = new HashMap<>(giftPackage);
    }

    /** Marks [uid] as a big supporter who may give [packageNum] invite packages, each with [rewards] (RewardDetailData items). */
    public static void putBigSupporter(StandInServer server, long uid, int packageNum, List<Map<String, Object>> rewards) {
        newGuest(server.state).bigSupporters.put(uid, new HashMap<>(Map.of("packageNum", packageNum,
                "remainingPackageNum", packageNum, "refreshTime", 0, "rewards", rewards)));
    }

    /** The on-mic gift: [rewards] (RewardDetailData items) and [giftCoins], each reward's coin value. */
    public static void putOnMicGift(StandInServer server, List<Map<String, Object>> rewards, List<Integer> giftCoins) {
        newGuest(server.state).onMicGift = Map.of("rewards", rewards, "giftCoins", giftCoins);
    }

    @Override
    public void register(StandInServer server) {
        server.http("activity/getNewUserOnMicRewardInfo", c -> {
            NewGuest newGuest = newGuest(c.state);
            Map<String, Object> gift = newGuest.onMicGift;
            if (gift == null || !newGuest.onMicGiven.add(c.requireUid())) return null;
            long roomId = !Long.valueOf(1).equals(c.longOf("showRoomId")) ? 0L : c.state.rooms.values().stream()
                    .filter(r -> !r.members.isEmpty() && !r.info.containsKey("_call") && !Boolean.TRUE.equals(r.info.get("setPassword")))
                    .max(java.util.Comparator.comparingInt(r -> r.members.size())).map(r -> r.roomId).orElse(0L);
            Map<String, Object> res = new HashMap<>(gift);
            res.put("roomId", roomId);
            return res;
        });
        server.http("user/checkNewGuestGift", c -> {
            long uid = c.requireUid();
            NewGuest newGuest = newGuest(c.state);
            Map<String, Object> giftPackage = newGuest.giftPackage;
            return giftPackage != null && newGuest.given.add(uid) ? giftPackage : null;
        });
        server.http("user/showInviteRebate", c -> Map.of("show", true,
                "bigRich", newGuest(c.state).bigSupporters.containsKey(c.requireUid())));
        server.http("activity/bigRichInviteInfo", c -> {
            Map<String, Object> info = newGuest(c.state).bigSupporters.get(c.requireUid());
            if (info == null) throw new ApiError(506, "not a big supporter");
            return info;
        });
        server.http("activity/getBigRichInviteUrl", c -> {
            long uid = c.requireUid();
            State.Room room = c.state.rooms.get(c.require("roomid"));
            if (!newGuest(c.state).bigSupporters.containsKey(uid)) throw new ApiError(506, "not a big supporter");
            if (room == null || room.owner != uid) throw new ApiError(502, "not the caller's room");
            return Map.of("url", APP_LINK + "/room?extra_invite_uid_code=" + uid + "&extra_invite_room_id_code=" + room.roomId);
        });
        server.http("activity/getNewUserInviteRewardInfo", c -> {
            long uid = c.requireUid();
            NewGuest newGuest = newGuest(c.state);
            long inviter = c.require("inviter");
            State.Room room = c.state.rooms.get(c.require("roomid"));
            if (room == null || room.owner != inviter) throw new ApiError(502, "no such invitation");
            Map<String, Object> info = newGuest.bigSupporters.getOrDefault(inviter, Map.of());
            boolean invitee;
            synchronized (newGuest) {
                invitee = uid != inviter && ((Number) info.getOrDefault("remainingPackageNum", 0)).intValue() > 0
                        && newGuest.inviteRecords.values().stream().flatMap(List::stream).noneMatch(r -> r.get("uid").equals(uid));
                if (invitee) newGuest.invitedBy.put(uid, inviter); else newGuest.invitedBy.remove(uid);
            }
            return Map.of("uid", inviter, "roomId", room.roomId, "rewards", info.getOrDefault("rewards", List.of()), "isInvitee", invitee);
        });
        server.http("activity/takeBigRichInviteReward", c -> {
            long uid = c.requireUid();
            NewGuest newGuest = newGuest(c.state);
            List<?> rewards;
            synchronized (newGuest) {
                Long inviter = newGuest.invitedBy.remove(uid);
                Map<String, Object> info = inviter == null ? null : newGuest.bigSupporters.get(inviter);
                int left = info == null ? 0 : ((Number) info.get("remainingPackageNum")).intValue();
                if (left <= 0) throw new ApiError(502, "no invitation reward to take");
                info.put("remainingPackageNum", left - 1);
                Map<String, Object> profile = c.state.user(uid).profile;
                newGuest.inviteRecords.computeIfAbsent(inviter, i -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(0, Map.of("uid", uid,
                        "name", profile.getOrDefault("name", ""), "avatar", profile.getOrDefault("url", ""), "ts", System.currentTimeMillis()));
                rewards = (List<?>) info.get("rewards");
            }
            for (Object reward : rewards) {
                Map<?, ?> r = (Map<?, ?>) reward;
                if (((Number) r.get("rewardResourceType")).intValue() == 0) {
                    WalletHandlers.wallet(c.state).balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>())
                            .merge(0L, ((Number) r.get("rewardNum")).longValue(), Long::sum);
                }
            }
            return true;
        });
        server.http("activity/bigRichInviteRecordList", c ->
                newGuest(c.state).inviteRecords.getOrDefault(c.requireUid(), List.of()));
    }
}
