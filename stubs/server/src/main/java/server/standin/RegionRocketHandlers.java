package server.standin;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The regional rocket campaign (activity/regionRocket/...). Every gift sent adds its coins to the
 * sender's region (the sender's country) rocket, to the sender's score and, for a gift sent in a
 * room, to the room's score and to the sender's part in it. The region's red packets are the
 * levels a test puts in (putRedEnvelope: id, the score that opens it, its coins and shares; id 0
 * is the ultimate one). When a gift lifts the score past a packet's level, the region's users get
 * URI_REGION_ROCKET_NOTIFY; when the top three of the user or the room board change, they get
 * URI_REGION_ROCKET_RANK_NOTIFY. Opening a packet (a detail asked for not only to look) gives the
 * user a token; the first grab with it credits the user's share (what is left divided by the
 * shares left, the last takes the rest) to the wallet, once per user; later grabs get 0 coins.
 * Each grab with the token is a hit on one of the rain's packets (customId, the packet's index): a
 * claimer's row counts the packets hit (num) and their share of the rain's packets (hitRate, percent).
 * The boards' own fuel rows (myFuleContributions) are the gifts the user (or the user's room) sent.
 * The stand-in keeps the current day only: it is the boards' one date.
 * Also activity/getRewardPackageInfoByIds: the reward packages a test puts in (putRewardPackage).
 */
public class RegionRocketHandlers implements HandlerGroup {
    /** One red packet of a region: RedEnvelopeInfo's fields, with who claimed what. */
    static final class Packet {
        final long id;
        final long targetVal;
        final long totalCoin;
        final int totalNum;
        long currentCoin;
        final Map<Long, Long> claims = new LinkedHashMap<>();
        final Map<Long, String> tokens = new HashMap<>();
        final Map<Long, Set<String>> hits = new HashMap<>();

        Packet(long id, long targetVal, long totalCoin, int totalNum) {
            this.id = id;
            this.targetVal = targetVal;
            this.totalCoin = totalCoin;
            this.totalNum = totalNum;
        }
    }

    /** One region's campaign: its score, the scores by user and by room, each room's scores by user, its packets. */
    static final class Campaign {
        long score;
        final Map<Long, Long> users = new LinkedHashMap<>();
        final Map<Long, Long> rooms = new LinkedHashMap<>();
        final Map<Long, Map<Long, Long>> roomUsers = new HashMap<>();
        final Map<Long, Packet> packets = new LinkedHashMap<>();
    }

    private static final Map<State, Map<String, Campaign>> CAMPAIGNS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<State, Map<Long, List<Map<String, Object>>>> PACKAGES = Collections.synchronizedMap(new WeakHashMap<>());

    static Campaign campaign(State state, String region) {
        return CAMPAIGNS.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(region, r -> new Campaign());
    }

    /** Puts a red packet in a region: opened when the region's score reaches targetVal, totalCoin split in totalNum shares. */
    public static void putRedEnvelope(StandInServer server, String region, long id, long targetVal, long totalCoin, int totalNum) {
        Campaign campaign = campaign(server.state, region);
        synchronized (campaign) {
            campaign.packets.put(id, new Packet(id, targetVal, totalCoin, totalNum));
        }
    }

    /** Puts a reward package (RewardPackageData items: rewardResourceType, rewardResourceName, rewardNum ...). */
    public static void putRewardPackage(StandInServer server, long packageId, List<Map<String, Object>> items) {
        PACKAGES.computeIfAbsent(server.state, s -> new ConcurrentHashMap<>()).put(packageId, new ArrayList<>(items));
    }

    static String region(State state, long uid) {
        State.User user = state.users.get(uid);
        return user == null ? "" : String.valueOf(user.profile.getOrDefault("country", ""));
    }

