package server.standin;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the game platform's room games (gamePlatform/common/*): a room's owner or admin sets
 * up a game in the room (roomGame/init, with its game, type, mode, magic mode and fee) and closes it
 * (roomGame/close); the game starts (start) and a player leaves it (player/exit); others watch it
 * (audience/join, audience/exit). While a room has a game it has the game's four seats (100..103);
 * players take, leave and are kicked from them (matching/join, matching/exit, matching/kick) and are
 * invited to them (matching/invite, pushed as ROOM_GAME_INVITE; a friend also gets a game invite
 * message in the two's chat). The
 * room's game rides on the room's seats (RoomHandlers), so each change reaches the room as MIC_PUSH. No game is played here: the game's own server, which deals
 * the boards and settles the bets, is not rebuilt, and the stand-in pays no rank rewards. The game
 * hub's version check (version/config) answers the game packages a test has released (putGameRelease), and
 * the create dialogs' bets (coin/config) the bets a test has set (putBetCoins).
 */
public class RoomGameHandlers implements HandlerGroup {
    /** The room.info key of the room's game (the app's RoomGameInfo). */
    public static final String GAME = "_roomGame";
    /** RoomGameState: set up and matching, playing. */
    private static final int MATCH = 1, GAMING = 3;
    /** CocosRoomType.CHAT_ROOM: a game played in a voice room. */
    private static final int CHAT_ROOM = 1;
    /** The game's own seats (the app's MIC_100..MIC_103), there while the room has a game; RoomHandlers' locked status. */
    private static final int FIRST_GAME_SEAT = 100, GAME_SEATS = 4, SEAT_LOCKED = 1;
    /** The app's InviteType.FRIEND (1 is an online user of the room). */
    private static final int INVITE_FRIEND = 2;
    /** The message body type of a room game invite (MessageBody type 11). */
    private static final int GAME_INVITE_MESSAGE = 11;
    private static final Gson GSON = new Gson();

    /** Per server: the released game packages, game type to GameHubItemVersionData (version, versionCode, minClientVersion, resourceUrl). */
    private static final Map<State, Map<Integer, Map<String, Object>>> RELEASES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Releases a game's package (none is until a test puts one in, as the operator would): the game hub compares it with the one it holds. */
    public static void putGameRelease(StandInServer server, int gameType, Map<String, Object> release) {
        RELEASES.computeIfAbsent(server.state, s -> new ConcurrentHashMap<>()).put(gameType, new HashMap<>(release));
    }

    /** Per server: the bets (coins) the operator set, game to game type to game mode to the bets offered. */
    private static final Map<State, Map<Integer, Map<Integer, Map<Integer, List<Integer>>>>> BETS = Collections.synchronizedMap(new WeakHashMap<>());

    /** Sets the bets a game type offers in each game mode (none until a test puts them in, as the operator would; the app has its own). */
    public static void putBetCoins(StandInServer server, int game, int gameType, Map<Integer, List<Integer>> betsByMode) {
        BETS.computeIfAbsent(server.state, s -> new ConcurrentHashMap<>()).computeIfAbsent(game, g -> new ConcurrentHashMap<>())
                .put(gameType, Map.copyOf(betsByMode));
    }

    private static boolean isGameSeat(Map<String, Object> seat) {
        int index = (int) seat.get("index");
        return index >= FIRST_GAME_SEAT && index < FIRST_GAME_SEAT + GAME_SEATS;
    }
    private static final AtomicLong IDS = new AtomicLong();

    @SuppressWarnings("unchecked")
    private static Map<String, Object> gameOf(State.Room room) {
        return (Map<String, Object>) room.info.get(GAME);
    }

    private static State.Room room(Call c, long roomId) {
        State.Room room = c.state.rooms.get(roomId);
        if (room == null) throw new ApiError(506, "no such room");
        return room;
    }

    private static State.Room roomOfGame(Call c, String gameId) {
        return c.state.rooms.values().stream().filter(r -> gameOf(r) != null && gameOf(r).get("gameId").equals(gameId))
                .findFirst().orElseThrow(() -> new ApiError(506, "no such game"));
    }

    /** The room's game becomes [game] (null: none), and the room hears of it with its seats. */
    private static void setGame(Call c, State.Room room, Map<String, Object> game) {
        if (game == null) room.info.remove(GAME);
        else room.info.put(GAME, game);
        if (game == null) room.seats.removeIf(RoomGameHandlers::isGameSeat);
        else if (room.seats.stream().noneMatch(RoomGameHandlers::isGameSeat))
            for (int i = 0; i < GAME_SEATS; i++) room.seats.add(new ConcurrentHashMap<>(Map.of("index", FIRST_GAME_SEAT + i,
                    "micUid", 0L, "jaldeVikStatus", 0, "userMute", false, "ts", 0L)));
        RoomHandlers.pushSeats(c, room);
    }

    /** uid leaves the seat it holds, and the room hears of its seats. */
    private static void leaveSeat(Call c, State.Room room, long uid) {
        Map<String, Object> seat = room.seats.stream().filter(s -> number(s.get("micUid")) == uid).findFirst()
                .orElseThrow(() -> new ApiError(4009, "not on a seat"));
        seat.put("micUid", 0L);
        RoomHandlers.pushSeats(c, room);
    }

    private static long number(Object value) {
        return value == null ? 0L : ((Number) value).longValue();
    }

    @Override
    public void register(StandInServer server) {
        // The game hub asks for the released package of a game: the answer maps its type to the release, if any.
        server.http("gamePlatform/common/version/config", c -> {
            int type = (int) c.require("gameType");
            Map<String, Object> release = RELEASES.getOrDefault(c.state, Map.of()).get(type);
            return release == null ? Map.of() : Map.of(String.valueOf(type), release);
        });
        // The create dialogs ask for a game's bets: each game type's (or the one asked for) as {betCoins: {mode: bets}}.
        server.http("gamePlatform/common/coin/config", c -> {
            Long only = c.longOf("gameType");
            Map<String, Object> configs = new HashMap<>();
            BETS.getOrDefault(c.state, Map.of()).getOrDefault((int) c.require("game"), Map.of()).forEach((type, bets) -> {
                if (only == null || only == type.longValue()) configs.put(String.valueOf(type), Map.of("betCoins", bets));
            });
            return Map.of("configs", configs);
        });
        server.http("gamePlatform/common/roomGame/init", c -> {
            long uid = c.requireUid();
            State.Room room = room(c, c.require("roomId"));
            if (!RoomHandlers.isAdmin(room, uid)) throw new ApiError(502, "no permission");
            Map<String, Object> running = gameOf(room);
            if (running != null && number(running.get("gameState")) == GAMING) throw new ApiError(506, "a game is running");
            Map<String, Object> game = new HashMap<>();
            game.put("roomId", room.roomId);
            game.put("gameId", "g" + IDS.incrementAndGet());
            for (String key : List.of("game", "gameType", "gameMode", "gameMagicMode", "gameFee")) game.put(key, c.require(key));
            game.put("gameState", MATCH);
            game.put("startTime", 0L);
            game.put("gameRewardInfoList", List.of());
            setGame(c, room, game);
            Map<String, Object> config = new HashMap<>(game);
            config.put("playerCount", c.require("playerCount"));
            config.put("roomType", c.require("roomType"));
            return config;
        });
        server.http("gamePlatform/common/roomGame/close", c -> {
            long uid = c.requireUid();
            State.Room room = room(c, c.require("roomId"));
            if (!RoomHandlers.isAdmin(room, uid)) throw new ApiError(502, "no permission");
            if (gameOf(room) == null) throw new ApiError(506, "no game in the room");
            setGame(c, room, null);
            return null;
        });
        server.http("gamePlatform/common/start", c -> {
            c.requireUid();
            State.Room room = room(c, c.require("roomId"));
            Map<String, Object> game = gameOf(room);
            if (game == null) throw new ApiError(506, "no game in the room");
            Map<String, Object> started = new HashMap<>(game);
            started.put("gameState", GAMING);
            started.put("startTime", System.currentTimeMillis());
            setGame(c, room, started);
            return started;
        });
        server.http("gamePlatform/common/player/exit", c -> {
            c.requireUid();
            State.Room room = room(c, c.require("roomId"));
            Map<String, Object> game = gameOf(room);
            if (game == null || !game.get("gameId").equals(c.string("gameId"))) throw new ApiError(506, "no such game");
            // The round ends for the room; its game stays set up for the next one.
            Map<String, Object> ended = new HashMap<>(game);
            ended.put("gameState", MATCH);
            setGame(c, room, ended);
            return null;
        });
        server.http("gamePlatform/common/audience/join", c -> {
            c.requireUid();
            Map<String, Object> game = gameOf(roomOfGame(c, c.string("gameId")));
            return Map.of("gameId", game.get("gameId"), "gameType", game.get("gameType"), "roomType", CHAT_ROOM);
        });
        // A room game's players ride on the room's seats: taking a matching seat is taking that seat.
        server.http("gamePlatform/common/matching/join", c -> {
            long uid = c.requireUid();
            State.Room room = room(c, c.require("roomId"));
            if (gameOf(room) == null) throw new ApiError(506, "no game in the room");
            int index = c.longOf("micIndex") == null ? 0 : c.longOf("micIndex").intValue();
            // 0: the server picks the first free game seat.
            if (index == 0) index = room.seats.stream().filter(s -> isGameSeat(s)
                    && number(s.get("micUid")) == 0L && (int) s.get("jaldeVikStatus") != SEAT_LOCKED)
                    .map(s -> (int) s.get("index")).findFirst().orElseThrow(() -> new ApiError(514, "no free seat"));
            RoomHandlers.takeSeat(c, room, uid, index, false);
            return null;
        });
        server.http("gamePlatform/common/matching/exit", c -> {
            long uid = c.requireUid();
            leaveSeat(c, room(c, c.require("roomId")), uid);
            return null;
        });
        server.http("gamePlatform/common/matching/kick", c -> {
            long uid = c.requireUid();
            State.Room room = room(c, c.require("roomId"));
            if (!RoomHandlers.isAdmin(room, uid)) throw new ApiError(502, "no permission");
            leaveSeat(c, room, c.require("uid"));
            return null;
        });
        // The owner or an admin invites users to a game seat: each is pushed ROOM_GAME_INVITE, an online
        // user (inviteType 1) only while in the room, a friend (2) only if the two follow each other.
        server.http("gamePlatform/common/matching/invite", c -> {
            long uid = c.requireUid();
            State.Room room = room(c, c.require("roomId"));
            if (!RoomHandlers.isAdmin(room, uid)) throw new ApiError(502, "no permission");
            Map<String, Object> game = gameOf(room);
            if (game == null) throw new ApiError(506, "no game in the room");
            int index = (int) c.require("micIndex");
            if (room.seats.stream().noneMatch(s -> isGameSeat(s) && (int) s.get("index") == index))
                throw new ApiError(506, "no such game seat");
            boolean friends = c.longOf("inviteType") != null && c.longOf("inviteType") == INVITE_FRIEND;
            List<Long> invited = c.longs("uids");
            for (long other : invited) {
                if (friends ? !(c.state.follows.getOrDefault(uid, Set.of()).contains(other)
                        && c.state.follows.getOrDefault(other, Set.of()).contains(uid)) : !room.members.containsKey(other))
                    throw new ApiError(friends ? 506 : 508, other + (friends ? " is not a friend" : " is not in the room"));
            }
            Map<String, Object> notify = Map.of("roomId", room.roomId, "gameConfigInfo", game,
                    "inviterUser", c.state.user(uid).profile, "jaldeVik", index);
            invited.forEach(other -> c.server.push(other, "ROOM_GAME_INVITE", notify));
            // A friend, who may be in no room, also gets the invite as a message in the two's chat
            // (type 11, GameInviteContent: the room's name, the inviter's name, its picture, the room).
            if (friends) {
                Map<String, Object> content = Map.of("title", room.info.getOrDefault("name", ""),
                        "text", c.state.user(uid).profile.getOrDefault("name", ""), "url", room.info.getOrDefault("picurl", ""), "roomId", room.roomId);
                String body = GSON.toJson(Map.of("type", GAME_INVITE_MESSAGE, "content", GSON.toJson(content)));
                invited.forEach(other -> MessageHandlers.direct(c.server, uid, other, body));
            }
            return null;
        });
        server.http("gamePlatform/common/audience/exit", c -> {
            c.requireUid();
            roomOfGame(c, c.string("gameId"));
            return null;
        });
    }
}
