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
 *
 * The game (game/mic_grab/*) of a room in the mic-grab mode (micMode 10) rides on the room's seats:
 * its state goes out as the mode's gameInfo (a JSON text) with the room's owner as gameStarter, and
 * each seated player's state as the seat's userMicGameInfo, so each change reaches the room as
 * MIC_PUSH (RoomHandlers). Seated users get ready (ready); the owner starts a game of two or more
 * ready players (start), one round for each library song (chosen). The game server's timed phases
 * (start countdown, lead singing, grab countdown, judging) need a clock the stand-in does not keep:
 * a round opens at the grab, the first ready player with health left who grabs (game/mic_grab)
 * sings, and the singer's sing_finish is judged a success (no listener judges here). The judgement
 * shows for JUDGED_MS (chosen), then the next round opens; after the last one the results
 * (GAME_MIC_GRAB_RESULT_LIST) go to the room and a new game waits for ready players. A player
 * starts with HEALTH (chosen); results rank by songs sung, then grabs won; the level is one per song
 * sung, up to 7 (chosen).
 */
public class MicGrabHandlers implements HandlerGroup {
    static final class Library {
        final List<Map<String, Object>> songs = new CopyOnWriteArrayList<>();
        final Map<Long, List<Map<String, Object>>> uploads = new ConcurrentHashMap<>();
        final java.util.Set<Long> anchors = ConcurrentHashMap.newKeySet();
        volatile boolean entranceShown;
    }

    /** EldeViaGameStatus and UserMicGameStatus as the app reads them; the room's mic-grab mode. */
    private static final int PREPARE = 1, GRAB_MIC = 6, SINGER_SING = 8, EVALUATE_RESULT = 10, SUCCESS = 1;
    private static final int MIC_GRAB_MODE = 10, PREPARING = 0, PREPARED = 1, HEALTH = 3;
    private static final long JUDGED_MS = 3000;
    private static final java.util.concurrent.atomic.AtomicLong GAME_IDS = new java.util.concurrent.atomic.AtomicLong();
    private static final java.util.concurrent.ScheduledExecutorService CLOCK = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "mic-grab-rounds");
        t.setDaemon(true);
        return t;
    });

    static final class Player {
        volatile int status = PREPARING, health = HEALTH, grabs, sung;
    }

    static final class Game {
        final String gameId = "mg" + GAME_IDS.incrementAndGet();
        final Map<Long, Player> players = new ConcurrentHashMap<>();
        volatile int state = PREPARE, round, totalRound;
        volatile Map<String, Object> song;
        volatile Long singer, singResult;
    }

    private static boolean isMicGrab(State.Room room) {
        return room.info.get("_micMode") instanceof Number n && n.intValue() == MIC_GRAB_MODE;
    }

    /** The room.info key of the room's game. */
    private static final String GAME = "_micGrabGame";

    /** The room's game (a new one waiting for players when it has none), null outside the mic-grab mode. */
    private static Game game(State.Room room) {
        return isMicGrab(room) ? (Game) room.info.computeIfAbsent(GAME, k -> new Game()) : null;
    }

    /** Adds the room's game to its mode info (RoomMicModeInfo's gameStarter and gameInfo). */
    static void putGameInfo(State.Room room, Map<String, Object> mode) {
        Game game = game(room);
        if (game == null) return;
        Map<String, Object> info = new HashMap<>();
        info.put("roomId", room.roomId);
        info.put("gameId", game.gameId);
        info.put("gameState", game.state);
        info.put("currentRound", game.round);
        info.put("totalRound", game.totalRound);
        info.put("currentSongInfo", game.song);
        info.put("currentSingerId", game.singer);
        info.put("grabMicResult", game.singer);
        info.put("currentSingerSingResult", game.singResult);
        mode.put("gameStarter", room.owner);
        mode.put("gameInfo", new com.google.gson.Gson().toJson(info));
    }

    /** Adds the game state of the seat's user to the seat (JaldeVikInfo's userMicGameInfo). */
    static void putPlayerInfo(State.Room room, Map<String, Object> seat) {
        Game game = game(room);
        long uid = seat.get("micUid") instanceof Number n ? n.longValue() : 0L;
        if (game == null || uid == 0L) return;
        Player player = game.players.get(uid);
        seat.put("userMicGameInfo", Map.of("gameMicMode", MIC_GRAB_MODE, "gameId", game.gameId, "gameUid", uid,
                "userGameStatus", player == null ? PREPARING : player.status,
                "micGameInfo", "{\"health\":" + (player == null ? HEALTH : player.health) + "}"));
    }

    /** The song as the app reads SongInfo: its lines sung in two parts, the lead's and the singer's. */
    private static Map<String, Object> songInfo(Map<String, Object> song) {
        List<?> lines = song.get("lyric") instanceof List<?> l ? l : List.of();
        int half = (lines.size() + 1) / 2;
        return Map.of("id", song.getOrDefault("songId", 0L), "songName", song.getOrDefault("songName", ""),
                "author", song.getOrDefault("author", ""), "lyricInfos", List.of(
                        Map.of("lyric", lines.subList(0, half), "duration", 0L),
                        Map.of("lyric", lines.subList(half, lines.size()), "duration", 0L)));
    }

    private static State.Room room(Call c) {
        State.Room room = c.state.rooms.get(c.require("roomId"));
        if (room == null) throw new ApiError(511, "room does not exist");
        return room;
    }

    /** The room's game with this gameId. */
    private static Game game(Call c, State.Room room) {
        Game game = game(room);
        if (game == null || !game.gameId.equals(c.string("gameId"))) throw new ApiError(506, "no such game");
        return game;
    }

    private static void openRound(Call c, State.Room room, Game game) {
        game.round++;
        game.song = songInfo(library(c.state).songs.get(game.round - 1));
        game.singer = null;
        game.singResult = null;
        game.state = GRAB_MIC;
        RoomHandlers.pushSeats(c, room);
    }

    /** After the judgement: the next round, or the results and a new game. */
    private static void afterJudgement(Call c, State.Room room, Game game) {
        if (room.info.get(GAME) != game) return;
        if (game.round < game.totalRound) {
            openRound(c, room, game);
            return;
        }
        List<Map.Entry<Long, Player>> ranked = new ArrayList<>(game.players.entrySet());
        ranked.removeIf(e -> e.getValue().status != PREPARED);
        ranked.sort((a, b) -> a.getValue().sung != b.getValue().sung ? b.getValue().sung - a.getValue().sung : b.getValue().grabs - a.getValue().grabs);
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map.Entry<Long, Player> e : ranked) {
            Player p = e.getValue();
            Map<String, Object> profile = c.state.users.containsKey(e.getKey()) ? c.state.users.get(e.getKey()).profile : Map.of();
            results.add(Map.of("playerId", e.getKey(), "playerName", profile.getOrDefault("name", ""), "playerUrl", profile.getOrDefault("url", ""),
                    "rank", results.size() + 1, "grabSuccessNum", p.grabs, "singSuccessRatio", p.grabs == 0 ? 0 : p.sung * 100 / p.grabs,
                    "level", Math.min(7, p.sung)));
        }
        Map<String, Object> notify = Map.of("roomId", room.roomId, "gameId", game.gameId, "resultList", results);
        room.members.keySet().forEach(m -> c.server.push(m, "GAME_MIC_GRAB_RESULT_LIST", notify));
        room.info.remove(GAME, game);
        RoomHandlers.pushSeats(c, room);
    }

    /** Another player, as another device would play: [uid] enters the room, takes a free seat and gets ready. */
    public static void putReadyPlayer(StandInServer server, long roomId, long uid) {
        State.Room room = server.state.rooms.get(roomId);
        room.members.putIfAbsent(uid, System.currentTimeMillis());
        Call c = new Call(server, "game/mic_grab/ready", new com.google.gson.JsonObject(), "", uid);
        RoomHandlers.takeSeat(c, room, uid, 0, true);
        game(room).players.computeIfAbsent(uid, u -> new Player()).status = PREPARED;
        RoomHandlers.pushSeats(c, room);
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
        server.http("game/mic_grab/ready", c -> {
            long me = c.requireUid();
            State.Room room = room(c);
            Game game = game(c, room);
            if (game.state != PREPARE) throw new ApiError(506, "the game is running");
            if (room.seats.stream().noneMatch(s -> s.get("micUid") instanceof Number n && n.longValue() == me)) throw new ApiError(4009, "not on a seat");
            game.players.computeIfAbsent(me, u -> new Player()).status = PREPARED;
            RoomHandlers.pushSeats(c, room);
            return null;
        });
        server.http("game/mic_grab/start", c -> {
            long me = c.requireUid();
            State.Room room = room(c);
            Game game = game(c, room);
            if (me != room.owner) throw new ApiError(502, "only the starter starts");
            if (game.state != PREPARE) throw new ApiError(506, "the game is running");
            if (game.players.values().stream().filter(p -> p.status == PREPARED).count() < 2) throw new ApiError(506, "two ready players are needed");
            if (library(c.state).songs.isEmpty()) throw new ApiError(506, "no songs");
            game.totalRound = library(c.state).songs.size();
            openRound(c, room, game);
            return null;
        });
        server.http("game/mic_grab", c -> {
            long me = c.requireUid();
            State.Room room = room(c);
            Game game = game(c, room);
            Player player = game.players.get(me);
            if (game.state != GRAB_MIC) throw new ApiError(506, "no grab now");
            if (player == null || player.status != PREPARED || player.health <= 0) throw new ApiError(506, "not a player");
            game.singer = me;
            player.grabs++;
            game.state = SINGER_SING;
            RoomHandlers.pushSeats(c, room);
            return null;
        });
        server.http("game/mic_grab/sing_finish", c -> {
            long me = c.requireUid();
            State.Room room = room(c);
            Game game = game(c, room);
            if (game.state != SINGER_SING || game.singer == null || game.singer != me) throw new ApiError(506, "not singing");
            game.players.get(me).sung++;
            game.singResult = (long) SUCCESS;
            game.state = EVALUATE_RESULT;
            RoomHandlers.pushSeats(c, room);
            CLOCK.schedule(() -> afterJudgement(c, room, game), JUDGED_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
            return null;
        });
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
