package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The video room's list of videos (config/getVideoList): the videos the operator offers (YoutubeVideoData's
 * fields videoId, videoName, videoDesc, videoImg, videoDuration; none until a test puts them in with putVideo),
 * pageNum at a time, from the offset that the last page's nextPageToken names (empty on the last page); a
 * keyWord keeps the videos whose name or description holds it. The video a room plays is kept with the room's
 * mic mode (RoomHandlers.setMicMode).
 */
public class YoutubeHandlers implements HandlerGroup {
    /** Per server: the videos on offer. */
    private static final Map<State, List<Map<String, Object>>> VIDEOS = Collections.synchronizedMap(new WeakHashMap<>());

    /** Puts a video in the list on offer, as the operator would. */
    public static void putVideo(StandInServer server, Map<String, Object> video) {
        VIDEOS.computeIfAbsent(server.state, s -> new CopyOnWriteArrayList<>()).add(new HashMap<>(video));
    }

    @Override
    public void register(StandInServer server) {
        server.http("config/getVideoList", c -> {
            c.requireUid();
            String keyWord = c.string("keyWord", "").trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> video : VIDEOS.getOrDefault(c.state, List.of())) {
                String text = (video.getOrDefault("videoName", "") + " " + video.getOrDefault("videoDesc", "")).toLowerCase(Locale.ROOT);
                if (keyWord.isEmpty() || text.contains(keyWord)) found.add(video);
            }
            Long token = c.longOf("nextPageToken");
            int from = token == null ? 0 : (int) Math.max(0, Math.min(token, found.size()));
            int size = (int) Math.max(1, c.require("pageNum"));
            int to = Math.min(found.size(), from + size);
            return Map.of("videoList", found.subList(from, to), "nextPageToken", to < found.size() ? String.valueOf(to) : "");
        });
    }
}
