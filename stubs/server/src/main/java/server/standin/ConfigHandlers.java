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
 * Configs: the server's global configs (by type, as lists of values; none are set until a test or
 * a handler puts them in globalConfigs) and each user's common configs, which the app sets and
 * reads back (config/updateCommonConfig, getUserCommonConfig, getBatchUserCommonConfig; a family
 * member's group chat remind type, family/update_user_info_in_family, is config 45), and the
 * show configs of the room games and activities (config/show_config: each asked type that a
 * handler offers, as put in showConfigs; the types no handler runs are left out, i.e. not shown).
 * The messages the server holds for a user (config/getAnchorMessage: AnchorMessage's id, type and
 * content, put in with putAnchorMessage) stay until the user replies to them (config/replyAnchorMessage).
 * The room list's region (config/setRoomListRegion, one of the regions on offer, country/getRegionList:
 * State.regions) is kept per user; config/getRoomListRegion reads it back, the user's own region until one is set.
 * The popular room list (list/get) holds the rooms whose owners are in that region.
 * The country list (config/getCountryConfig: Country's fields code, name, version, status, hotType; none
 * until a test puts them in with putCountry) answers the countries the app does not hold at their version.
 * The location a user's device reports (country/report_location) gives a user with no country the
 * reported one.
 * The room's lucky number emotions (config/getEmotionConfig/luckyNumber: EmotionInfo's fields resourceId,
 * name, version ...; none until a test puts them in with putLuckyNumberEmotion) answer those newer than the
 * versions the app holds.
 * A room owner's super mic (config/getVipMicConfigInfo: status 1 on, type 1 the VIP mic, 2 the deluxe one;
 * off until set) is kept per user; config/updateVipMicConfigInfo turns one on, which takes VIP level
 * VIP_MIC_LEVEL (the level the app's refusal, 562, names), or turns the one in use off; the owner's room
 * then has the super mic seat or not (RoomHandlers.superMicChanged).
 */
public class ConfigHandlers implements HandlerGroup {
    /** Global config type to its values. */
    static final Map<Integer, List<String>> globalConfigs = new ConcurrentHashMap<>();
    /** Show config type (the app's DecorType value) to its config (show, url, cash_cow_unlock...). */
    static final Map<Integer, Map<String, Object>> showConfigs = new ConcurrentHashMap<>();
    /** Signature edits a day and the wealth level that shows the signature (chosen). */
    static final int DAY_LIMIT_TIMES = 3, WEALTH_LEVEL_LIMIT = 1;
    /** The room admin privilege types (the app's AdminPermissionSetting 1..17). */
    static final int ADMIN_PRIVILEGES = 17;
    /** The user config type of the avatar frame (the app's DecorType.AVATAR_FRAME) and the store's goods type of frames (StoreGoodType.FRAME). */
    static final long AVATAR_FRAME = 0;
    static final int FRAME_GOODS = 1;
    /** The user config type of the moment background (DecorType.MOMENT_BG) and the store's goods type of moment backgrounds (StoreGoodType.MOMENT_BACKGROUND). */
    static final long MOMENT_BG = 64;
    static final int MOMENT_BG_GOODS = 15;
    /** The user config type that holds a member's family group chat remind type (DecorType.USER_CONFIG_FAMILY_GROUP_CHAT). */
    static final long FAMILY_GROUP_CHAT = 45;
    /** The user config type of the chat bubble (DecorType.CHAT_BUBBLE) and the store's goods type of bubbles (StoreGoodType.CHAT_BUBBLE). */
    static final long CHAT_BUBBLE = 65;
    static final int CHAT_BUBBLE_GOODS = 16;

    /** Per server: each user's sensitive words, the banners by type, and "roomId/adminId" to privilege to on/off. */
    private static final Map<State, Map<Long, List<Map<String, Object>>>> CENSORWORDS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<State, Map<Integer, List<Map<String, Object>>>> BANNERS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<State, Map<String, Map<Integer, Boolean>>> PRIVILEGES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Per server: the country list, by code. */
    private static final Map<State, Map<String, Map<String, Object>>> COUNTRIES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Puts a country (Country's fields: code, name, version, status (0 online, 1 offline), hotType) in the country list, as the operator would. */
    public static void putCountry(StandInServer server, Map<String, Object> country) {
        COUNTRIES.computeIfAbsent(server.state, s -> new ConcurrentHashMap<>()).put(String.valueOf(country.get("code")), new HashMap<>(country));
    }

    /** Per server: the lucky number emotions, by resourceId. */
    private static final Map<State, Map<Long, Map<String, Object>>> LUCKY_NUMBERS = Collections.synchronizedMap(new WeakHashMap<>());

    /** Puts an emotion (EmotionInfo's fields: resourceId, name, version, type ...) among the lucky number emotions, as the operator would. */
    public static void putLuckyNumberEmotion(StandInServer server, Map<String, Object> emotion) {
        LUCKY_NUMBERS.computeIfAbsent(server.state, s -> new ConcurrentHashMap<>()).put(((Number) emotion.get("resourceId")).longValue(), new HashMap<>(emotion));
    }

    /** The lucky number emotion [resourceId] a test put in, or null. */
    static Map<String, Object> luckyNumberEmotion(State state, long resourceId) {
        return LUCKY_NUMBERS.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).get(resourceId);
    }

    /** Per server: each user's room list region. */
    private static final Map<State, Map<Long, String>> ROOM_LIST_REGIONS = Collections.synchronizedMap(new WeakHashMap<>());

    /** [uid]'s room list region: the one set, else the user's own region ("" when neither). */
    static String roomListRegion(State state, long uid) {
        String region = ROOM_LIST_REGIONS.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).get(uid);
        State.User user = state.users.get(uid);
        return region != null ? region : user == null ? "" : String.valueOf(user.profile.getOrDefault("region", ""));
    }

    private static final Map<State, Map<Long, List<Map<String, Object>>>> ANCHOR_MESSAGES = Collections.synchronizedMap(new WeakHashMap<>());

    private static List<Map<String, Object>> anchorMessages(State state, long uid) {
        return ANCHOR_MESSAGES.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(uid, u -> new CopyOnWriteArrayList<>());
    }

    /** Holds a message (AnchorMessage's fields: id, type, content) for [uid] until they reply to it. */
    public static void putAnchorMessage(StandInServer server, long uid, Map<String, Object> message) {
        anchorMessages(server.state, uid).add(new HashMap<>(message));
    }

    /** The messages [uid] has not replied to. */
    public static List<Map<String, Object>> anchorMessages(StandInServer server, long uid) {
        return List.copyOf(anchorMessages(server.state, uid));
    }

    private static Map<Long, List<Map<String, Object>>> censorwords(State state) {
        return CENSORWORDS.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    private static Map<Integer, List<Map<String, Object>>> banners(State state) {
        return BANNERS.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    private static Map<String, Map<Integer, Boolean>> privileges(State state) {
        return PRIVILEGES.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    /** Sets the show config (GameShowConfig's fields: show, url ...) of a show config type, as the operator would. */
    public static void putShowConfig(int type, Map<String, Object> config) {
        showConfigs.put(type, new HashMap<>(config));
    }

    /** Sets the values (JSON texts) of a global config type, as the operator would. */
    public static void putGlobalConfig(int type, List<String> values) {
        globalConfigs.put(type, List.copyOf(values));
    }

    /** Sets a banner (BannerInfo's fields: id, icon, url, startTime and endTime in seconds, clientJsonData) of a type. */
    public static void putBanner(StandInServer server, int type, Map<String, Object> banner) {
        banners(server.state).computeIfAbsent(type, k -> new CopyOnWriteArrayList<>()).add(banner);
    }

    /** The VIP level a super mic takes (RoomVipMicLimitError names level 4). */
    static final int VIP_MIC_LEVEL = 4;
    /** Per server: uid to the super mic in use, {status, type}. */
    private static final Map<State, Map<Long, long[]>> VIP_MICS = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<Long, long[]> vipMics(State state) {
        return VIP_MICS.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    /** uid's super mic in use ({status 1, type}), or null when it is off. */
    static long[] superMicOf(State state, long uid) {
        long[] mic = vipMics(state).get(uid);
        return mic != null && mic[0] == 1 ? mic : null;
    }

    /** Per server: uid to config type to value. */
    private static final Map<State, Map<Long, Map<Long, String>>> USER_CONFIGS = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<Long, Map<Long, String>> userConfigs(State state) {
        return USER_CONFIGS.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
    }

    /** The value a user set for a config type (config/updateCommonConfig), or null. */
    static String userConfig(State state, long uid, long type) {
        return userConfigs(state).getOrDefault(uid, Map.of()).get(type);
    }

    @Override
    public void register(StandInServer server) {
        server.http("config/getGlobalConfig", c -> {
            Map<String, Object> configs = new HashMap<>();
            for (long type : c.longs("configs")) {
                List<String> values = globalConfigs.get((int) type);
                if (values != null) configs.put(String.valueOf(type), values);
            }
            return Map.of("configs", configs, "seqid", c.longOf("seqid") == null ? 0L : c.longOf("seqid"));
        });
        server.http("config/show_config", c -> {
            Map<String, Object> configs = new HashMap<>();
            for (long type : c.longs("configTypes")) {
                Map<String, Object> config = showConfigs.get((int) type);
                if (config != null) configs.put(String.valueOf(type), config);
            }
            return configs;
        });
        server.http("config/updateCommonConfig", c -> {
            long uid = c.requireUid();
            userConfigs(c.state).computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).put(c.require("configId"), c.string("configValue", ""));
            return Map.of("configs", configsOf(c.state, uid, List.of(c.require("configId"))), "ts", System.currentTimeMillis());
        });
        // A member's remind type for the family group chat (GroupMsgRemindType: 0 a count, 1 a red dot),
        // kept as the member's user config 45, which the family settings' no-disturb switch reads back.
        server.http("family/update_user_info_in_family", c -> {
            long uid = c.requireUid();
            if (!Long.valueOf(c.require("familyId")).equals(FamilyHandlers.families(c.state).memberOf.get(uid))) throw new ApiError(506, "not in this family");
            userConfigs(c.state).computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).put(FAMILY_GROUP_CHAT, String.valueOf(c.require("groupMsgRemindType")));
            return null;
        });
        server.http("config/getVipMicConfigInfo", c -> {
            long uid = c.requireUid();
            long[] mic = vipMics(c.state).getOrDefault(uid, new long[] {0, 1});
            return Map.of("status", mic[0], "type", mic[1], "uid", uid);
        });
        server.http("config/updateVipMicConfigInfo", c -> {
            long uid = c.requireUid();
            long status = c.require("status"), type = c.require("type");
            if (type != 1 && type != 2) throw new ApiError(506, "unknown super mic");
            if (status == 1) {
                if (!(c.state.user(uid).profile.get("vipLevel") instanceof Number vip && vip.intValue() >= VIP_MIC_LEVEL)) {
                    throw new ApiError(562, "super mic needs VIP " + VIP_MIC_LEVEL);
                }
                vipMics(c.state).put(uid, new long[] {1, type});
            } else {
                vipMics(c.state).computeIfPresent(uid, (u, mic) -> mic[1] == type ? new long[] {0, type} : mic);
            }
            // the owner's room shows the super mic seat, or drops it
            RoomHandlers.superMicChanged(c, uid);
            return null;
        });
        server.http("config/getUserCommonConfig", c -> Map.of("configs",
                configsOf(c.state, c.longOf("uid") != null ? c.longOf("uid") : c.requireUid(), c.longs("configs")), "ts", System.currentTimeMillis()));
        server.http("config/getBatchUserCommonConfig", c -> {
            Map<String, Object> byUser = new HashMap<>();
            for (long uid : c.longs("uids")) {
                byUser.put(String.valueOf(uid), configsOf(c.state, uid, c.longs("configTypes")).entrySet().stream()
                        .map(e -> Map.of("configType", Long.parseLong(e.getKey()), "configValue", e.getValue(), "configExpireTime", 0L)).toList());
            }
            return Map.of("userCommonConfig", byUser, "seqid", c.longOf("seqid") == null ? 0L : c.longOf("seqid"), "ts", System.currentTimeMillis());
        });
        server.http("config/getAnchorMessage", c -> anchorMessages(c.state, c.requireUid()));
        server.http("config/replyAnchorMessage", c -> {
            long id = c.require("messageId");
            if (!anchorMessages(c.state, c.requireUid()).removeIf(m -> ((Number) m.get("id")).longValue() == id)) {
                throw new ApiError(506, "message " + id + " does not exist");
            }
            return Map.of();
        });
        server.http("config/getCountryConfig", c -> {
            Map<String, Long> held = new HashMap<>();
            if (c.params.has("countries") && c.params.get("countries").isJsonArray()) {
                c.params.getAsJsonArray("countries").forEach(e -> held.put(
                        e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("version").getAsLong()));
            }
            return Map.of("countries", COUNTRIES.computeIfAbsent(c.state, s -> new ConcurrentHashMap<>()).values().stream()
                    .filter(country -> held.getOrDefault(String.valueOf(country.get("name")), -1L) < ((Number) country.getOrDefault("version", 0)).longValue())
                    .toList());
        });
        server.http("config/getEmotionConfig/luckyNumber", c -> {
            Map<Long, Long> held = new HashMap<>();
            if (c.params.has("configVersion") && c.params.get("configVersion").isJsonArray()) {
                c.params.getAsJsonArray("configVersion").forEach(e -> held.put(
                        e.getAsJsonObject().get("resourceId").getAsLong(), e.getAsJsonObject().get("version").getAsLong()));
            }
            List<Map<String, Object>> newer = LUCKY_NUMBERS.computeIfAbsent(c.state, s -> new ConcurrentHashMap<>()).values().stream()
                    .filter(e -> held.getOrDefault(((Number) e.get("resourceId")).longValue(), -1L) < ((Number) e.getOrDefault("version", 0)).longValue())
                    .toList();
            return Map.of("updateConfigDetais", newer, "seqid", System.currentTimeMillis());
        });
        server.http("country/getRegionList", c -> List.copyOf(c.state.regions));
        // The device's location a user reports (country/report_location: LocationInfo as JSON text): a
        // user with no country yet takes the reported country_code as theirs.
        server.http("country/report_location", c -> {
            State.User user = c.state.user(c.requireUid());
            JsonObject info;
            try {
                info = com.google.gson.JsonParser.parseString(c.string("locationInfo", "")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(506, "locationInfo is no JSON object");
            }
            String code = info.has("country_code") ? info.get("country_code").getAsString() : "";
            if (!code.isEmpty() && "".equals(user.profile.getOrDefault("country", ""))) {
                user.profile.put("country", code.toUpperCase());
                UserHandlers.putFlag(user);
            }
            return true;
        });
        // The users' countries (country/get: UserCountryInfo by uid) as their profiles hold them (the flag under flag).
        server.http("country/get", c -> {
            c.requireUid();
            Map<Long, Map<String, Object>> countries = new HashMap<>();
            for (long uid : c.longs("uids")) {
                State.User user = c.state.users.get(uid);
                if (user == null) continue;
                countries.put(uid, Map.of("country", user.profile.getOrDefault("country", ""), "region", user.profile.getOrDefault("region", ""),
                        "countryFlag", user.profile.getOrDefault("flag", ""), "lang", user.profile.getOrDefault("lang", "")));
            }
            return Map.of("seqId", c.longOf("seqid") == null ? 0L : c.longOf("seqid"), "userCountry", countries);
        });
        server.http("config/setRoomListRegion", c -> {
            long uid = c.requireUid();
            String region = c.string("region", "");
            if (!c.state.regions.contains(region)) throw new ApiError(506, "no such region");
            ROOM_LIST_REGIONS.computeIfAbsent(c.state, s -> new ConcurrentHashMap<>()).put(uid, region);
            return true;
        });
        server.http("config/getRoomListRegion", c -> {
            return Map.of("region", roomListRegion(c.state, c.requireUid()));
        });
        server.http("config/getUserCensorwords", c -> censorwords(c.state).getOrDefault(c.requireUid(), List.of()));
        server.http("config/updateUserCensorwords", c -> {
            long uid = c.requireUid();
            int wordType = "true".equals(c.string("impactOnPrivateMessage")) ? 12 : 4;
            List<Map<String, Object>> words = new ArrayList<>();
            JsonElement given = c.params.get("addCensorwords");
            if (given != null && given.isJsonArray()) {
                for (JsonElement word : given.getAsJsonArray()) {
                    words.add(Map.of("id", c.state.nextId(), "uid", uid, "word", word.getAsString(), "wordType", wordType));
                }
            }
            censorwords(c.state).put(uid, words);
            return true;
        });
        server.http("config/getStatInfoFreq", c -> {
            c.requireUid();
            return Map.of("seqId", System.currentTimeMillis(), "infoTagType", c.require("infoTagType"), "dayTimes", 0,
                    "dayLimitTimes", DAY_LIMIT_TIMES, "wealthLevelLimit", WEALTH_LEVEL_LIMIT);
        });
        server.http("config/getBannerConfig", c -> {
            Map<Integer, List<Map<String, Object>>> banners = banners(c.state);
            Map<String, Object> configs = new HashMap<>();
            for (long type : c.longs("types")) {
                // each asked type gets its list, an empty one when none is on (BannerViewModel posts only the types answered)
                configs.put(String.valueOf(type), banners.getOrDefault((int) type, List.of()));
            }
            return Map.of("configs", configs);
        });
        server.http("config/getRoomAdminPrivilegeConfig", c -> {
            c.requireUid();
            State.Room room = adminRoom(c, c.require("adminId"));
            Map<Integer, Boolean> set = privileges(c.state).getOrDefault(room.roomId + "/" + c.require("adminId"), Map.of());
            Map<String, Boolean> configMap = new HashMap<>();
            for (int type = 1; type <= ADMIN_PRIVILEGES; type++) configMap.put(String.valueOf(type), set.getOrDefault(type, true));
            return Map.of("configMap", configMap);
        });
        server.http("config/setRoomAdminPrivilegeConfig", c -> {
            long adminId = c.require("adminId");
            State.Room room = adminRoom(c, adminId);
            if (room.owner != c.requireUid()) throw new ApiError(403, "only the room owner sets admin privileges");
            Map<Integer, Boolean> set = privileges(c.state)
                    .computeIfAbsent(room.roomId + "/" + adminId, k -> new ConcurrentHashMap<>());
            JsonObject given = c.params.has("configMap") && c.params.get("configMap").isJsonObject() ? c.params.getAsJsonObject("configMap") : new JsonObject();
            given.entrySet().forEach(e -> set.put(Integer.valueOf(e.getKey()), e.getValue().getAsBoolean()));
            c.server.push(adminId, "ADMIN_ROOM_PRIVILEGE_NOTIFY", Map.of("roomId", room.roomId, "seqid", System.currentTimeMillis()));
            return null;
        });
    }

    /** The room (roomId) of which adminId is an admin. */
    private static State.Room adminRoom(Call c, long adminId) {
        State.Room room = c.state.rooms.get(c.require("roomId"));
        if (room == null) throw new ApiError(404, "no such room");
        Object admins = room.info.get("adminList");
        if (!(admins instanceof List<?> list) || !list.contains(adminId)) throw new ApiError(404, adminId + " is not an admin of the room");
        return room;
    }

    private Map<String, String> configsOf(State state, long uid, List<Long> types) {
        Map<Long, String> mine = userConfigs(state).getOrDefault(uid, Map.of());
        Map<String, String> configs = new HashMap<>();
        for (long type : types) {
            String value = type == AVATAR_FRAME ? wornFrame(state, uid) : type == CHAT_BUBBLE ? wornBubble(state, uid) : mine.get(type);
            if (value != null) configs.put(String.valueOf(type), value);
        }
        return configs;
    }

    /** The decor the user wears from the store's goods, as the moments carry it (CommonConfigInfo by config type): the avatar frame and the moment background. */
    static Map<String, Object> wornDecor(State state, long uid) {
        Map<String, Object> worn = new HashMap<>();
        String frame = wornFrame(state, uid);
        if (frame != null) worn.put(String.valueOf(AVATAR_FRAME), Map.of("configType", AVATAR_FRAME, "configValue", frame));
        StoreHandlers.owned(state, uid).stream()
                .filter(g -> g.get("goodsType") instanceof Number t && t.intValue() == MOMENT_BG_GOODS
                        && g.get("status") instanceof Number s && s.intValue() == StoreHandlers.USE)
                .findFirst().ifPresent(g -> {
                    // the app's MomentBgConfig
                    JsonObject bg = new JsonObject();
                    bg.addProperty("url", String.valueOf(g.getOrDefault("url", "")));
                    worn.put(String.valueOf(MOMENT_BG), Map.of("configType", MOMENT_BG, "configValue", bg.toString()));
                });
        return worn;
    }

    /** The chat bubble config (the app's ChatBubbleConfig) of the bubble the user uses from the store's goods, if any. */
    private static String wornBubble(State state, long uid) {
        return StoreHandlers.owned(state, uid).stream()
                .filter(g -> g.get("goodsType") instanceof Number t && t.intValue() == CHAT_BUBBLE_GOODS
                        && g.get("status") instanceof Number s && s.intValue() == StoreHandlers.USE)
                .findFirst().map(g -> {
                    JsonObject bubble = new JsonObject();
                    bubble.addProperty("url", String.valueOf(g.getOrDefault("url", "")));
                    bubble.addProperty("scaleRatio", 1f);
                    return bubble.toString();
                }).orElse(null);
    }

    /** The avatar frame config (the app's AvatarFrame) of the frame the user wears from the store's goods, if any. */
    private static String wornFrame(State state, long uid) {
        return StoreHandlers.owned(state, uid).stream()
                .filter(g -> g.get("goodsType") instanceof Number t && t.intValue() == FRAME_GOODS
                        && g.get("status") instanceof Number s && s.intValue() == StoreHandlers.USE)
                .findFirst().map(g -> {
                    JsonObject frame = new JsonObject();
                    frame.addProperty("url", String.valueOf(g.getOrDefault("url", "")));
                    frame.addProperty("scaleRatio", 1f);
                    // the animation's kind by its file (the app's EffectAnimType: 1 SVGA, 2 MP4, 0 a picture)
                    String dynamic = String.valueOf(g.getOrDefault("dynamicResourceUrl", ""));
                    frame.addProperty("newDynamicResourceUrl", dynamic);
                    frame.addProperty("newAnimType", dynamic.endsWith(".svga") ? 1 : dynamic.endsWith(".mp4") ? 2 : 0);
                    return frame.toString();
                }).orElse(null);
    }
}