    /** Counts a sent gift's coins (GiftHandlers' gift/send); roomId is null for a gift sent outside a room. */
    static void onGift(Call c, Long roomId, long uid, long coins) {
        if (coins <= 0) return;
        String region = region(c.state, uid);
        Campaign campaign = campaign(c.state, region);
        List<Packet> opened = new ArrayList<>();
        boolean rankChanged;
        synchronized (campaign) {
            List<Long> topUsers = top(campaign.users, 3), topRooms = top(campaign.rooms, 3);
            long before = campaign.score;
            campaign.score += coins;
            campaign.users.merge(uid, coins, Long::sum);
            if (roomId != null && roomId != 0L) {
                campaign.rooms.merge(roomId, coins, Long::sum);
                campaign.roomUsers.computeIfAbsent(roomId, r -> new LinkedHashMap<>()).merge(uid, coins, Long::sum);
            }
            for (Packet p : campaign.packets.values()) {
                if (before < p.targetVal && campaign.score >= p.targetVal) opened.add(p);
            }
            rankChanged = !topUsers.equals(top(campaign.users, 3)) || !topRooms.equals(top(campaign.rooms, 3));
        }
        List<Long> audience = c.state.users.keySet().stream().filter(u -> region.equals(region(c.state, u))).toList();
        for (Packet p : opened) {
            Map<String, Object> notify = Map.of("region", region, "day", LocalDate.now(ZoneOffset.UTC).toString(),
                    "totalCoin", p.totalCoin, "totalNum", p.totalNum, "id", p.id, "subId", subId(),
                    "userRedEnvelopeNum", 0, "randomSec", 0, "clickSpeedNum", 0);
            audience.forEach(to -> c.server.push(to, "URI_REGION_ROCKET_NOTIFY", notify));
        }
        if (rankChanged) {
            Map<String, Object> notify;
            synchronized (campaign) {
                notify = Map.of("region", region, "day", LocalDate.now(ZoneOffset.UTC).toString(),
                        "userRankInfoList", userRanks(c.state, campaign.users, 3),
                        "talriLixInfoList", roomRanks(c.state, campaign, 3));
            }
            audience.forEach(to -> c.server.push(to, "URI_REGION_ROCKET_RANK_NOTIFY", notify));
        }
    }

    @Override
    public void register(StandInServer server) {
        server.http("activity/regionRocket/getRocketInfo", c -> {
            long me = c.requireUid();
            Campaign campaign = campaign(c.state, region(c.state, me));
            synchronized (campaign) {
                List<Map<String, Object>> infos = new ArrayList<>();
                long top = 0;
                for (Packet p : campaign.packets.values()) {
                    infos.add(detail(c, campaign, p, me, false));
                    top = Math.max(top, p.targetVal);
                }
                // the rocket's full height is its highest packet's level
                return Map.of("countdown", millisToDayEnd(), "score", campaign.score, "redEnvelopeInfos", infos,
                        "rocketScore", rocketScore(c.state, campaign), "zeroTimeStamp", top, "refreshSec", 10, "delaySec", 0);
            }
        });
        server.http("activity/regionRocket/refreshRocketVal", c -> {
            Campaign campaign = campaign(c.state, region(c.state, c.requireUid()));
            synchronized (campaign) {
                return rocketScore(c.state, campaign);
            }
        });
        server.http("activity/regionRocket/getUserRankBoard", c -> {
            long me = c.requireUid();
            Campaign campaign = campaign(c.state, region(c.state, me));
            synchronized (campaign) {
                Map<Long, Long> scores = today(c) ? campaign.users : Map.of();
                List<Map<String, Object>> list = userRanks(c.state, scores, 50);
                return Map.of("seqId", 0L, "list", list, "boardDateList", List.of(LocalDate.now(ZoneOffset.UTC).toString()),
                        "myRank", userRank(c.state, scores, me), "myFuleContributions", fuel(scores.getOrDefault(me, 0L)));
            }
        });
        server.http("activity/regionRocket/getRoomRankBoard", c -> {
            long me = c.requireUid();
            Campaign campaign = campaign(c.state, region(c.state, me));
            synchronized (campaign) {
                Map<String, Object> board = new HashMap<>(Map.of("seqId", 0L,
                        "list", today(c) ? roomRanks(c.state, campaign, 50) : List.of(),
                        "boardDateList", List.of(LocalDate.now(ZoneOffset.UTC).toString()), "myFuleContributions", List.of()));
                long myRoom = c.state.roomOf(me);
                if (myRoom != 0L && today(c)) {
                    board.put("myRank", roomRank(c.state, campaign, myRoom));
                    board.put("myFuleContributions", fuel(campaign.rooms.getOrDefault(myRoom, 0L)));
                }
                return board;
            }
        });
        server.http("activity/regionRocket/getRoomContributeRankBoard", c -> {
            long me = c.requireUid();
            long roomId = c.require("roomId");
            Campaign campaign = campaign(c.state, region(c.state, me));
            synchronized (campaign) {
                Map<Long, Long> scores = today(c) ? campaign.roomUsers.getOrDefault(roomId, Map.of()) : Map.of();
                return Map.of("seqId", 0L, "list", userRanks(c.state, scores, 50),
                        "boardDateList", List.of(LocalDate.now(ZoneOffset.UTC).toString()),
                        "myRank", userRank(c.state, scores, me), "myFuleContributions", fuel(scores.getOrDefault(me, 0L)));
            }
        });
        server.http("activity/regionRocket/getRedEnvelopeDetail", c -> {
            long me = c.requireUid();
            Campaign campaign = campaign(c.state, region(c.state, me));
            synchronized (campaign) {
                // isOwner false: the user opens the packet and gets a token to grab it with
                boolean open = "false".equals(c.string("isOwner", "false"));
                return detail(c, campaign, packet(c, campaign), me, open);
            }
        });
        server.http("activity/regionRocket/getSettlementInfo", c -> {
            long me = c.requireUid();
            Campaign campaign = campaign(c.state, region(c.state, me));
            synchronized (campaign) {
                return detail(c, campaign, packet(c, campaign), me, false);
            }
        });
        server.http("activity/regionRocket/grabRedEnvelope", c -> {
            long me = c.requireUid();
            Campaign campaign = campaign(c.state, region(c.state, me));
            long share;
            synchronized (campaign) {
                Packet p = packet(c, campaign);
                if (campaign.score < p.targetVal) throw new ApiError(506, "red packet " + p.id + " is not open");
                String token = p.tokens.get(me);
                if (token == null || !token.equals(c.string("token"))) throw new ApiError(506, "token does not match");
                if (p.claims.containsKey(me)) {
                    share = 0;
                } else {
                    int left = p.totalNum - p.claims.size();
                    if (left <= 0) throw new ApiError(911, "no share left");
                    share = left == 1 ? p.totalCoin - p.currentCoin : (p.totalCoin - p.currentCoin) / left;
                    p.currentCoin += share;
                    p.claims.put(me, share);
                }
                Set<String> hit = p.hits.computeIfAbsent(me, u -> new HashSet<>());
                hit.add(c.string("customId", String.valueOf(hit.size())));
            }
            if (share > 0) {
                Map<Long, Long> wallet = WalletHandlers.wallet(c.state).balances.computeIfAbsent(me, u -> new ConcurrentHashMap<>());
                synchronized (wallet) {
                    wallet.merge(0L, share, Long::sum);
                }
            }
            Map<String, Object> rsp = new HashMap<>(Map.of("id", c.require("id"), "token", c.string("token"), "coin", share));
            if (c.string("subId") != null) rsp.put("subId", c.require("subId"));
            if (c.string("customId") != null) rsp.put("customId", c.string("customId"));
            return rsp;
        });
        server.http("activity/getRewardPackageInfoByIds", c -> {
            Map<String, Object> found = new HashMap<>();
            Map<Long, List<Map<String, Object>>> packages = PACKAGES.computeIfAbsent(c.state, s -> new ConcurrentHashMap<>());
            for (long id : c.longs("packageIds")) {
                if (packages.containsKey(id)) found.put(String.valueOf(id), packages.get(id));
            }
            return found;
        });
    }

