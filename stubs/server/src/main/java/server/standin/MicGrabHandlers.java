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
 * ready players (start), one round for each library song (chosen). The phases run on the stand-in's
 * clock, each sent with the ms it has left (currentStateDuration): the start countdown (START_MS),
 * then each round's lead singing (the song's part one, partOneDuration seconds), the grab countdown
 * (3 s, the app's), the grab (GRAB_MS): the first ready player with health left who grabs
 * (game/mic_grab) wins it, and a round nobody grabs ends there; the grab result (GRAB_RESULT_MS),
 * then the winner sings part two (partTwoDuration seconds, and FINISH_GRACE_MS more to tap finish).
 * The judgement comes from the singer's own result, as no listener judges here: a singer who finishes
 * in time (sing_finish) succeeds; one whose time runs out fails and loses one health, and one left
 * with none is out (eliminated). It is judged for EVALUATE_MS and shown for JUDGED_MS, then the next
 * round opens; after the last one, or once fewer than two players have health left, the results
 * (GAME_MIC_GRAB_RESULT_LIST) go to the room and a new game waits for ready players. A player starts
 * with HEALTH, or the health a test sets (setHealth); results rank players still in before those
 * out, then by songs sung, then grabs won; the level is one per song sung, up to 7. The lengths but
 * the grab countdown's are chosen. A test runs them on a clock it moves with the app's (useTestClock, advance).
 */
public class MicGrabHandlers implements HandlerGroup {
    static final class Library {
        final List<Map<String, Object>> songs = new CopyOnWriteArrayList<>();
        final Map<Long, List<Map<String, Object>>> uploads = new ConcurrentHashMap<>();
        final java.util.Set<Long> anchors = ConcurrentHashMap.newKeySet();
        volatile boolean entranceShown;
        volatile int health = HEALTH;
        volatile TestClock clock;
    }

    /**
     * A clock that only a test moves (useTestClock, advance), in step with the app's looper clock, so
     * the phases keep pace with the app however loaded the machine is; without one they run on real time.
     */
    static final class TestClock {
        long now;
        final List<Map.Entry<Long, Runnable>> due = new ArrayList<>();
    }

    /** EldeViaGameStatus, EldeViaEvaluateResult and UserMicGameStatus as the app reads them; the room's mic-grab mode. */
    private static final int PREPARE = 1, START_GAME = 3, LEADER_SING = 4, GRAB_MIC_COUNT_DOWN = 5, GRAB_MIC = 6, GRAB_MIC_RESULT = 7,
            SINGER_SING = 8, EVALUATE = 9, EVALUATE_RESULT = 10, SUCCESS = 1, FAIL = 2, OUT = 3;
    private static final int MIC_GRAB_MODE = 10, PREPARING = 0, PREPARED = 1, ELIMINATED = 2, HEALTH = 3;
    /** The phases' lengths in ms; the grab countdown is the app's 3 s (EldeViaComp), the others are chosen. */
    private static final long START_MS = 3000, COUNT_DOWN_MS = 3000, GRAB_MS = 5000, GRAB_RESULT_MS = 2000, FINISH_GRACE_MS = 5000,
            EVALUATE_MS = 2000, JUDGED_MS = 3000;
    private static final java.util.concurrent.atomic.AtomicLong GAME_IDS = new java.util.concurrent.atomic.AtomicLong();
    private static final java.util.concurrent.ScheduledExecutorService CLOCK = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "mic-grab-rounds");
        t.setDaemon(true);
        return t;
    });

    static final class Player {
        volatile int status = PREPARING, health = HEALTH, grabs, sung;
        volatile boolean playing;
    }

    static final class Game {
        final String gameId = "mg" + GAME_IDS.incrementAndGet();
        final Map<Long, Player> players = new ConcurrentHashMap<>();
        volatile int state = PREPARE, round, totalRound, phase;
        volatile long phaseEnd, singMs;
        volatile TestClock clock;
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
        if (game.phaseEnd > 0) info.put("currentStateDuration", Math.max(0L, game.phaseEnd - now(game)));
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

    /** A part's length in seconds as the song holds it (partOneDuration, partTwoDuration; none: 0). */
    private static long seconds(Map<String, Object> song, String part) {
        return song.get(part) instanceof Number n ? n.longValue() : 0L;
    }

    /** The song as the app reads SongInfo: its name, its lines sung in two parts, the lead's and the singer's, with their lengths. */
    private static Map<String, Object> songInfo(Map<String, Object> song) {
        List<?> lines = song.get("lyric") instanceof List<?> l ? l : List.of();
        int half = (lines.size() + 1) / 2;
        return Map.of("id", song.getOrDefault("songId", 0L), "songName", song.getOrDefault("songName", ""),
                "name", song.getOrDefault("songName", ""), "author", song.getOrDefault("author", ""), "lyricInfos", List.of(
                        Map.of("lyric", lines.subList(0, half), "duration", seconds(song, "partOneDuration")),
                        Map.of("lyric", lines.subList(half, lines.size()), "duration", seconds(song, "partTwoDuration"))));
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

    /** Enters [state] for [ms]: the room sees it, and [next] runs when it ends, unless the game moved on or is over by then. */
    private static void enter(Call c, State.Room room, Game game, int state, long ms, Runnable next) {
        synchronized (game) {
            int phase = ++game.phase;
            game.state = state;
            game.clock = library(c.state).clock;
            game.phaseEnd = now(game) + ms;
            RoomHandlers.pushSeats(c, room);
            schedule(game, () -> {
                synchronized (game) {
                    if (game.phase == phase && room.info.get(GAME) == game) next.run();
                }
            }, ms);
        }
    }

    private static long now(Game game) {
        TestClock clock = game.clock;
        if (clock == null) return System.currentTimeMillis();
        synchronized (clock) {
            return clock.now;
        }
    }

    private static void schedule(Game game, Runnable task, long ms) {
        TestClock clock = game.clock;
        if (clock == null) {
            CLOCK.schedule(task, ms, java.util.concurrent.TimeUnit.MILLISECONDS);
            return;
        }
        synchronized (clock) {
            clock.due.add(Map.entry(clock.now + ms, task));
        }
    }

    /** Runs the games' phases on a clock that only advance moves, from the next phase on. */
    public static void useTestClock(StandInServer server) {
        library(server.state).clock = new TestClock();
    }

    /** Moves the test clock on by [ms], ending each phase that falls due on the way, in time order. */
    public static void advance(StandInServer server, long ms) {
        TestClock clock = library(server.state).clock;
        final long until;
        synchronized (clock) {
            until = clock.now + ms;
        }
        while (true) {
            Map.Entry<Long, Runnable> next;
            synchronized (clock) {
                next = clock.due.stream().filter(e -> e.getKey() <= until).min(Map.Entry.comparingByKey()).orElse(null);
                if (next == null) {
                    clock.now = until;
                    return;
                }
                clock.due.remove(next);
                clock.now = Math.max(clock.now, next.getKey());
            }
            next.getValue().run();
        }
    }

    /** A round: the lead sings, the grab counts down, then the grab is open. */
    private static void openRound(Call c, State.Room room, Game game) {
        Map<String, Object> song = library(c.state).songs.get(game.round);
        game.round++;
        game.song = songInfo(song);
        game.singMs = seconds(song, "partTwoDuration") * 1000 + FINISH_GRACE_MS;
        game.singer = null;
        game.singResult = null;
        enter(c, room, game, LEADER_SING, seconds(song, "partOneDuration") * 1000, () -> enter(c, room, game, GRAB_MIC_COUNT_DOWN, COUNT_DOWN_MS,
                () -> enter(c, room, game, GRAB_MIC, GRAB_MS, () -> grabResult(c, room, game))));
    }

    /** The grab's result: the winner then sings, or with none the round is over. */
    private static void grabResult(Call c, State.Room room, Game game) {
        Runnable next = game.singer == null ? () -> afterRound(c, room, game)
                : () -> enter(c, room, game, SINGER_SING, game.singMs, () -> judge(c, room, game, false));
        enter(c, room, game, GRAB_MIC_RESULT, GRAB_RESULT_MS, next);
    }

    /** The singing is over, [finished] or not: it is judged, then the judgement shows. */
    private static void judge(Call c, State.Room room, Game game, boolean finished) {
        enter(c, room, game, EVALUATE, EVALUATE_MS, () -> {
            Player singer = game.players.get(game.singer);
            if (finished) {
                singer.sung++;
                game.singResult = (long) SUCCESS;
            } else {
                singer.health--;
                if (singer.health <= 0) singer.status = ELIMINATED;
                game.singResult = (long) (singer.health <= 0 ? OUT : FAIL);
            }
            enter(c, room, game, EVALUATE_RESULT, JUDGED_MS, () -> afterRound(c, room, game));
        });
    }

    /** After a round: the next one, or the results and a new game. */
    private static void afterRound(Call c, State.Room room, Game game) {
        if (game.round < game.totalRound && game.players.values().stream().filter(p -> p.playing && p.health > 0).count() >= 2) {
            openRound(c, room, game);
            return;
        }
        List<Map.Entry<Long, Player>> ranked = new ArrayList<>(game.players.entrySet());
        ranked.removeIf(e -> !e.getValue().playing);
        ranked.sort(java.util.Comparator.<Map.Entry<Long, Player>>comparingInt(e -> e.getValue().health > 0 ? 0 : 1)
                .thenComparingInt(e -> -e.getValue().sung).thenComparingInt(e -> -e.getValue().grabs));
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

    /** Puts a song in the library: songId, songName, author, lyric (its lines), partOneDuration and partTwoDuration (seconds). */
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

    /** The health each player starts a game with (HEALTH until a test sets it). */
    public static void setHealth(StandInServer server, int health) {
        library(server.state).health = health;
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
            synchronized (game) {
                if (game.state != PREPARE) throw new ApiError(506, "the game is running");
                if (game.players.values().stream().filter(p -> p.status == PREPARED).count() < 2) throw new ApiError(506, "two ready players are needed");
                if (library(c.state).songs.isEmpty()) throw new ApiError(506, "no songs");
                game.totalRound = library(c.state).songs.size();
                game.players.values().stream().filter(p -> p.status == PREPARED).forEach(p -> {
                    p.playing = true;
                    p.health = library(c.state).health;
                });
                enter(c, room, game, START_GAME, START_MS, () -> openRound(c, room, game));
            }
            return null;
        });
        server.http("game/mic_grab", c -> {
            long me = c.requireUid();
            State.Room room = room(c);
            Game game = game(c, room);
            Player player = game.players.get(me);
            synchronized (game) {
                if (game.state != GRAB_MIC) throw new ApiError(506, "no grab now");
                if (player == null || !player.playing || player.health <= 0) throw new ApiError(506, "not a player");
                game.singer = me;
                player.grabs++;
                grabResult(c, room, game);
            }
            return null;
        });
        server.http("game/mic_grab/sing_finish", c -> {
            long me = c.requireUid();
            State.Room room = room(c);
            Game game = game(c, room);
            synchronized (game) {
                if (game.state != SINGER_SING || game.singer == null || game.singer != me) throw new ApiError(506, "not singing");
                judge(c, room, game, true);
            }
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
