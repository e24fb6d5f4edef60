package server.standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Configs: the server's global configs (by type, as lists of values; none are set until a test or
 * a handler puts them in globalConfigs) and each user's common configs, which the app sets and
 * reads back (config/updateCommonConfig, getUserCommonConfig, getBatchUserCommonConfig), and the
 * show configs of the room games and activities (config/show_config: each asked type that a
 * handler offers, as put in showConfigs; the types no handler runs are left out, i.e. not shown).
 */
class ConfigHandlers implements HandlerGroup {
    /** Global config type to its values. */
    static final Map<Integer, List<String>> globalConfigs = new ConcurrentHashMap<>();
    /** Show config type (the app's DecorType value) to its config (show, url, cash_cow_unlock...). */
    static final Map<Integer, Map<String, Object>> showConfigs = new ConcurrentHashMap<>();
    /** uid to config type to value. */
    private final Map<Long, Map<Long, String>> userConfigs = new ConcurrentHashMap<>();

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
            userConfigs.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).put(c.require("configId"), c.string("configValue", ""));
            return Map.of("configs", configsOf(uid, List.of(c.require("configId"))), "ts", System.currentTimeMillis());
        });
        server.http("config/getUserCommonConfig", c -> Map.of("configs",
                configsOf(c.longOf("uid") != null ? c.longOf("uid") : c.requireUid(), c.longs("configs")), "ts", System.currentTimeMillis()));
        server.http("config/getBatchUserCommonConfig", c -> {
            Map<String, Object> byUser = new HashMap<>();
            for (long uid : c.longs("uids")) {
                byUser.put(String.valueOf(uid), configsOf(uid, c.longs("configTypes")).entrySet().stream()
                        .map(e -> Map.of("configType", Long.parseLong(e.getKey()), "configValue", e.getValue(), "configExpireTime", 0L)).toList());
            }
            return Map.of("userCommonConfig", byUser, "seqid", c.longOf("seqid") == null ? 0L : c.longOf("seqid"), "ts", System.currentTimeMillis());
        });
    }

    private Map<String, String> configsOf(long uid, List<Long> types) {
        Map<Long, String> mine = userConfigs.getOrDefault(uid, Map.of());
        Map<String, String> configs = new HashMap<>();
        for (long type : types) {
            String value = mine.get(type);
            if (value != null) configs.put(String.valueOf(type), value);
        }
        return configs;
    }
}
