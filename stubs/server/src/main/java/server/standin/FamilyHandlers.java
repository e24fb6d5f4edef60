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
 * Families: the ones users created (FamilyInfo's fields), who is in which (one family a user),
 * joining (a family that reviews joins keeps the application and answers no family), the owner's
 * (or an admin's) list of applications and their review (agreed, the applicant joins), leaving
 * (a join and a member's leaving write their tips into the family group chat),
 * a member's edits of the family,
 * the member list, the owner's (or an admin's) removal of a member and the owner's choice of admins,
 * the gifts of a user's first family, the family pages' lookups, and a member's
 * invitations to friends (users one follows who follow back) who are in no family, the members'
 * contribution board, the family boards, the season config and the season medals a test gives. Error codes as the app's ServerCode: 506 invalid parameter,
 * 531 no such family, 721 already in a family, 723 the name is taken.
 */
public class FamilyHandlers implements HandlerGroup {
    static final class Families {
        final Map<Long, Map<String, Object>> byId = new ConcurrentHashMap<>();
        /** uid to the family the user is in. */
        final Map<Long, Long> memberOf = new ConcurrentHashMap<>();
        /** family id to the applications to join a reviewing family (FamilyJoinApply: id, uid, status 0 to handle, 1 agreed, 2 rejected). */
        final Map<Long, List<Map<String, Object>>> applications = new ConcurrentHashMap<>();
        final java.util.concurrent.atomic.AtomicInteger applicationIds = new java.util.concurrent.atomic.AtomicInteger();
        /** family id to the uids its members invited. */
        final Map<Long, Set<Long>> invitations = new ConcurrentHashMap<>();
        /** The gifts of a user's first family (JoinFamilyRewardInfo: name, img); none until set. */
        final List<Map<String, Object>> joinRewards = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Users who were ever in a family (created or joined one). */
        final Set<Long> everJoined = ConcurrentHashMap.newKeySet();
        /** family id to the season medals it won (FamilyMedal: url, seasonId, ranking, dynamicUrl). */
        final Map<Long, List<Map<String, Object>>> medals = new ConcurrentHashMap<>();
    }

    /** Adds a gift of joining a first family, as the operators would configure it. */
    public static void putJoinReward(StandInServer server, String name, String img) {
        families(server.state).joinRewards.add(Map.of("name", name, "img", img));
    }

    /** Gives the family the medal of a season's place, as a season's end would (the stand-in ends no seasons). */
    public static void putMedal(StandInServer server, long familyId, int season, int ranking, String url, String dynamicUrl) {
        families(server.state).medals.computeIfAbsent(familyId, id -> new java.util.concurrent.CopyOnWriteArrayList<>())
                .add(Map.of("url", url, "seasonId", season, "ranking", ranking, "dynamicUrl", dynamicUrl));
    }

    /**
     * Writes the family each user is in into their profile as familyInfo, with their role in it
     * (isFamilyOwner, isFamilyAdmin), and takes both out of the others'.
     */
    static void syncProfiles(State state) {
        Families f = families(state);
        for (State.User user : state.users.values()) {
            Map<String, Object> info = userFamilyInfo(state, user.uid);
            if (info == null) user.profile.remove("familyInfo");
            else user.profile.put("familyInfo", info);
            Map<String, Object> family = info == null ? null : f.byId.get(f.memberOf.get(user.uid));
            user.profile.put("isFamilyOwner", family != null && ((Number) family.get("uid")).longValue() == user.uid);
            user.profile.put("isFamilyAdmin", family != null && ((List<?>) family.get("adminList")).contains(user.uid));
        }
    }

    /** The family uid is in as a profile carries it (UserFamilyInfo), null when none. */
    private static Map<String, Object> userFamilyInfo(State state, long uid) {
        Families f = families(state);
        Long id = f.memberOf.get(uid);
        Map<String, Object> family = id == null ? null : f.byId.get(id);
        if (family == null) return null;
        return Map.of("familyId", id, "uid", family.get("uid"), "name", family.get("name"), "coverUrl", family.get("coverUrl"),
                "memberNum", f.memberOf.values().stream().filter(id::equals).count(), "memberLimit", family.get("memberNumLimit"),
                "tag", family.get("tag"), "familyLevel", family.get("familyLevel"));
    }

    private static final int ADMIN_LIMIT = 3;

    private static final Map<State, Families> FAMILIES = Collections.synchronizedMap(new WeakHashMap<>());

    static Families families(State state) {
        return FAMILIES.computeIfAbsent(state, s -> new Families());
    }

    @Override
    public void register(StandInServer server) {
        // The rule for creating a family, as createFamily keeps it: no coins and no user level needed.
        server.http("family/getFamilyRule", c -> Map.of("coins", 0L, "level", 0));
        server.http("family/createFamily", c -> {
            long uid = c.requireUid();
            Families f = families(c.state);
            String name = c.string("name", "").trim();
            if (name.isEmpty()) throw new ApiError(506, "the family needs a name");
            if (f.memberOf.containsKey(uid)) throw new ApiError(721, "already in a family");
            if (f.byId.values().stream().anyMatch(x -> name.equals(x.get("name")))) throw new ApiError(723, "name taken");
            long id = c.state.nextId();
            Map<String, Object> family = new ConcurrentHashMap<>();
            family.put("id", id);
            family.put("uid", uid);
            family.put("name", name);
            family.put("coverUrl", c.string("coverUrl", ""));
            family.put("declaration", c.string("declaration", ""));
            family.put("tag", c.string("tag", ""));
            family.put("joinMode", c.longOf("joinMode") == null ? 0L : c.longOf("joinMode"));
            family.put("levelLimit", c.longOf("levelLimit") == null ? 0L : c.longOf("levelLimit"));
            family.put("memberNumLimit", 50);
            family.put("familyLevel", 1);
            family.put("adminList", new ArrayList<Long>());
            f.byId.put(id, family);
            f.memberOf.put(uid, id);
            f.everJoined.add(uid);
            syncProfiles(c.state);
            return view(c.state, id, uid);
        });
        // The caller's family takes the fields the request carries (the family home offers editing
        // to its members); the announcement page's AnnouncementInfo sets the declaration.
        server.http("family/updateFamily", c -> {
            long uid = c.requireUid();
            Families f = families(c.state);
            Long id = f.memberOf.get(uid);
            if (id == null) throw new ApiError(531, "not in a family");
            Map<String, Object> family = f.byId.get(id);
            String name = c.string("name");
            if (name != null && f.byId.values().stream().anyMatch(x -> x != family && name.trim().equals(x.get("name")))) throw new ApiError(723, "name taken");
            if (name != null && !name.trim().isEmpty()) family.put("name", name.trim());
            for (String key : List.of("coverUrl", "declaration", "tag")) if (c.string(key) != null) family.put(key, c.string(key));
            for (String key : List.of("joinMode", "levelLimit")) if (c.longOf(key) != null) family.put(key, c.longOf(key));
            if (c.params.get("announcement") instanceof com.google.gson.JsonObject a && a.has("content")) family.put("declaration", a.get("content").getAsString());
            syncProfiles(c.state);
            return view(c.state, id, uid);
        });
        // By familyId, or the family of toUid (the caller's own when neither is given).
        server.http("family/getUserFamilyInfo", c -> {
            long uid = c.requireUid();
            return view(c.state, familyOf(c, uid), uid);
        });
        // The family, its place and score on the family board (rank, exp) and the board's first three
        // (the stand-in's boards are totals only, so the day's, week's and month's are the same); its
        // familyLevelInfo is that score against what the next level needs (the user levels' rule).
        server.http("family/getFamilyInfoDetail", c -> {
            long uid = c.requireUid();
            long id = familyOf(c, uid);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> rows = (List<Map<String, Object>>) ((Map<String, Object>) board(c)).get("rankInfoList");
            Map<String, Object> row = rows.stream().filter(r -> (Long) r.get("familyId") == id).findFirst().orElse(Map.of());
            List<Map<String, Object>> top = rows.subList(0, Math.min(3, rows.size()));
            Map<String, Object> info = view(c.state, id, uid);
            info.put("familyLevelInfo", Map.of("score", row.getOrDefault("rankScore", 0L),
                    "nextScore", LevelHandlers.need(((Number) info.get("familyLevel")).intValue())));
            return Map.of("familyInfo", info, "rank", row.getOrDefault("ranking", 0), "exp", row.getOrDefault("rankScore", 0L),
                    "dayRankList", top, "weekRankList", top, "monthRankList", top);
        });
        // The family's season stars (CpStar): its members who sent (type 1) and received (2) gifts of the
        // most coins, and whose rooms got the most (3), as the gifter, star and party boards count them;
        // none of a kind while no member scores.
        server.http("family/getFamilyStar", c -> {
            c.requireUid();
            long id = c.require("familyId");
            Families f = families(c.state);
            List<Map<String, Object>> stars = new ArrayList<>();
            int[][] kinds = {{1, RankHandlers.GIFTER_BOARD}, {2, RankHandlers.STAR_BOARD}, {3, RankHandlers.PARTY_BOARD}};
            for (int[] kind : kinds) {
                Map<Long, Long> scores = RankHandlers.boardScores(c.state, kind[1]);
                f.memberOf.entrySet().stream().filter(e -> e.getValue() == id && scores.getOrDefault(e.getKey(), 0L) > 0)
                        .max(java.util.Comparator.comparing(e -> scores.get(e.getKey()))).ifPresent(e -> {
                            Map<String, Object> profile = c.state.user(e.getKey()).profile;
                            stars.add(Map.of("uid", e.getKey(), "name", profile.getOrDefault("name", ""), "avatarUrl", profile.getOrDefault("url", ""),
                                    "score", scores.get(e.getKey()), "type", kind[0]));
                        });
            }
            return stars;
        });
        // type 1 joins, 2 leaves.
        server.http("family/joinLeaveFamily", c -> {
            long uid = c.requireUid();
            Families f = families(c.state);
            long id = c.require("id");
            Map<String, Object> family = f.byId.get(id);
            if (family == null) throw new ApiError(531, "family " + id + " does not exist");
            if (c.require("type") == 2) {
                if (!Long.valueOf(id).equals(f.memberOf.get(uid))) throw new ApiError(506, "not in family " + id);
                f.memberOf.remove(uid);
                if (((Number) family.get("uid")).longValue() == uid) {
                    f.byId.remove(id);
                    f.memberOf.values().removeIf(v -> v == id);
                } else {
                    MessageHandlers.familyTip(c.server, id, uid, MessageHandlers.LEAVE_TIP);
                }
                syncProfiles(c.state);
                return null;
            }
            if (f.memberOf.containsKey(uid)) throw new ApiError(721, "already in a family");
            // A friend a member invited joins without review, once.
            Long inviter = c.longOf("inviter");
            boolean invited = inviter != null && Long.valueOf(id).equals(f.memberOf.get(inviter))
                    && f.invitations.containsKey(id) && f.invitations.get(id).remove(uid);
            if (!invited && ((Number) family.get("joinMode")).longValue() != 0L) {
                List<Map<String, Object>> applied = f.applications.computeIfAbsent(id, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
                if (applied.stream().noneMatch(a -> (long) a.get("uid") == uid && (int) a.get("status") == 0)) {
                    applied.add(new ConcurrentHashMap<>(Map.of("id", f.applicationIds.incrementAndGet(), "uid", uid, "status", 0)));
                }
                return null;
            }
            f.memberOf.put(uid, id);
            f.everJoined.add(uid);
            syncProfiles(c.state);
            MessageHandlers.familyTip(c.server, id, uid, MessageHandlers.JOIN_TIP);
            return view(c.state, id, uid);
        });
        // The gifts of joining a first family: the configured ones for a user who was never in a
        // family, none for anyone else.
        server.http("family/firstJoinFamilyReward", c -> {
            long uid = c.requireUid();
            Families f = families(c.state);
            long id = c.require("familyId");
            if (!f.byId.containsKey(id)) throw new ApiError(531, "family " + id + " does not exist");
            return f.everJoined.contains(uid) ? List.of() : new ArrayList<>(f.joinRewards);
        });
        // The members' profiles (with their role in the family and whether the caller follows
        // them), the admins and how many admins a family may have.
        server.http("family/getFamilyMemberListV2", c -> {
            long caller = c.requireUid();
            Families f = families(c.state);
            long id = c.require("familyId");
            Map<String, Object> family = f.byId.get(id);
            if (family == null) throw new ApiError(531, "family " + id + " does not exist");
            @SuppressWarnings("unchecked")
            List<Long> admins = (List<Long>) family.get("adminList");
            Set<Long> followed = c.state.follows.getOrDefault(caller, Set.of());
            List<Map<String, Object>> members = new ArrayList<>();
            f.memberOf.forEach((uid, in) -> {
                if (in != id) return;
                Map<String, Object> member = new HashMap<>(c.state.user(uid).profile);
                member.put("isFamilyOwner", ((Number) family.get("uid")).longValue() == uid);
                member.put("isFamilyAdmin", admins.contains(uid));
                member.put("isFollow", followed.contains(uid));
                members.add(member);
            });
            return Map.of("members", members, "adminUids", family.get("adminList"), "selectLimit", ADMIN_LIMIT);
        });
        // A contribution board of the family's members, best first: a member's contribution is the
        // value of the gifts the member received (gift wall count times catalogue price), as the
        // star board counts it; the stand-in keeps totals only, so every board type shows the same.
        server.http("family/getFamilyMembers", c -> {
            c.requireUid();
            Families f = families(c.state);
            long id = c.require("familyId");
            if (!f.byId.containsKey(id)) throw new ApiError(531, "family " + id + " does not exist");
            Map<Long, Long> scores = new HashMap<>();
            f.memberOf.forEach((uid, in) -> {
                if (in == id) scores.put(uid, contribution(c.state, uid));
            });
            List<Long> order = new ArrayList<>(scores.keySet());
            order.sort((a, b) -> scores.get(a).equals(scores.get(b)) ? Long.compare(a, b) : Long.compare(scores.get(b), scores.get(a)));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (long uid : order) {
                Map<String, Object> profile = c.state.user(uid).profile;
                Map<String, Object> row = new HashMap<>();
                row.put("uid", uid);
                row.put("name", profile.getOrDefault("name", ""));
                row.put("avatar", profile.getOrDefault("url", ""));
                row.put("ranking", rows.size() + 1);
                row.put("rankScore", scores.get(uid));
                rows.add(row);
            }
            return rows;
        });
        // The family boards (daily and season through getSeasonRankBoard, weekly): every family,
        // best first, by the sum of its members' contributions; the caller's family (or the asked
        // one) as familyRankInfo. Totals only, so every board and date shows the same order.
        server.http("family/getSeasonRankBoard", FamilyHandlers::board);
        server.http("family/getWeeklyRankBoard", FamilyHandlers::board);
        // The season config: the stand-in runs one season, which began on the first of this month
        // (UTC); it configures no season rewards.
        server.http("family/getSeasonConfig", c -> {
            c.requireUid();
            java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
            long start = today.withDayOfMonth(1).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
            return Map.of("season", 1, "date", start, "seasons", List.of(Map.of("rewards", List.of())));
        });
        // The weekly reward config: the families in board order (their owner, their score) and the
        // caller's family's members by their contribution, as the reward list's points page shows
        // them; like the season, the stand-in configures no reward packages.
        server.http("family/getWeeklyConfig", c -> {
            long uid = c.requireUid();
            Families f = families(c.state);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> rows = (List<Map<String, Object>>) ((Map<String, Object>) board(c)).get("rankInfoList");
            List<Map<String, Object>> familyRewards = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                long owner = ((Number) f.byId.get((Long) row.get("familyId")).get("uid")).longValue();
                familyRewards.add(rewardRow(owner, String.valueOf(row.get("name")), String.valueOf(row.get("coverUrl")),
                    ((Number) row.get("rankScore")).longValue(), familyRewards.size() + 1));
            }
            List<Long> members = new ArrayList<>();
            Long mine = f.memberOf.get(uid);
            f.memberOf.forEach((member, id) -> { if (id.equals(mine)) members.add(member); });
            members.sort((x, y) -> Long.compare(contribution(c.state, y), contribution(c.state, x)));
            List<Map<String, Object>> userRewards = new ArrayList<>();
            for (long member : members) {
                Map<String, Object> profile = c.state.user(member).profile;
                userRewards.add(rewardRow(member, String.valueOf(profile.getOrDefault("name", "")), String.valueOf(profile.getOrDefault("url", "")),
                    contribution(c.state, member), userRewards.size() + 1));
            }
            Map<String, Object> res = new HashMap<>();
            res.put("familyRewardInfo", familyRewards);
            res.put("userRewardInfo", userRewards);
            res.put("detailList", List.of());
            res.put("contributeExpThreshold", 0);
            return res;
        });
        // The owner takes a member out of the family; an admin, a member who is neither owner nor admin.
        // The member is told (FAMILY_MEMBER_REMOVE_NOTIFY: the family).
        server.http("family/removeMember/{memberUid}", c -> {
            long uid = c.requireUid();
            Families f = families(c.state);
            long member = c.require("memberUid");
            Long id = f.memberOf.get(uid);
            if (id == null) throw new ApiError(506, "not in a family");
            long owner = ((Number) f.byId.get(id).get("uid")).longValue();
            @SuppressWarnings("unchecked")
            List<Long> admins = (List<Long>) f.byId.get(id).get("adminList");
            if (owner != uid && !(admins.contains(uid) && member != owner && !admins.contains(member))) throw new ApiError(506, "may not remove " + member);
            if (member == uid || !id.equals(f.memberOf.get(member))) throw new ApiError(506, member + " is not a member");
            f.memberOf.remove(member);
            f.byId.get(id).put("adminList", new ArrayList<>(admins.stream().filter(a -> a != member).toList()));
            syncProfiles(c.state);
            c.server.push(member, "FAMILY_MEMBER_REMOVE_NOTIFY", Map.of("familyId", id));
            return null;
        });
        // The owner names the admins: addAdminList become admins, addMemberList plain members
        // again; members only, the owner left out, at most ADMIN_LIMIT admins.
        server.http("family/updateFamilyMemberRole", c -> {
            long uid = c.requireUid();
            Families f = families(c.state);
            Long id = f.memberOf.get(uid);
            if (id == null || ((Number) f.byId.get(id).get("uid")).longValue() != uid) throw new ApiError(506, "not a family owner");
            @SuppressWarnings("unchecked")
            List<Long> admins = (List<Long>) f.byId.get(id).get("adminList");
            List<Long> next = new ArrayList<>(admins);
            next.removeAll(c.longs("addMemberList"));
            for (long admin : c.longs("addAdminList")) {
                if (admin == uid || !id.equals(f.memberOf.get(admin))) throw new ApiError(506, admin + " is not a member");
                if (!next.contains(admin)) next.add(admin);
            }
            if (next.size() > ADMIN_LIMIT) throw new ApiError(506, "at most " + ADMIN_LIMIT + " admins");
            f.byId.get(id).put("adminList", next);
            syncProfiles(c.state);
            return null;
        });
        server.http("family/getApplyJoinFamilyNum", c -> {
            long uid = c.requireUid();
            Long id = families(c.state).memberOf.get(uid);
            return id == null ? 0 : families(c.state).applications.getOrDefault(id, List.of()).stream().filter(a -> (int) a.get("status") == 0).count();
        });
        // The applications to the caller's family, newest first, a page at a time; its owner and admins only.
        server.http("family/getApplyJoinFamilyRecords", c -> {
            long id = reviewerFamily(c);
            List<Map<String, Object>> all = new ArrayList<>(families(c.state).applications.getOrDefault(id, List.of()));
            Collections.reverse(all);
            int size = (int) Math.max(1, c.longOf("pageSize") == null ? 20 : c.longOf("pageSize"));
            int from = (int) Math.min(all.size(), (Math.max(1, c.require("currentPage")) - 1) * size);
            return Map.of("list", all.subList(from, Math.min(all.size(), from + size)));
        });
        // The owner or an admin answers an application still to handle: status 1 agrees (the
        // applicant joins, unless already in a family: 721), 2 rejects.
        server.http("family/adminReview", c -> {
            long id = reviewerFamily(c);
            Families f = families(c.state);
            long status = c.require("status");
            long appId = c.require("id");
            Map<String, Object> application = f.applications.getOrDefault(id, List.of()).stream()
                    .filter(a -> (int) a.get("id") == appId && (int) a.get("status") == 0).findFirst()
                    .orElseThrow(() -> new ApiError(506, "no application " + appId + " to handle"));
            if (status != 1 && status != 2) throw new ApiError(506, "status " + status);
            long applicant = (long) application.get("uid");
            if (status == 1) {
                if (f.memberOf.containsKey(applicant)) throw new ApiError(721, "already in a family");
                f.memberOf.put(applicant, id);
                f.everJoined.add(applicant);
                syncProfiles(c.state);
                MessageHandlers.familyTip(c.server, id, applicant, MessageHandlers.JOIN_TIP);
            }
            application.put("status", (int) status);
            return null;
        });
        // The caller's friends who are in no family, as profiles.
        server.http("family/getFriendsNotInFamily", c -> {
            long uid = c.requireUid();
            Families f = families(c.state);
            List<Map<String, Object>> friends = new ArrayList<>();
            for (long other : c.state.follows.getOrDefault(uid, Set.of())) {
                if (areFriends(c.state, uid, other) && !f.memberOf.containsKey(other)) {
                    friends.add(new HashMap<>(c.state.user(other).profile));
                }
            }
            return friends;
        });
        // A member invites a friend who is in no family into the member's family.
        server.http("family/inviteFriends", c -> {
            long uid = c.requireUid();
            Families f = families(c.state);
            long id = c.require("familyId");
            long invitee = c.require("inviteeUid");
            if (!Long.valueOf(id).equals(f.memberOf.get(uid))) throw new ApiError(506, "not in family " + id);
            if (!areFriends(c.state, uid, invitee)) throw new ApiError(506, invitee + " is not a friend");
            if (f.memberOf.containsKey(invitee)) throw new ApiError(721, "already in a family");
            f.invitations.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(invitee);
            // The invitee gets the invite in the two's chat (type 8, subtype 1, FamilyContent: the family, the inviter).
            String content = new com.google.gson.Gson().toJson(Map.of("familyId", id, "userInfo", c.state.user(uid).profile));
            MessageHandlers.direct(c.server, uid, invitee, new com.google.gson.Gson().toJson(Map.of("type", 8, "subtype", 1, "content", content)));
            return null;
        });
    }

    /** One row of the weekly reward config: who, their score (coins) and place, no reward package. */
    private static Map<String, Object> rewardRow(long uid, String name, String avatar, long coins, int rank) {
        Map<String, Object> row = new HashMap<>();
        row.put("uid", uid);
        row.put("name", name);
        row.put("avatar", avatar);
        row.put("coins", coins);
        row.put("rank", rank);
        row.put("packageId", 0L);
        row.put("rewards", List.of());
        return row;
    }

    /** The value of the gifts uid received (gift wall count times catalogue price). */
    private static long contribution(State state, long uid) {
        GiftHandlers.Gifts gifts = GiftHandlers.gifts(state);
        long score = 0L;
        for (Map.Entry<Long, Integer> e : gifts.walls.getOrDefault(uid, Map.of()).entrySet()) {
            Map<String, Object> gift = gifts.catalogue.get(e.getKey());
            score += (gift == null ? 0L : ((Number) gift.getOrDefault("price", 0L)).longValue()) * e.getValue();
        }
        return score;
    }

    static Object board(Call c) {
        long uid = c.requireUid();
        Families f = families(c.state);
        Map<Long, Long> scores = new HashMap<>();
        Map<Long, List<Map<String, Object>>> members = new HashMap<>();
        f.byId.keySet().forEach(id -> scores.put(id, 0L));
        f.memberOf.forEach((member, id) -> {
            if (!scores.containsKey(id)) return;
            scores.merge(id, contribution(c.state, member), Long::sum);
            members.computeIfAbsent(id, k -> new ArrayList<>()).add(c.state.user(member).profile);
        });
        List<Long> order = new ArrayList<>(scores.keySet());
        order.sort((x, y) -> scores.get(x).equals(scores.get(y)) ? Long.compare(x, y) : Long.compare(scores.get(y), scores.get(x)));
        Long asked = c.longOf("familyId");
        Long mine = asked != null && asked != 0L ? asked : f.memberOf.get(uid);
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> myRow = null;
        for (long id : order) {
            Map<String, Object> family = f.byId.get(id);
            Map<String, Object> row = new HashMap<>();
            row.put("familyId", id);
            row.put("ranking", rows.size() + 1);
            row.put("rankScore", scores.get(id));
            row.put("name", family.get("name"));
            row.put("coverUrl", family.getOrDefault("coverUrl", ""));
            row.put("memberInfos", members.getOrDefault(id, List.of()));
            rows.add(row);
            if (mine != null && mine == id) myRow = row;
        }
        Map<String, Object> res = new HashMap<>();
        res.put("rankInfoList", rows);
        res.put("familyRankInfo", myRow);
        return res;
    }

    private static boolean areFriends(State state, long uid, long other) {
        return state.follows.getOrDefault(uid, Set.of()).contains(other)
            && state.follows.getOrDefault(other, Set.of()).contains(uid);
    }

    /** The family of which the caller is the owner or an admin (506 otherwise). */
    private static long reviewerFamily(Call c) {
        long uid = c.requireUid();
        Long id = families(c.state).memberOf.get(uid);
        Map<String, Object> family = id == null ? null : families(c.state).byId.get(id);
        if (family == null || (((Number) family.get("uid")).longValue() != uid && !((List<?>) family.get("adminList")).contains(uid))) {
            throw new ApiError(506, "not a family owner or admin");
        }
        return id;
    }

    private static long familyOf(Call c, long uid) {
        Long id = c.longOf("familyId");
        if (id == null || id == 0L) {
            Long who = c.longOf("toUid");
            id = families(c.state).memberOf.get(who == null ? uid : who);
        }
        if (id == null) throw new ApiError(531, "not in a family");
        return id;
    }

    /**
     * The family as uid sees it (FamilyInfo): its member count, whether uid is in it, its medals,
     * and its members who are uid's friends (FriendInfo: uid, url).
     */
    private static Map<String, Object> view(State state, long id, long uid) {
        Families f = families(state);
        Map<String, Object> family = f.byId.get(id);
        if (family == null) throw new ApiError(531, "family " + id + " does not exist");
        Map<String, Object> info = new HashMap<>(family);
        info.put("memberNum", f.memberOf.values().stream().filter(v -> v == id).count());
        info.put("joined", Long.valueOf(id).equals(f.memberOf.get(uid)) ? 1 : 0);
        info.put("medals", f.medals.getOrDefault(id, List.of()));
        List<Map<String, Object>> friends = new ArrayList<>();
        f.memberOf.forEach((member, in) -> {
            if (in == id && member != uid && areFriends(state, uid, member)) {
                friends.add(Map.of("uid", member, "url", state.user(member).profile.getOrDefault("url", "")));
            }
        });
        info.put("friends", friends);
        return info;
    }
}
