package server.standin;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Intimacy relations (a cp, type 1, or an intimate friend, type 2): an invitation waits
 * (status 0) until the invited user accepts it (status 1) or rejects it, and either of the two
 * may dissolve a relation. user/getIntimacyInfo lists a user's relations of one status as the
 * other users' CoupleUserInfo (couples and friends); the invited user gets the push
 * INTIMACY_INVITE_NOTIFY, the other side of a dissolved relation INTIMACY_DISSOLVE_NOTIFY.
 * Anyone may guard a user once a day (user/cpProtect); user/cpProtectRankBoard ranks the guardians.
 * A cp proposes (user/inviteProposal: ring, wedding time; the other gets the push URI_CP_PROPOSAL_NOTIFY
 * and the proposal in the two's chat; user/cpProposalIm sends its card again, or a married partner's wedding
 * invitation to another user) and the other answers (user/replyProposal);
 * the relation keeps marriedStatus (0 none, 1 proposed, 2 married, 3 refused), weddingTime and
 * proposalUid, which CoupleUserInfo shows. A married cp moves the wedding to another time ahead while
 * it is still to come (user/updateCpWeddingTime); either partner sets the love house cover
 * (user/updateLoveHouseProfile), which CoupleUserInfo carries as loveHouseProfileUrl. The love house
 * themes (user/getCpRoomThemes) are the level themes of ROOM_THEMES, each locked (disable) while the
 * cp's level is below its cpLevel; a partner puts an unlocked one in use (user/updateCpRoomTheme,
 * status 1), which makes its picture the love house cover, and a picture of their own takes the
 * theme out of use. A user has MAX_FRIENDS intimate friend slots (user/getIntimacyInfo's maxFriendCount)
 * and buys one more each time for FRIEND_SLOT_PRICE coins (user/unlockedFriendPosition; 518 when the
 * coins are short). list/getHotListCpRoom answers the room the caller's cp (myCpUid) is in as
 * cpRoomInfo (none while the cp is in no room, or myCpUid is not the caller's cp); a cp who comes into a room tells the
 * other the same (URI_CP_ENTER_ROOM_NOTIFY). A ring not taken from the proposer's backpack
 * (inUserPackage false) is bought with the proposal: a ring on sale in the store costs its price
 * (goldCoins) from the proposer's coins, and the proposal is refused with 518 when they are short.
 * A wedding room (a room in the wedding seat layout, 12) has a red packet that coins fill
 * (addWeddingCoins, each add pushed to the room as CP_WEDDING_ADD_COINS_NOTIFY); its level is the
 * first of WEDDING_LEVELS not yet reached, the last once all are (activity/getCpWeddingInfo). Coins that reach
 * a level's mark start the packet's one-minute count-down (CP_WEDDING_UPGRADE_NOTIFY to the users online; the
 * wedding info's showRedPackageTime gives the seconds left to those who come in later). When its
 * count-down ends the packet opens (openWeddingRedPacket) at the highest level its coins reached: the room's
 * members, in the order they came in, take its places, each with the rewards the operator gave that level's
 * place (putWeddingRedPacketReward, none until put), pushed to them as CP_WEDDING_REWARD_NOTIFY; the
 * packet starts empty again.
 * An intimacy id is made of the two uids (inviter_invited), as the rank page reads it.
 * user/inviteCpList offers the inviter's friends (users who follow each other), or the users whose
 * short id or name is the searched toUid, as InviteCpListRes: canApplyCp while neither has a cp (else
 * the row offers to guard the user), protectVal the inviter's guard score on them.
 * Gifts sent from the love house (gift/send fromScene 33, SCENE_CP_WALL) to a user who has a cp
 * bless that couple; user/getCpBlessGiftList lists those of the user's cp relation, newest first.
 * The couple boards (rankboard/get board types 5 and 6, through RankHandlers), the weekly board
 * (activity/getCpWeeklyRankBoard) and its ferris wheel of the first five (activity/getCpFerrisWheel)
 * rank the confirmed cps by the value of the gifts their two users received (each gift wall count
 * times the catalogue price), then the older relation first: the stand-in keeps no separate intimacy or
 * weekly values, so every board and week shows the same totals, and that value is the couple's intimacy
 * (CoupleUserInfo's exp; blessValue is the value of its bless gifts). CoupleUserInfo carries the ring the
 * couple wears (ringGoodsInfo, usingRingUrl: the proposal's ring, or one put on with goods/updateCpUsingRing)
 * and, while a partner's room is in the wedding layout, that room (marryRoomId, canWeddingMicMode).
 * The reward tabs answer from operator configuration, none until put (putRankingReward,
 * putLevelReward, putActivityReward): activity/getCpRankingRewards lists the place ranges,
 * activity/getCpUserLevelRewards the couple levels (possessStatus 1 once the caller's cp has the
 * level's value, the weekly board's cpValue), activity/getCommonActivityRewardInfo the records an
 * activity (requestType) gave the caller.
 * Error codes as the app's ServerCode: 506 invalid parameter, 715 already has a cp,
 * 4056 an invitation between the two already waits for an answer.
 */
public class CoupleHandlers implements HandlerGroup {
    private static final int COUPLE = 1;
    /** rankboard/get's couple boards: the cp board and the wish board. */
    static final int CP_BOARD = 5;
    static final int WISH_BOARD = 6;
    private static final int FERRIS_WHEEL_SIZE = 5;
    private static final int MAX_FRIENDS = 3;
    /** The coins one more intimate friend slot costs (user/unlockedFriendPosition; the unlock dialog names the price). */
    private static final long FRIEND_SLOT_PRICE = 20_000;
    /** The friend slots each user unlocked beyond MAX_FRIENDS. */
    private static final Map<State, Map<Long, Integer>> FRIEND_SLOTS = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<Long, Integer> friendSlots(State state) {
        return FRIEND_SLOTS.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }
    /** A cp's level until its value (the gifts its users received) reaches a level put with putLevelReward. */
    private static final int CP_LEVEL = 1;
    /** The window a partner's online notice shows in (IntimacyOnlineNotify.index): the app's own, 2. */
    private static final int IN_APP_WINDOW = 2;
    /** The love house themes: theme id and the cp level that unlocks it; their pictures are paths on the stand-in. */
    private static final long[][] ROOM_THEMES = {{1, 1}, {2, 3}, {3, 5}};

    /** intimacy id to the relation: from (inviter), to (invited), type, status, createTime. */
    private static final Map<State, Map<String, Map<String, Object>>> RELATIONS = Collections.synchronizedMap(new WeakHashMap<>());

    static Map<String, Map<String, Object>> relations(State state) {
        return RELATIONS.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    /** Bless gifts as CpBlessGiftListRes reads them (with the cp relation's intimacyId), oldest first. */
    private static final Map<State, List<Map<String, Object>>> BLESS_GIFTS = Collections.synchronizedMap(new WeakHashMap<>());
    /** The gift/send scene of the love house's gift wall (the app's FromScene.SCENE_CP_WALL). */
    static final long CP_WALL_SCENE = 33;

    private static List<Map<String, Object>> blessGifts(State state) {
        return BLESS_GIFTS.computeIfAbsent(state, s -> new CopyOnWriteArrayList<>());
    }

    /** Keeps a gift sent from the love house to each receiver who has a cp, as a bless gift to that couple. */
    static void onBlessGift(State state, long sender, List<Long> receivers, Map<String, Object> gift, long count) {
        Map<String, Object> from = state.user(sender).profile;
        for (long to : receivers) {
            Map<String, Object> r = coupleOf(state, to);
            if (r == null) continue;
            Map<String, Object> profile = state.user(to).profile;
            Map<String, Object> row = new HashMap<>();
            row.put("id", state.nextId());
            row.put("intimacyId", r.get("id"));
            row.put("giftId", gift.get("resourceId"));
            row.put("giftName", gift.getOrDefault("name", ""));
            row.put("giftIcon", gift.getOrDefault("iconUrl", ""));
            row.put("num", count);
            row.put("value", ((Number) gift.getOrDefault("price", 0L)).longValue() * count);
            row.put("sendUid", sender);
            row.put("sendName", from.getOrDefault("name", ""));
            row.put("sendIcon", from.getOrDefault("url", ""));
            row.put("toUid", to);
            row.put("toName", profile.getOrDefault("name", ""));
            row.put("toIcon", profile.getOrDefault("url", ""));
            row.put("createTime", System.currentTimeMillis());
            blessGifts(state).add(row);
        }
    }

    /** What a day's free guard adds to the guardian's score (the guard page's toast names it). */
    private static final long GUARD_VALUE = 30;
    /** guarded uid to (guardian uid to guard score). */
    private static final Map<State, Map<Long, Map<Long, Long>>> GUARDS = Collections.synchronizedMap(new WeakHashMap<>());
    /** "guarded:guardian" to the day (UTC days since 1970) of the guardian's last free guard. */
    private static final Map<State, Map<String, Long>> GUARDED_ON = Collections.synchronizedMap(new WeakHashMap<>());

    private static long today() {
        return System.currentTimeMillis() / 86_400_000L;
    }

    private static Map<String, Object> guardRow(State state, long guardian, int rank, long score, boolean today) {
        State.User user = state.users.get(guardian);
        Map<String, Object> profile = user == null ? Map.of() : user.profile;
        Map<String, Object> row = new HashMap<>();
        row.put("uid", guardian);
        row.put("hasProtect", today);
        row.put("icon", profile.getOrDefault("url", ""));
        row.put("name", profile.getOrDefault("name", ""));
        row.put("rank", rank);
        row.put("score", score);
        row.put("userInfo", new HashMap<>(profile));
        return row;
    }

    /** The operator's rewards: place ranges, couple levels, and uid:requestType to the records given. */
    private static final class Rewards {
        final List<Map<String, Object>> ranking = Collections.synchronizedList(new ArrayList<>());
        final List<Map<String, Object>> levels = Collections.synchronizedList(new ArrayList<>());
        final Map<String, List<Map<String, Object>>> given = new ConcurrentHashMap<>();
    }

    private static final Map<State, Rewards> REWARDS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The coins each wedding red packet level stands at, levels 1 to 3. */
    static final long[] WEDDING_LEVELS = {1000, 3000, 6000};
    private static final Map<State, Map<Long, Long>> WEDDING_COINS = Collections.synchronizedMap(new WeakHashMap<>());

    private static int weddingLevel(long coins) {
        for (int i = 0; i < WEDDING_LEVELS.length; i++) if (coins < WEDDING_LEVELS[i]) return i + 1;
        return WEDDING_LEVELS.length;
    }

    /** Pays the ring [ringId]'s store price (goldCoins) from [uid]'s coins; 518 when they are short. */
    private static void payRing(State state, long uid, long ringId) {
        payCoins(state, uid, StoreHandlers.store(state).goods.stream().filter(g -> g.get("id") instanceof Number n && n.longValue() == ringId)
                .map(g -> g.get("goldCoins") instanceof Number n ? n.longValue() : 0L).findFirst().orElse(0L));
    }

    /** Takes [price] from [uid]'s coins; 518 when they are short. */
    private static void payCoins(State state, long uid, long price) {
        Map<Long, Long> coins = WalletHandlers.wallet(state).balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>());
        synchronized (coins) {
            long balance = coins.getOrDefault(0L, 0L);
            if (balance < price) throw new ApiError(518, "not enough coins");
            coins.put(0L, balance - price);
        }
    }

    /**
     * Puts coins into a room's wedding red packet and tells the room (CP_WEDDING_ADD_COINS_NOTIFY); coins that
     * reach a level's mark tell every user online (CP_WEDDING_UPGRADE_NOTIFY: the room, its owner, the level reached).
     */
    public static void addWeddingCoins(StandInServer server, long roomId, long coins) {
        long now = WEDDING_COINS.computeIfAbsent(server.state, s -> new ConcurrentHashMap<>()).merge(roomId, coins, Long::sum);
        Map<String, Object> notify = Map.of("roomid", roomId, "addValue", coins, "currValue", now, "currLevel", weddingLevel(now));
        State.Room room = server.state.rooms.get(roomId);
        if (room == null) return;
        room.members.keySet().forEach(m -> server.push(m, "CP_WEDDING_ADD_COINS_NOTIFY", notify));
        int reached = reachedLevel(now);
        if (reached > reachedLevel(now - coins)) {
            Map<String, Object> owner = server.state.user(room.owner).profile;
            Map<String, Object> upgrade = Map.of("roomid", roomId, "level", reached,
                    "name", String.valueOf(owner.getOrDefault("name", "")), "picurl", String.valueOf(owner.getOrDefault("url", "")));
            WEDDING_OPENS.computeIfAbsent(server.state, s -> new ConcurrentHashMap<>()).put(roomId, System.currentTimeMillis() + WEDDING_COUNTDOWN_MS);
            server.state.users.keySet().stream().filter(server.state::online).forEach(u -> server.push(u, "CP_WEDDING_UPGRADE_NOTIFY", upgrade));
        }
    }

    /** A wedding red packet's count-down after it reaches a level, as the app counts it; when each room's ends. */
    private static final long WEDDING_COUNTDOWN_MS = 60_000;
    private static final Map<State, Map<Long, Long>> WEDDING_OPENS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The highest wedding red packet level whose mark [coins] reach, 0 below the first. */
    private static int reachedLevel(long coins) {
        int level = 0;
        while (level < WEDDING_LEVELS.length && coins >= WEDDING_LEVELS[level]) level++;
        return level;
    }

    /** The rewards of a wedding red packet's level, by place (level:place). */
    private static final Map<State, Map<String, List<Map<String, Object>>>> WEDDING_REWARDS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The rewards of place [place] (from 1) when a wedding red packet of [level] opens. */
    public static void putWeddingRedPacketReward(StandInServer server, int level, int place, List<Map<String, Object>> rewards) {
        WEDDING_REWARDS.computeIfAbsent(server.state, s -> new ConcurrentHashMap<>()).put(level + ":" + place, rewards);
    }

    /** Opens a room's wedding red packet at the end of its count-down (CP_WEDDING_REWARD_NOTIFY to its members). */
    public static void openWeddingRedPacket(StandInServer server, long roomId) {
        State.Room room = server.state.rooms.get(roomId);
        long coins = WEDDING_COINS.computeIfAbsent(server.state, s -> new ConcurrentHashMap<>()).getOrDefault(roomId, 0L);
        int level = reachedLevel(coins);
        if (room == null || level == 0) throw new IllegalStateException("no wedding red packet to open in room " + roomId);
        WEDDING_COINS.get(server.state).remove(roomId);
        WEDDING_OPENS.computeIfAbsent(server.state, s -> new ConcurrentHashMap<>()).remove(roomId);
        Map<String, List<Map<String, Object>>> rewards = WEDDING_REWARDS.getOrDefault(server.state, Map.of());
        List<Long> members = room.members.entrySet().stream().sorted(Map.Entry.comparingByValue()).map(Map.Entry::getKey).toList();
        List<Map<String, Object>> ranks = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            Map<String, Object> profile = server.state.user(members.get(i)).profile;
            Map<String, Object> rank = new HashMap<>();
            rank.put("uid", members.get(i));
            rank.put("rank", i + 1);
            rank.put("avatar", profile.getOrDefault("url", ""));
            rank.put("name", profile.getOrDefault("name", ""));
            rank.put("rewards", rewards.get(level + ":" + (i + 1)));
            ranks.add(rank);
        }
        Map<String, Object> notify = new HashMap<>();
        notify.put("roomId", roomId);
        notify.put("level", level);
        notify.put("rankInfo", ranks);
        members.forEach(m -> server.push(m, "CP_WEDDING_REWARD_NOTIFY", notify));
    }

    /** The confirmed relations (cp or intimate friend) of uid. */
    private static List<Map<String, Object>> partnersOf(State state, long uid) {
        return relations(state).values().stream().filter(r -> ((Number) r.get("status")).intValue() == 1
                && (((Long) r.get("from")) == uid || ((Long) r.get("to")) == uid)).toList();
    }

    private static long otherOf(Map<String, Object> r, long uid) {
        return ((Long) r.get("from")) == uid ? (Long) r.get("to") : (Long) r.get("from");
    }

    /**
     * The user came online (their first socket opened): each partner is told (INTIMACY_ONLINE_NOTIFY)
     * with the user as the partner sees them and, as timestamp, the room the user is in (0 for none),
     * which the notice's go button enters.
     */
    static void onOnline(StandInServer server, long uid) {
        for (Map<String, Object> r : partnersOf(server.state, uid)) {
            long other = otherOf(r, uid);
            server.push(other, "INTIMACY_ONLINE_NOTIFY", Map.of("index", IN_APP_WINDOW, "userInfo", view(server.state, r, other),
                    "timestamp", server.state.roomOf(uid)));
        }
    }

    /** The room the cp [cp] is in, as the room list's cp entry reads it (CpRoomInfo). */
    private static Map<String, Object> cpRoomInfo(State state, State.Room room, long cp) {
        String password = (String) room.info.get("_password");
        Map<String, Object> info = new HashMap<>();
        info.put("roomId", room.roomId);
        info.put("owner", room.owner);
        info.put("name", room.info.getOrDefault("name", ""));
        info.put("picurl", room.info.getOrDefault("picurl", ""));
        info.put("userAvatarUrl", state.user(cp).profile.getOrDefault("url", ""));
        info.put("setPassword", password != null && !password.isEmpty());
        info.put("persons", room.members.size());
        return info;
    }

    /** uid came into a room (not a call's): their cp is told the room (URI_CP_ENTER_ROOM_NOTIFY), for the room list's cp entry. */
    static void onEnterRoom(StandInServer server, State.Room room, long uid) {
        Long cp = cpOf(server.state, uid);
        if (cp != null && !room.info.containsKey("_call")) server.push(cp, "URI_CP_ENTER_ROOM_NOTIFY", cpRoomInfo(server.state, room, uid));
    }

    /** uid took a seat: for each partner seated in the same room the room is told (INTIMACY_ONMIC_NOTIFY), for the seats' pair effect. */
    static void onSeated(StandInServer server, State.Room room, long uid) {
        for (Map<String, Object> r : partnersOf(server.state, uid)) {
            long other = otherOf(r, uid);
            if (room.seats.stream().noneMatch(s -> s.get("micUid") instanceof Number n && n.longValue() == other)) continue;
            Map<String, Object> notify = Map.of("uid", uid, "otherUid", other, "type", r.get("type"), "level", level(server.state, r));
            room.members.keySet().forEach(m -> server.push(m, "INTIMACY_ONMIC_NOTIFY", notify));
        }
    }

    /** The cp's level: the highest put level whose value its users' received gifts reach, else CP_LEVEL. */
    private static int level(State state, Map<String, Object> r) {
        if ((Integer) r.get("type") != COUPLE) return CP_LEVEL;
        long value = received(state, r);
        int level = CP_LEVEL;
        for (Map<String, Object> l : rewards(state).levels) {
            if (value >= (Long) l.get("value")) level = Math.max(level, (Integer) l.get("level"));
        }
        return level;
    }

    /**
     * Before gifts reach receivers: the levels of the receivers' cps now. The returned step, run once the gifts are
     * on the walls, tells both users of each cp that rose (CP_LEVEL_UP_NOTIFY) the new level, their cp and themselves;
     * as the week's value is the cp's value, the week's level task is done too (URI_CP_WEEKLY_TASK_COMPLETE_NOTIFY:
     * a text and the rewards of the levels reached now).
     */
    static Runnable watchLevels(StandInServer server, List<Long> receivers) {
        Map<Map<String, Object>, Integer> before = new java.util.IdentityHashMap<>();
        for (long uid : receivers) {
            Map<String, Object> r = coupleOf(server.state, uid);
            if (r != null) before.putIfAbsent(r, level(server.state, r));
        }
        return () -> before.forEach((r, was) -> {
            int now = level(server.state, r);
            if (now <= was) return;
            List<Object> reached = new ArrayList<>();
            for (Map<String, Object> l : rewards(server.state).levels) {
                int level = (Integer) l.get("level");
                if (level > was && level <= now) reached.addAll((List<?>) l.get("rewards"));
            }
            for (long uid : List.of((Long) r.get("from"), (Long) r.get("to"))) {
                Map<String, Object> me = server.state.user(uid).profile;
                Map<String, Object> cp = server.state.user(otherOf(r, uid)).profile;
                server.push(uid, "CP_LEVEL_UP_NOTIFY", Map.of("uid", otherOf(r, uid), "otherName", cp.getOrDefault("name", ""),
                        "level", now, "avatar", me.getOrDefault("url", ""), "name", me.getOrDefault("name", ""),
                        "otherAvatar", cp.getOrDefault("url", "")));
                server.push(uid, "URI_CP_WEEKLY_TASK_COMPLETE_NOTIFY", Map.of("content",
                        "You and " + cp.getOrDefault("name", "") + " reached couple level " + now + " this week", "rewardItems", reached));
            }
        });
    }

    /**
     * The room's owner put it in the wedding layout (12): when the owner is married (marriedStatus 2), the wedding
     * starts, and the partner and the two's fans outside the room are told (START_CP_WEEDING_NOTIFY: the room, the two).
     */
    static void onWeddingLayout(StandInServer server, State.Room room) {
        Map<String, Object> r = coupleOf(server.state, room.owner);
        if (r == null || ((Number) r.getOrDefault("marriedStatus", 0)).intValue() != 2) return;
        long cp = otherOf(r, room.owner);
        Map<String, Object> notify = Map.of("roomId", room.roomId,
                "users", List.of(server.state.user(room.owner).profile, server.state.user(cp).profile));
        java.util.Set<Long> told = new java.util.LinkedHashSet<>(List.of(cp));
        server.state.follows.forEach((fan, followed) -> {
            if (followed.contains(room.owner) || followed.contains(cp)) told.add(fan);
        });
        told.stream().filter(u -> u != room.owner && !room.members.containsKey(u)).forEach(u -> server.push(u, "START_CP_WEEDING_NOTIFY", notify));
    }

    private static Rewards rewards(State state) {
        return REWARDS.computeIfAbsent(state, s -> new Rewards());
    }

    /**
     * One reward as CpRankingReward reads it: a resource (type, id, name, picture) for duration
     * seconds, or, with duration 0, count of it.
     */
    public static Map<String, Object> reward(int type, int id, String name, String url, long duration, int count) {
        Map<String, Object> r = new HashMap<>();
        r.put("rewardResourceType", type);
        r.put("rewardResourceId", id);
        r.put("rewardResourceName", name);
        r.put("rewardResourceUrl", url);
        r.put("dynamicResourceUrl", "");
        r.put("rewardDuration", duration);
        r.put("rewardNum", count);
        r.put("num", 1L);
        r.put("goodIdLengthType", 0);
        r.put("issueToPackage", 1);
        r.put("id", id);
        r.put("probability", 0);
        r.put("packageId", 0);
        return r;
    }

    /** The rewards of the weekly ranking's places first to last (the same for a single place). */
    public static void putRankingReward(StandInServer server, int first, int last, List<Map<String, Object>> rewards) {
        rewards(server.state).ranking.add(Map.of("rank", String.valueOf(first), "totalCount", String.valueOf(last), "rewards", rewards));
    }

    /** The rewards of a couple level, which a cp reaches with value. */
    public static void putLevelReward(StandInServer server, int level, long value, List<Map<String, Object>> rewards) {
        rewards(server.state).levels.add(Map.of("level", level, "value", value, "rewards", rewards));
    }

    /** An activity (requestType) gave the user rewards now, from source; each reward is its picture and count text. */
    public static void putActivityReward(StandInServer server, long uid, int requestType, String source, List<Map<String, Object>> rewards) {
        rewards(server.state).given.computeIfAbsent(uid + ":" + requestType, k -> Collections.synchronizedList(new ArrayList<>()))
                .add(Map.of("time", System.currentTimeMillis(), "source", source, "rewards", rewards));
    }

    @Override
    public void register(StandInServer server) {
        server.http("activity/getCpWeddingInfo", c -> {
            c.requireUid();
            long roomId = c.require("roomid");
            State.Room room = c.state.rooms.get(roomId);
            if (room == null) throw new ApiError(506, "no room " + roomId);
            long coins = WEDDING_COINS.computeIfAbsent(c.state, s -> new ConcurrentHashMap<>()).getOrDefault(roomId, 0L);
            List<Map<String, Object>> levels = new ArrayList<>();
            for (int i = 0; i < WEDDING_LEVELS.length; i++) levels.add(Map.of("level", i + 1, "coins", WEDDING_LEVELS[i]));
            long left = WEDDING_OPENS.computeIfAbsent(c.state, s -> new ConcurrentHashMap<>()).getOrDefault(roomId, 0L) - System.currentTimeMillis();
            return Map.of("showRedPackageTime", left > 0 ? (int) ((left + 999) / 1000) : 0, "currLevel", weddingLevel(coins), "currValue", coins,
                    "isShow", Integer.valueOf(12).equals(room.info.get("_micLayout")), "levelInfo", levels, "rewardInfo", List.of());
        });
        server.http("user/inviteIntimacyV2", c -> {
            long uid = c.requireUid();
            long peer = c.require("uid");
            int type = (int) c.require("type");
            if (peer == uid || !c.state.users.containsKey(peer) || (type != COUPLE && type != 2)) throw new ApiError(506, "invalid invitation");
            Map<String, Map<String, Object>> all = relations(c.state);
            for (Map<String, Object> r : all.values()) {
                if (between(r, uid, peer)) throw new ApiError(4056, "an invitation or a relation already stands");
            }
            if (type == COUPLE && (hasCouple(all, uid) || hasCouple(all, peer))) throw new ApiError(715, "already has a cp");
            String id = uid + "_" + peer;
            Map<String, Object> relation = new ConcurrentHashMap<>(Map.of("id", id, "from", uid, "to", peer, "type", type, "status", 0,
                    "createTime", System.currentTimeMillis()));
            all.put(id, relation);
            c.server.push(peer, "INTIMACY_INVITE_NOTIFY", Map.of("type", type, "userInfo", view(c.state, relation, peer)));
            return null;
        });
        server.http("user/inviteCpList", c -> {
            c.requireUid();
            long from = c.require("fromUid");
            String search = c.string("toUid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.User user : c.state.users.values()) {
                long other = user.uid;
                if (other == from) continue;
                boolean found = search == null ? c.state.follows.getOrDefault(from, Set.of()).contains(other)
                        && c.state.follows.getOrDefault(other, Set.of()).contains(from)
                        : search.equals(String.valueOf(user.profile.get("sid"))) || search.equals(user.profile.get("name"));
                if (!found) continue;
                Map<String, Map<String, Object>> all = relations(c.state);
                boolean free = !hasCouple(all, from) && !hasCouple(all, other);
                Map<String, Object> row = new HashMap<>();
                row.put("uid", other);
                row.put("sid", user.profile.getOrDefault("sid", other));
                row.put("canApplyCp", free);
                row.put("country", user.profile.getOrDefault("country", ""));
                row.put("countryFlag", user.profile.getOrDefault("countryFlag", ""));
                row.put("gender", user.profile.getOrDefault("gender", 0));
                row.put("icon", user.profile.getOrDefault("url", ""));
                row.put("name", user.profile.getOrDefault("name", ""));
                row.put("online", c.state.online(other) ? 1 : 0);
                row.put("protectVal", GUARDS.computeIfAbsent(c.state, s -> new ConcurrentHashMap<>()).getOrDefault(other, Map.of()).getOrDefault(from, 0L));
                list.add(row);
            }
            return list;
        });
        server.http("user/getCpBlessGiftList", c -> {
            c.requireUid();
            Map<String, Object> r = coupleOf(c.state, c.require("uid"));
            List<Map<String, Object>> list = new ArrayList<>();
            if (r != null) blessGifts(c.state).stream().filter(g -> r.get("id").equals(g.get("intimacyId"))).forEach(g -> list.add(0, g));
            return list;
        });
        // status 0 lists the invitations the user got, 1 the user's relations; type (when given and
        // not 0) keeps one kind.
        server.http("user/getIntimacyInfo", c -> {
            c.requireUid();
            long uid = c.require("uid");
            long status = c.longOf("status") == null ? 0 : c.longOf("status");
            Long type = c.longOf("type");
            List<Map<String, Object>> couples = new ArrayList<>();
            List<Map<String, Object>> friends = new ArrayList<>();
            for (Map<String, Object> r : relations(c.state).values()) {
                boolean mine = status == 0 ? ((Long) r.get("to")) == uid : ((Long) r.get("from")) == uid || ((Long) r.get("to")) == uid;
                if (!mine || ((Number) r.get("status")).longValue() != status) continue;
                int kind = (Integer) r.get("type");
                if (type != null && type != 0 && type != kind) continue;
                (kind == COUPLE ? couples : friends).add(view(c.state, r, uid));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("couples", couples);
            data.put("friends", friends);
            data.put("maxFriendCount", MAX_FRIENDS + friendSlots(c.state).getOrDefault(uid, 0));
            return data;
        });
        // Each user's relations of one type (CoupleInfo: the pair's uids and level; the cp lines on the room's seats).
        server.http("user/getIntimacyInfoListByUid", c -> {
            c.requireUid();
            long type = c.require("type");
            Map<Long, List<Map<String, Object>>> pairs = new HashMap<>();
            for (long uid : c.longs("uids")) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> r : relations(c.state).values()) {
                    if (((Number) r.get("status")).intValue() != 1 || (Integer) r.get("type") != type) continue;
                    if (((Long) r.get("from")) != uid && ((Long) r.get("to")) != uid) continue;
                    list.add(Map.of("uid", r.get("from"), "otherUid", r.get("to"), "level", level(c.state, r)));
                }
                pairs.put(uid, list);
            }
            return pairs;
        });
        // status 1 accepts, 2 rejects; only the invited user answers.
        server.http("user/hangingIntimacy", c -> {
            long uid = c.requireUid();
            Map<String, Object> r = relations(c.state).get(c.string("id", ""));
            if (r == null || ((Long) r.get("to")) != uid || ((Number) r.get("status")).intValue() != 0) throw new ApiError(506, "no such invitation");
            if (c.require("status") == 1) {
                if ((Integer) r.get("type") == COUPLE && (hasCouple(relations(c.state), uid) || hasCouple(relations(c.state), (Long) r.get("from")))) {
                    throw new ApiError(715, "already has a cp");
                }
                r.put("status", 1);
                r.put("createTime", System.currentTimeMillis());
            } else {
                relations(c.state).remove((String) r.get("id"));
            }
            return null;
        });
        server.http("user/dissolveIntimacy", c -> {
            long uid = c.requireUid();
            Map<String, Object> r = relations(c.state).get(c.string("id", ""));
            if (r == null || (((Long) r.get("from")) != uid && ((Long) r.get("to")) != uid)) throw new ApiError(506, "no such relation");
            relations(c.state).remove((String) r.get("id"));
            long other = ((Long) r.get("from")) == uid ? (Long) r.get("to") : (Long) r.get("from");
            c.server.push(other, "INTIMACY_DISSOLVE_NOTIFY", Map.of("type", r.get("type"), "userInfo", view(c.state, r, other)));
            return null;
        });
        // Guarding (user/cpProtect): once a day for free, adding GUARD_VALUE to the guardian's score
        // on the guarded user's board; a second guard the same day is refused (544, operation limit).
        // The answer names the value added (protectValue).
        server.http("user/cpProtect", c -> {
            long uid = c.requireUid();
            long peer = c.require("peerUid");
            if (peer == uid || !c.state.users.containsKey(peer)) throw new ApiError(506, "no such user");
            Long last = GUARDED_ON.computeIfAbsent(c.state, s -> new ConcurrentHashMap<>()).put(peer + ":" + uid, today());
            if (last != null && last == today()) throw new ApiError(544, "already guarded today");
            GUARDS.computeIfAbsent(c.state, s -> new ConcurrentHashMap<>()).computeIfAbsent(peer, k -> new ConcurrentHashMap<>())
                    .merge(uid, GUARD_VALUE, Long::sum);
            return Map.of("protectValue", GUARD_VALUE);
        });
        // A user's guardians by score (the first three unless fullList), the viewer's own row
        // (rank 0 when not among them), the user, and guardOpen: the user has a cp.
        server.http("user/cpProtectRankBoard", c -> {
            long viewer = c.requireUid();
            long uid = c.require("uid");
            boolean full = Boolean.parseBoolean(c.string("fullList", "false"));
            Map<Long, Long> scores = GUARDS.computeIfAbsent(c.state, s -> new ConcurrentHashMap<>()).getOrDefault(uid, Map.of());
            List<Map.Entry<Long, Long>> ranked = new ArrayList<>(scores.entrySet());
            ranked.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            Map<String, Long> days = GUARDED_ON.computeIfAbsent(c.state, s -> new ConcurrentHashMap<>());
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> mine = guardRow(c.state, viewer, 0, 0, false);
            for (int i = 0; i < ranked.size(); i++) {
                long guardian = ranked.get(i).getKey();
                Map<String, Object> row = guardRow(c.state, guardian, i + 1, ranked.get(i).getValue(),
                        Long.valueOf(today()).equals(days.get(uid + ":" + guardian)));
                if (full || i < 3) list.add(row);
                if (guardian == viewer) mine = row;
            }
            State.User user = c.state.users.get(uid);
            Map<String, Object> data = new HashMap<>();
            data.put("list", list);
            data.put("myInfo", mine);
            data.put("userInfo", user == null ? Map.of("uid", uid) : new HashMap<>(user.profile));
            data.put("guardOpen", hasCouple(relations(c.state), uid));
            return data;
        });
        // A proposal to one's cp with a ring for a wedding time ahead: the relation's marriedStatus
        // becomes 1 (proposed) until the cp answers; accepted marries the two (2), refused is 3.
        server.http("user/inviteProposal", c -> {
            long uid = c.requireUid();
            long weddingTime = c.require("weddingTime");
            Map<String, Object> r = coupleOf(c.state, uid);
            if (r == null || c.require("uid") != (((Long) r.get("from")) == uid ? (Long) r.get("to") : (Long) r.get("from"))) throw new ApiError(506, "not your cp");
            int married = ((Number) r.getOrDefault("marriedStatus", 0)).intValue();
            if (married == 1 || married == 2 || weddingTime <= System.currentTimeMillis()) throw new ApiError(506, "no proposal now");
            if (!Boolean.parseBoolean(c.string("inUserPackage", "false"))) payRing(c.state, uid, c.require("ringId"));
            r.put("ringId", c.require("ringId"));
            r.put("weddingTime", weddingTime);
            r.put("proposalUid", uid);
            r.put("marriedStatus", 1);
            long other = ((Long) r.get("from")) == uid ? (Long) r.get("to") : (Long) r.get("from");
            c.server.push(other, "URI_CP_PROPOSAL_NOTIFY", view(c.state, r, other));
            proposalCard(c.server, r, uid, other, PROPOSAL_CARD, "");
            return null;
        });
        // A card sent into a chat (the app's CpProposalType): the proposer tells the cp of the proposal that
        // waits (1), or a married partner invites a user to the wedding (2).
        server.http("user/cpProposalIm", c -> {
            long uid = c.requireUid();
            long to = c.require("uid");
            int type = (int) c.require("type");
            Map<String, Object> r = coupleOf(c.state, uid);
            int married = r == null ? 0 : ((Number) r.getOrDefault("marriedStatus", 0)).intValue();
            boolean proposal = type == PROPOSAL_CARD && married == 1 && r.get("proposalUid").equals(uid) && between(r, uid, to);
            boolean wedding = type == WEDDING_CARD && married == 2 && to != uid && c.state.users.containsKey(to);
            if (!proposal && !wedding) throw new ApiError(506, "no card to send");
            proposalCard(c.server, r, uid, to, type, wedding ? "Wedding invitation" : "");
            return null;
        });
        server.http("user/updateCpWeddingTime", c -> {
            long now = System.currentTimeMillis();
            Map<String, Object> r = coupleOf(c.state, c.requireUid());
            long weddingTime = c.require("weddingTime");
            if (r == null || ((Number) r.getOrDefault("marriedStatus", 0)).intValue() != 2 || (Long) r.get("weddingTime") <= now
                    || weddingTime <= now) throw new ApiError(506, "no wedding to move");
            r.put("weddingTime", weddingTime);
            return null;
        });
        server.http("user/updateLoveHouseProfile", c -> {
            Map<String, Object> r = coupleOf(c.state, c.requireUid());
            if (r == null) throw new ApiError(506, "no cp");
            r.put("loveHouseProfileUrl", c.string("loveHouseProfileUrl", ""));
            r.remove("themeId");
            return null;
        });
        // The ring the couple wears (CoupleUserInfo's ringGoodsInfo, first the proposal's): a ring on sale.
        server.http("goods/updateCpUsingRing", c -> {
            Map<String, Object> r = coupleOf(c.state, c.requireUid());
            long id = c.require("id");
            if (r == null || StoreHandlers.store(c.state).goods.stream().noneMatch(g -> g.get("id") instanceof Number n && n.longValue() == id
                    && g.get("goodsType") instanceof Number t && t.longValue() == StoreHandlers.RING)) throw new ApiError(506, "no such ring to wear");
            r.put("ringId", id);
            return null;
        });
        server.http("user/getCpRoomThemes", c -> {
            Map<String, Object> r = coupleOf(c.state, c.requireUid());
            List<Map<String, Object>> themes = new ArrayList<>();
            for (long[] t : ROOM_THEMES) {
                themes.add(Map.of("themeId", t[0], "themeImg", themeImg(c, t[0]), "cpLevel", t[1],
                        "disable", r == null || level(c.state, r) < t[1], "status", r != null && Long.valueOf(t[0]).equals(r.get("themeId")) ? 1 : 0));
            }
            return themes;
        });
        // Puts an unlocked theme in use (the app sends status 1, in use) as the love house cover.
        server.http("user/updateCpRoomTheme", c -> {
            Map<String, Object> r = coupleOf(c.state, c.requireUid());
            long id = c.require("themeId");
            long[] theme = java.util.Arrays.stream(ROOM_THEMES).filter(t -> t[0] == id).findFirst().orElse(null);
            if (r == null || theme == null || level(c.state, r) < theme[1]) throw new ApiError(506, "no such theme to use");
            r.put("themeId", id);
            r.put("loveHouseProfileUrl", themeImg(c, id));
            return null;
        });
        // One more intimate friend slot for the caller, paid from the caller's coins (518 when short).
        server.http("user/unlockedFriendPosition", c -> {
            long me = c.requireUid();
            payCoins(c.state, me, FRIEND_SLOT_PRICE);
            friendSlots(c.state).merge(me, 1, Integer::sum);
            return null;
        });
        server.http("list/getHotListCpRoom", c -> {
            long me = c.requireUid();
            long cp = c.require("myCpUid");
            Map<String, Object> r = coupleOf(c.state, me);
            State.Room room = c.state.rooms.get(c.state.roomOf(cp));
            if (r == null || cp == me || !between(r, me, cp) || room == null || room.info.containsKey("_call")) return Map.of();
            return Map.of("cpRoomInfo", cpRoomInfo(c.state, room, cp));
        });
        server.http("user/replyProposal", c -> {
            long uid = c.requireUid();
            Map<String, Object> r = coupleOf(c.state, uid);
            if (r == null || ((Number) r.getOrDefault("marriedStatus", 0)).intValue() != 1 || ((Long) r.get("proposalUid")) == uid
                    || ((Long) r.get("proposalUid")) != c.require("proposalUid")) throw new ApiError(506, "no proposal to answer");
            r.put("marriedStatus", Boolean.parseBoolean(c.string("accept", "false")) ? 2 : 3);
            return null;
        });
        // The weekly board: the ranked cps (CoupleRankInfo: rank, score, cpValue, users), the caller's
        // own (its users the cp then the caller; only the caller, rank 0, without a cp) and the
        // seconds left until the week closes (Monday 00:00 UTC).
        server.http("activity/getCpWeeklyRankBoard", c -> {
            long me = c.requireUid();
            List<Map<String, Object>> ranked = rankedCouples(c.state);
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> self = null;
            for (int i = 0; i < ranked.size(); i++) {
                Map<String, Object> r = ranked.get(i);
                long score = received(c.state, r);
                long from = (Long) r.get("from");
                long to = (Long) r.get("to");
                list.add(rankInfo(i + 1, score, List.of(view(c.state, r, to), view(c.state, r, from))));
                if (from == me || to == me) {
                    self = rankInfo(i + 1, score, List.of(view(c.state, r, me), view(c.state, r, from == me ? to : from)));
                }
            }
            if (self == null) {
                State.User user = c.state.users.get(me);
                Map<String, Object> mine = new HashMap<>();
                mine.put("uid", me);
                mine.put("name", user == null ? "" : user.profile.getOrDefault("name", ""));
                mine.put("avatar", user == null ? "" : user.profile.getOrDefault("url", ""));
                mine.put("intimacyId", "");
                mine.put("userInfo", user == null ? Map.of("uid", me) : new HashMap<>(user.profile));
                self = rankInfo(0, 0, List.of(mine));
            }
            ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
            ZonedDateTime close = now.truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.next(DayOfWeek.MONDAY));
            Map<String, Object> data = new HashMap<>();
            data.put("list", list);
            data.put("selfRankInfo", self);
            data.put("timeInfo", ChronoUnit.SECONDS.between(now, close));
            return data;
        });
        // The first five cps of the weekly board, in their places (CoupleRankUser).
        server.http("activity/getCpFerrisWheel", c -> {
            c.requireUid();
            List<Map<String, Object>> ranked = rankedCouples(c.state);
            List<Map<String, Object>> wheel = new ArrayList<>();
            for (int i = 0; i < ranked.size() && i < FERRIS_WHEEL_SIZE; i++) {
                Map<String, Object> r = ranked.get(i);
                Map<String, Object> row = new HashMap<>();
                row.put("users", List.of(view(c.state, r, (Long) r.get("to")), view(c.state, r, (Long) r.get("from"))));
                row.put("intimacyId", r.get("id"));
                row.put("rank", i + 1);
                row.put("score", received(c.state, r));
                wheel.add(row);
            }
            return wheel;
        });
        server.http("activity/getCpRankingRewards", c -> {
            c.requireUid();
            List<Map<String, Object>> ranges = new ArrayList<>(rewards(c.state).ranking);
            ranges.sort(Comparator.comparing(r -> Integer.parseInt((String) r.get("rank"))));
            return ranges;
        });
        server.http("activity/getCpUserLevelRewards", c -> {
            long me = c.requireUid();
            Map<String, Object> cp = coupleOf(c.state, me);
            long value = cp == null ? -1 : received(c.state, cp);
            List<Map<String, Object>> levels = new ArrayList<>();
            for (Map<String, Object> l : rewards(c.state).levels) {
                Map<String, Object> row = new HashMap<>(l);
                row.put("possessStatus", cp != null && value >= (Long) l.get("value") ? 1 : 0);
                levels.add(row);
            }
            levels.sort(Comparator.comparing(r -> (Integer) r.get("level")));
            return levels;
        });
        // The records an activity gave the caller, the latest first.
        server.http("activity/getCommonActivityRewardInfo", c -> {
            long me = c.requireUid();
            Long type = c.longOf("requestType");
            List<Map<String, Object>> records = new ArrayList<>(rewards(c.state).given.getOrDefault(me + ":" + (type == null ? 0 : type), List.of()));
            Collections.reverse(records);
            return Map.of("records", records);
        });
    }

    /**
     * A couple board of rankboard/get (RankListRes): the ranked cps as CpRankInfo (the two users as
     * RankListItemData, the intimacy id, the ring they wear, score, gap to the cp above, rank) and the caller's own
     * (the caller first), or none without a cp.
     */
    static Map<String, Object> cpBoard(Call c, JsonObject boardInfo) {
        long me = c.requireUid();
        List<Map<String, Object>> ranked = rankedCouples(c.state);
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> mine = null;
        long above = 0;
        for (int i = 0; i < ranked.size(); i++) {
            Map<String, Object> r = ranked.get(i);
            long from = (Long) r.get("from");
            long to = (Long) r.get("to");
            long score = received(c.state, r);
            Map<String, Object> row = new HashMap<>();
            row.put("boardRankInfos", List.of(boardUser(c.state, from, score), boardUser(c.state, to, score)));
            row.put("intimacyId", r.get("id"));
            row.put("ringGoodsInfo", ring(c.state, r));
            row.put("rankScore", score);
            row.put("rankScoreGap", i == 0 ? 0 : above - score);
            row.put("scoreType", 0);
            row.put("userRank", i + 1);
            rows.add(row);
            if (from == me || to == me) {
                mine = new HashMap<>(row);
                mine.put("boardRankInfos", List.of(boardUser(c.state, me, score), boardUser(c.state, from == me ? to : from, score)));
            }
            above = score;
        }
        Map<String, Object> res = new HashMap<>();
        res.put("boardInfo", Map.of("range", boardInfo.has("range") ? boardInfo.get("range").getAsInt() : 0,
                "type", boardInfo.get("type").getAsInt(), "time", boardInfo.has("time") ? boardInfo.get("time").getAsInt() : 0));
        res.put("boardRankInfos", List.of());
        res.put("scoreType", 0);
        res.put("cpBoardRankInfos", rows);
        res.put("cpUserRankInfo", mine);
        return res;
    }

    /** The room list's cp star card (CpStarInfo): the first cp of the intimacy board, both users as CoupleUserInfo; null with none. */
    static Map<String, Object> topCpStar(State state) {
        List<Map<String, Object>> ranked = rankedCouples(state);
        if (ranked.isEmpty()) return null;
        Map<String, Object> r = ranked.get(0);
        return Map.of("users", List.of(view(state, r, (Long) r.get("to")), view(state, r, (Long) r.get("from"))));
    }

    /** The confirmed cps, by the value of the gifts their users received, then the older first. */
    private static List<Map<String, Object>> rankedCouples(State state) {
        List<Map<String, Object>> couples = new ArrayList<>();
        for (Map<String, Object> r : relations(state).values()) {
            if ((Integer) r.get("type") == COUPLE && ((Number) r.get("status")).intValue() == 1) couples.add(r);
        }
        couples.sort(Comparator.comparing((Map<String, Object> r) -> received(state, r)).reversed()
                .thenComparing(r -> ((Number) r.get("createTime")).longValue()));
        return couples;
    }

    /** What the two users of a relation received in gifts: each wall count times the gift's price. */
    private static long received(State state, Map<String, Object> r) {
        GiftHandlers.Gifts gifts = GiftHandlers.gifts(state);
        long total = 0;
        for (Object uid : List.of(r.get("from"), r.get("to"))) {
            for (Map.Entry<Long, Integer> e : gifts.walls.getOrDefault((Long) uid, Map.of()).entrySet()) {
                Map<String, Object> gift = gifts.catalogue.get(e.getKey());
                total += (gift == null ? 0L : ((Number) gift.getOrDefault("price", 0L)).longValue()) * e.getValue();
            }
        }
        return total;
    }

    private static Map<String, Object> boardUser(State state, long uid, long score) {
        State.User user = state.users.get(uid);
        Map<String, Object> row = new HashMap<>();
        row.put("uid", uid);
        row.put("rankScore", score);
        row.put("userInfo", user == null ? Map.of("uid", uid) : new HashMap<>(user.profile));
        return row;
    }

    private static Map<String, Object> rankInfo(int rank, long score, List<Map<String, Object>> users) {
        Map<String, Object> info = new HashMap<>();
        info.put("rank", rank);
        info.put("score", score);
        info.put("cpValue", score);
        info.put("loveValue", 0L);
        info.put("users", users);
        return info;
    }

    private static String themeImg(Call c, long themeId) {
        return c.server.httpUrl() + "cp_room_theme/" + themeId + ".png";
    }

    /** The uid of the user's cp (a confirmed cp relation), or null. */
    static Long cpOf(State state, long uid) {
        Map<String, Object> r = coupleOf(state, uid);
        return r == null ? null : otherOf(r, uid);
    }

    /** The user's confirmed cp relation, or null. */
    private static Map<String, Object> coupleOf(State state, long uid) {
        return relations(state).values().stream().filter(r -> (Integer) r.get("type") == COUPLE && ((Number) r.get("status")).intValue() == 1
                && (((Long) r.get("from")) == uid || ((Long) r.get("to")) == uid)).findFirst().orElse(null);
    }

    private static boolean between(Map<String, Object> r, long a, long b) {
        long from = (Long) r.get("from");
        long to = (Long) r.get("to");
        return (from == a && to == b) || (from == b && to == a);
    }

    private static boolean hasCouple(Map<String, Map<String, Object>> all, long uid) {
        return all.values().stream().anyMatch(r -> (Integer) r.get("type") == COUPLE && ((Number) r.get("status")).intValue() == 1
                && (((Long) r.get("from")) == uid || ((Long) r.get("to")) == uid));
    }

    /** The chat cards of a cp's proposal and wedding (the app's CP message subtypes 1 and 2). */
    private static final int PROPOSAL_CARD = 1;
    private static final int WEDDING_CARD = 2;

    /**
     * Writes the cp relation r's card (type 7, the subtype, WeddingInvitationContent: the proposer, the ring, the wedding
     * time, the two users) from [from] into their chat with [to]; its tap opens the proposal or wedding invitation card.
     */
    private static void proposalCard(StandInServer server, Map<String, Object> r, long from, long to, int subtype, String title) {
        Map<String, Object> ring = ring(server.state, r);
        long proposer = (Long) r.get("proposalUid");
        String content = new com.google.gson.Gson().toJson(Map.of("title", title, "content", "", "proposalUid", proposer,
                "ringUrl", ring == null ? "" : ring.getOrDefault("url", ""), "weddingTime", r.get("weddingTime"),
                "cpUserInfo", List.of(server.state.user(proposer).profile, server.state.user(otherOf(r, proposer)).profile)));
        MessageHandlers.direct(server, from, to, new com.google.gson.Gson().toJson(Map.of("type", 7, "subtype", subtype, "content", content)));
    }

    /** The ring (a good on sale) the couple of relation r wears, or null. */
    private static Map<String, Object> ring(State state, Map<String, Object> r) {
        return StoreHandlers.store(state).goods.stream()
                .filter(g -> g.get("id") instanceof Number n && r.get("ringId") instanceof Number id && n.longValue() == id.longValue()).findFirst().orElse(null);
    }

    /** The relation as the viewer sees it: the other user's CoupleUserInfo. */
    private static Map<String, Object> view(State state, Map<String, Object> r, long viewer) {
        long other = ((Long) r.get("from")) == viewer ? (Long) r.get("to") : (Long) r.get("from");
        State.User user = state.users.get(other);
        Map<String, Object> profile = user == null ? Map.of() : user.profile;
        Map<String, Object> info = new HashMap<>();
        info.put("sid", profile.getOrDefault("sid", other));
        info.put("online", state.online(other));
        info.put("intimacyId", r.get("id"));
        info.put("uid", other);
        info.put("name", profile.getOrDefault("name", ""));
        info.put("avatar", profile.getOrDefault("url", ""));
        info.put("createTime", r.get("createTime"));
        info.put("exp", received(state, r));
        info.put("level", level(state, r));
        info.put("blessValue", blessGifts(state).stream().filter(g -> r.get("id").equals(g.get("intimacyId")))
                .mapToLong(g -> ((Number) g.get("value")).longValue()).sum());
        Map<String, Object> ring = ring(state, r);
        if (ring != null) {
            info.put("ringGoodsInfo", new HashMap<>(ring));
            info.put("usingRingUrl", ring.getOrDefault("url", ""));
        }
        Long wedding = state.rooms.values().stream().filter(room -> Integer.valueOf(12).equals(room.info.get("_micLayout"))
                && ((Number) r.getOrDefault("marriedStatus", 0)).intValue() == 2 && (room.owner == (Long) r.get("from") || room.owner == (Long) r.get("to")))
                .map(room -> room.roomId).findFirst().orElse(null);
        if (wedding != null) info.put("marryRoomId", wedding);
        info.put("marriedStatus", r.getOrDefault("marriedStatus", 0));
        info.put("weddingTime", r.getOrDefault("weddingTime", 0L));
        info.put("canWeddingMicMode", wedding != null);
        info.put("loveHouseProfileUrl", r.getOrDefault("loveHouseProfileUrl", ""));
        info.put("proposalUid", r.getOrDefault("proposalUid", 0L));
        info.put("userInfo", new HashMap<>(profile));
        return info;
    }
}