    private static Packet packet(Call c, Campaign campaign) {
        Packet p = campaign.packets.get(c.require("id"));
        if (p == null) throw new ApiError(506, "red packet " + c.string("id") + " does not exist");
        return p;
    }

    /** RedEnvelopeInfoRsp for the user: status 1 once the score reached it; open gives an unclaimed user a token. */
    private static Map<String, Object> detail(Call c, Campaign campaign, Packet p, long me, boolean open) {
        boolean active = campaign.score >= p.targetVal;
        Map<String, Object> d = new HashMap<>(Map.of("id", p.id, "subId", subId(), "status", active ? 1 : 0,
                "got", p.claims.containsKey(me) ? 1 : 0, "targetVal", p.targetVal, "totalCoin", p.totalCoin,
                "currentCoin", p.currentCoin, "currentNum", p.claims.size(), "totalNum", p.totalNum));
        d.put("userRedEnvelopeNum", p.totalNum);
        d.put("delaySec", 0);
        d.put("randomSec", 0);
        List<Map<String, Object>> claimers = new ArrayList<>();
        p.claims.forEach((uid, coin) -> claimers.add(claimer(c.state, p, uid, coin)));
        if (!claimers.isEmpty()) d.put("userList", claimers);
        if (p.claims.containsKey(me)) {
            d.put("self", claimer(c.state, p, me, p.claims.get(me)));
        } else if (active && open && p.claims.size() < p.totalNum) {
            String token = p.tokens.computeIfAbsent(me, u -> UUID.randomUUID().toString());
            d.put("token", token);
        }
        return d;
    }

