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
 * neither is refused) and a user's moments as the profile page shows them (moment/user_moment_info:
 * how many the user published, and the newest one's text and pictures).
 */
public class MomentHandlers implements HandlerGroup {
    /** Each user's topics (NewTopic's fields), oldest first. */
    private static final Map<State, Map<Long, List<Map<String, Object>>>> TOPICS = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<Long, List<Map<String, Object>>> topics(State state) {
        return TOPICS.computeIfAbsent(state, s -> new ConcurrentHashMap<>());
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
        server.http("moment/user_moment_info", c -> {
            c.requireUid();
            long target = c.require("targetUid");
            List<Map<String, Object>> mine = topics(c.state).getOrDefault(target, List.of());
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
