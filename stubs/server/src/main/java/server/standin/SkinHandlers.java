package server.standin;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App skins: each user's skin goods (SkinGoodInfo's fields: goodsId, status, url, previewUrl,
 * dynamicResourceUrl, expireTime, version; none until a test puts them in with putSkinGood), which
 * the user wears (op 1) or takes off (op 2); the skin the user wears is answered as the skin model
 * (id, package url, cover, version, end time). There are no region skins.
 */
public class SkinHandlers implements HandlerGroup {
    static final int UN_USE = 0, IN_USE = 1;
    static final int USE = 1, NO_USE = 2;

    private static final Map<State, Map<Long, List<Map<String, Object>>>> GOODS = Collections.synchronizedMap(new WeakHashMap<>());

    private static List<Map<String, Object>> goods(State state, long uid) {
        return GOODS.computeIfAbsent(state, s -> new ConcurrentHashMap<>()).computeIfAbsent(uid, u -> new CopyOnWriteArrayList<>());
    }

    /** Gives the user a skin good, not worn. */
    public static void putSkinGood(StandInServer server, long uid, Map<String, Object> good) {
        Map<String, Object> copy = new HashMap<>(good);
        copy.put("status", UN_USE);
        goods(server.state, uid).add(copy);
    }

    private static long id(Map<String, Object> good) {
        return ((Number) good.get("goodsId")).longValue();
    }

    @Override
    public void register(StandInServer server) {
        server.http("skin/getSkinGoodsList", c -> goods(c.state, c.requireUid()));
        server.http("skin/useSkin", c -> {
            List<Map<String, Object>> mine = goods(c.state, c.requireUid());
            long goodsId = c.require("goodsId");
            long op = c.require("op");
            Map<String, Object> good = mine.stream().filter(g -> id(g) == goodsId).findFirst()
                    .orElseThrow(() -> new ApiError(506, "skin good " + goodsId + " is not the user's"));
            if (op == USE) {
                mine.forEach(g -> g.put("status", UN_USE));
                good.put("status", IN_USE);
            } else if (op == NO_USE) {
                good.put("status", UN_USE);
            } else {
                throw new ApiError(506, "unknown skin op " + op);
            }
            return true;
        });
        server.http("skin/getUserSkin", c -> goods(c.state, c.requireUid()).stream()
                .filter(g -> ((Number) g.get("status")).intValue() == IN_USE).findFirst()
                .map(g -> {
                    Map<String, Object> skin = new HashMap<>();
                    skin.put("id", id(g));
                    skin.put("url", g.getOrDefault("dynamicResourceUrl", ""));
                    skin.put("thumbUrl", g.getOrDefault("url", ""));
                    skin.put("version", g.getOrDefault("version", 0L));
                    skin.put("endTime", g.getOrDefault("expireTime", 0L));
                    return (Object) skin;
                }).orElse(null));
        server.http("skin/getRegionSkin", c -> {
            c.requireUid();
            return null;
        });
    }
}