    /** RedEnvelopeUser: the claimer, the coins claimed, the packets hit and their share of the rain's (userRedEnvelopeNum, the packet's shares). */
    private static Map<String, Object> claimer(State state, Packet p, long uid, long coin) {
        Map<String, Object> profile = state.user(uid).profile;
        int num = p.hits.getOrDefault(uid, Set.of()).size();
        return Map.of("uid", uid, "name", profile.getOrDefault("name", ""), "url", profile.getOrDefault("url", ""), "score", coin,
                "num", num, "hitRate", p.totalNum > 0 ? num * 100L / p.totalNum : 0L);
    }

    private static Map<String, Object> rocketScore(State state, Campaign campaign) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (long uid : top(campaign.users, 10)) {
            users.add(Map.of("uid", uid, "url", state.user(uid).profile.getOrDefault("url", ""), "score", campaign.users.get(uid),
                    "num", 0, "rankRate", 0, "hitRate", 0));
        }
        return Map.of("score", campaign.score, "contributionUserList", users);
    }

    /** FuelContribution rows: the gifts sent (type 3), each coin one point (incrTarget 1, incrScore 1); none before a gift. */
    private static List<Map<String, Object>> fuel(long coins) {
        return coins <= 0 ? List.of() : List.of(Map.of("type", 3, "progress", coins, "score", coins, "incrTarget", 1, "incrScore", 1));
    }

    /** UserRankInfo rows, highest score first. */
    private static List<Map<String, Object>> userRanks(State state, Map<Long, Long> scores, int limit) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long uid : top(scores, limit)) list.add(userRank(state, scores, uid));
        return list;
    }

    private static Map<String, Object> userRank(State state, Map<Long, Long> scores, long uid) {
        return Map.of("userInfo", userInfo(state, uid), "rankInfo", rankInfo(scores, uid));
    }

    private static List<Map<String, Object>> roomRanks(State state, Campaign campaign, int limit) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long roomId : top(campaign.rooms, limit)) list.add(roomRank(state, campaign, roomId));
        return list;
    }

    /** TalriLixInfo: the room, its owner, its rank and its three biggest contributors. */
    private static Map<String, Object> roomRank(State state, Campaign campaign, long roomId) {
        State.Room room = state.rooms.get(roomId);
        Map<String, Object> info = room == null ? Map.of() : room.info;
        Map<Long, Long> users = campaign.roomUsers.getOrDefault(roomId, Map.of());
        Map<String, Object> rank = new HashMap<>(Map.of("roomId", roomId,
                "roomCover", String.valueOf(info.getOrDefault("picurl", "")), "roomName", String.valueOf(info.getOrDefault("name", "")),
                "rankInfo", rankInfo(campaign.rooms, roomId),
                "roomContributeTopUser", top(users, 3).stream().map(u -> userInfo(state, u)).toList()));
        if (room != null) rank.put("roomOwnerInfo", userInfo(state, room.owner));
        return rank;
    }

    private static Map<String, Object> userInfo(State state, long uid) {
        Map<String, Object> p = state.user(uid).profile;
        return Map.of("uid", uid, "url", p.getOrDefault("url", ""), "name", p.getOrDefault("name", ""),
                "countryFlag", String.valueOf(p.getOrDefault("countryFlag", "")), "level", p.getOrDefault("level", 0),
                "svipLevel", p.getOrDefault("svipLevel", 0));
    }

    /** RankBoardRankInfo: rank 0 for one not on the board; scoreGap to the one above. */
    private static Map<String, Object> rankInfo(Map<Long, Long> scores, long id) {
        List<Long> order = top(scores, Integer.MAX_VALUE);
        int index = order.indexOf(id);
        long score = scores.getOrDefault(id, 0L);
        long gap = index > 0 ? scores.get(order.get(index - 1)) - score : 0L;
        return Map.of("rank", index + 1, "score", score, "coins", score, "packageId", 0L, "packageNum", 0L, "scoreGap", gap);
    }

    private static List<Long> top(Map<Long, Long> scores, int limit) {
        return scores.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed())
                .limit(limit).map(Map.Entry::getKey).toList();
    }

    private static boolean today(Call c) {
        String date = c.string("boardDate");
        return date == null || date.equals(LocalDate.now(ZoneOffset.UTC).toString());
    }

    private static long subId() {
        return LocalDate.now(ZoneOffset.UTC).toEpochDay();
    }

    private static long millisToDayEnd() {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        return java.time.Duration.between(now, now.toLocalDate().plusDays(1).atTime(LocalTime.MIDNIGHT).atZone(ZoneOffset.UTC)).toMillis();
    }
}
