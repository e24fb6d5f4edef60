package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The mic-grab game's song library (game/mic_grab/song/*): the songs a singer may record (put in by
 * a test, putSong), paged in the order they were put; a singer's uploaded recordings of a song
 * (song/update: both parts' urls and lengths), kept per user as under review (status 0) and paged by
 * song/userAddRecord. The signed singers (song/isAnchor: the Me tab's contributions row; put in by a
 * test, putSongAnchor) and the game's entrance switch (match/mic_grab/switch; off until a test turns
 * it on, setEntranceShown) are the operator's.
 */
public class MicGrabHandlers implements HandlerGroup {
    static final class Library {
        final List<Map<String, Object>> songs = new CopyOnWriteArrayList<>();
        final Map<Long, List<Map<String, Object>>> uploads = new ConcurrentHashMap<>();
        final java.util.Set<Long> anchors = ConcurrentHashMap.newKeySet();
        volatile boolean entranceShown;
    }

    private static final Map<State, Library> LIBRARIES = Collections.synchronizedMap(new WeakHashMap<>());

    static Library library(State state) {
        return LIBRARIES.computeIfAbsent(state, s -> new Library());
    }

    /** Puts a song in the library: songId, songName, author, lyric (its lines). */
    public static void putSong(StandInServer server, Map<String, Object> song) {
        Map<String, Object> record = new HashMap<>(Map.of("createTime", System.currentTimeMillis(), "status", 1, "uid", 0L));
        record.putAll(song);
        library(server.state).songs.add(record);
    }

    /** Makes [uid] a signed singer of the song library. */
    public static void putSongAnchor(StandInServer server, long uid) {
        library(server.state).anchors.add(uid);
    }

    /** Turns the mic-grab game's entrance on or off. */
    public static void setEntranceShown(StandInServer server, boolean shown) {
        library(server.state).entranceShown = shown;
    }

    /** The recordings [uid] uploaded, newest last. */
    public static List<Map<String, Object>> uploads(StandInServer server, long uid) {
        return library(server.state).uploads.getOrDefault(uid, List.of());
    }

    private static Map<String, Object> page(Call c, List<Map<String, Object>> all) {
        long pageNum = Math.max(1, c.longOf("pageNum") == null ? 1 : c.longOf("pageNum"));
        long pageSize = Math.max(1, c.longOf("pageSize") == null ? 20 : c.longOf("pageSize"));
        int from = (int) Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = (int) Math.min(all.size(), from + pageSize);
        Map<String, Object> res = new HashMap<>();
        res.put("current", pageNum);
        res.put("size", pageSize);
        res.put("total", all.size());
        res.put("pages", (all.size() + pageSize - 1) / pageSize);
        res.put("records", new ArrayList<>(all.subList(from, to)));
        res.put("orders", List.of());
        res.put("hitCount", false);
        res.put("optimizeCountSql", false);
        res.put("searchCount", true);
        return res;
    }

    @Override
    public void register(StandInServer server) {
        server.http("game/mic_grab/song/page", c -> {
            c.requireUid();
            return page(c, library(c.state).songs);
        });
        server.http("game/mic_grab/song/isAnchor", c -> library(c.state).anchors.contains(c.requireUid()));
        server.http("match/mic_grab/switch", c -> {
            c.requireUid();
            return Map.of("show", library(c.state).entranceShown);
        });
        server.http("game/mic_grab/song/userAddRecord", c -> page(c, uploads(c.server, c.requireUid())));
        server.http("game/mic_grab/song/update", c -> {
            long me = c.requireUid();
            long songId = c.require("songId");
            if (c.string("partOneUrl") == null || c.string("partTwoUrl") == null) throw new ApiError(506, "both parts are needed");
            Map<String, Object> upload = new HashMap<>(Map.of("uid", me, "songId", songId, "createTime", System.currentTimeMillis(),
                    "status", 0, "songName", c.string("songName", ""), "author", c.string("author", ""),
                    "partOneUrl", c.string("partOneUrl"), "partTwoUrl", c.string("partTwoUrl"),
                    "partOneDuration", c.require("partOneDuration"), "partTwoDuration", c.require("partTwoDuration")));
            upload.put("lyric", c.params.has("lyric") ? new com.google.gson.Gson().fromJson(c.params.get("lyric"), List.class) : List.of());
            library(c.state).uploads.computeIfAbsent(me, u -> new CopyOnWriteArrayList<>()).add(upload);
            return true;
        });
    }
}
