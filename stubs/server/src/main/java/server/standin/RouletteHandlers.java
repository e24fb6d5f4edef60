package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The room roulette ("super winner", solnoto/*), a plain stand-in of the game's server: a bet
 * (solnoto/betting) is paid from the bettor's coins (518 when short) and joins the room's game, or
 * adds to the bettor's stake; the pool is the sum of the stakes and a player's win rate is their
 * share of it. Each bet is pushed to the room's members (SUPER_WINNER_BET_NOTIFY). The game server's
 * clock is not run here: a test ends a game with {@link #draw}, which draws the winner.
 */
public class RouletteHandlers implements HandlerGroup {
    /** Stakes of a room's game, by player, in the order they joined. */
    private static final Map<State, Map<Long, Map<Long, Long>>> GAMES = Collections.synchronizedMap(new WeakHashMap<>());

    static Map<Long, Long> game(State state, long roomId) {
        return GAMES.computeIfAbsent(state, s -> new ConcurrentHashMap<>())
                .computeIfAbsent(roomId, r -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private static Map<String, Object> player(State state, long uid, long coins) {
        Map<String, Object> profile = state.user(uid).profile;
        return new HashMap<>(Map.of("avatar", profile.getOrDefault("url", ""), "name", profile.getOrDefault("name", ""),
                "uid", uid, "coins", coins, "isLoser", false, "rank", 0L));
    }

    /**
     * Ends a room's game as the game server's rounds end it: the winner is drawn by stake (a
     * player's chance is their win rate), the others are weeded out (SUPER_WINNER_RESULT_NOTIFY
     * type 1, all but the last, whom the app weeds out itself before the winner), and the winner
     * takes the pool in coins (type 2). A game nobody joined the one player in is called off: the
     * stake goes back (SUPER_WINNER_REFUND_NOTIFY to the player) and the room hears of it
     * (SUPER_WINNER_CANCEL_NOTIFY). Returns the winner, or 0 when there was none.
     */
    public static long draw(StandInServer server, long roomId) {
        Map<Long, Long> game = game(server.state, roomId);
        List<Map.Entry<Long, Long>> stakes;
        synchronized (game) {
            stakes = new ArrayList<>(game.entrySet());
            game.clear();
        }
        State.Room room = server.state.rooms.get(roomId);
        if (stakes.size() == 1) {
            long uid = stakes.get(0).getKey(), coins = stakes.get(0).getValue();
            WalletHandlers.wallet(server.state).balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>()).merge(0L, coins, Long::sum);
            server.push(uid, "SUPER_WINNER_REFUND_NOTIFY", Map.of("coins", coins, "roomid", roomId, "seqId", System.nanoTime(), "uid", uid));
            Set<Long> audience = new LinkedHashSet<>(Set.of(uid));
            if (room != null) audience.addAll(room.members.keySet());
            audience.forEach(u -> server.push(u, "SUPER_WINNER_CANCEL_NOTIFY", Map.of("seqId", System.nanoTime(), "roomid", roomId)));
        }
        if (stakes.size() < 2) return 0L;
        long pool = stakes.stream().mapToLong(Map.Entry::getValue).sum();
        long ticket = java.util.concurrent.ThreadLocalRandom.current().nextLong(pool);
        long winner = 0L;
        for (Map.Entry<Long, Long> e : stakes) {
            ticket -= e.getValue();
            if (ticket < 0) { winner = e.getKey(); break; }
        }
        WalletHandlers.wallet(server.state).balances.computeIfAbsent(winner, u -> new ConcurrentHashMap<>()).merge(0L, pool, Long::sum);
        Set<Long> audience = new LinkedHashSet<>();
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map.Entry<Long, Long> e : stakes) {
            audience.add(e.getKey());
            if (e.getKey() != winner) results.add(result(server.state, e.getKey(), e.getValue(), 1));
        }
        results.remove(results.size() - 1);
        results.add(result(server.state, winner, pool, 2));
        if (room != null) audience.addAll(room.members.keySet());
        for (Map<String, Object> r : results) audience.forEach(uid -> server.push(uid, "SUPER_WINNER_RESULT_NOTIFY", r));
        return winner;
    }

    private static Map<String, Object> result(State state, long uid, long coins, int type) {
        Map<String, Object> r = player(state, uid, coins);
        r.remove("isLoser");
        r.remove("rank");
        r.put("type", type);
        r.put("seqId", System.nanoTime());
        return r;
    }

    @Override
    public void register(StandInServer server) {
        server.http("solnoto/getSolnoToInfo", c -> {
            long me = c.requireUid();
            Map<Long, Long> game = game(c.state, c.require("roomid"));
            List<Map<String, Object>> players = new ArrayList<>();
            long pool = 0;
            synchronized (game) {
                for (Map.Entry<Long, Long> e : game.entrySet()) {
                    players.add(player(c.state, e.getKey(), e.getValue()));
                    pool += e.getValue();
                }
            }
            long mine = game.getOrDefault(me, 0L);
            Map<String, Object> info = new HashMap<>(Map.of("allowedBet", true, "bonusPool", pool, "configInfo", Map.of(),
                    "inProgress", false, "leftTime", 0, "playerCount", players.size(), "playerInfoList", players,
                    "uid", me, "winRate", pool == 0 ? 0 : (int) (mine * 100 / pool), "isShow", true));
            return info;
        });
        server.http("solnoto/betting", c -> {
            long me = c.requireUid();
            long roomId = c.require("roomid");
            long amount = c.require("betAmount");
            if (amount <= 0) throw new ApiError(506, "betAmount must be positive");
            Map<Long, Long> coins = WalletHandlers.wallet(c.state).balances.computeIfAbsent(me, u -> new ConcurrentHashMap<>());
            synchronized (coins) {
                long balance = coins.getOrDefault(0L, 0L);
                if (balance < amount) throw new ApiError(518, "not enough coins");
                coins.put(0L, balance - amount);
            }
            Map<Long, Long> game = game(c.state, roomId);
            boolean isNew = !game.containsKey(me);
            game.merge(me, amount, Long::sum);
            Map<String, Object> notify = player(c.state, me, amount);
            notify.remove("isLoser");
            notify.remove("rank");
            notify.put("roomid", roomId);
            notify.put("isNew", isNew);
            notify.put("seqId", System.currentTimeMillis());
            Set<Long> audience = new LinkedHashSet<>(Set.of(me));
            State.Room room = c.state.rooms.get(roomId);
            if (room != null) audience.addAll(room.members.keySet());
            audience.forEach(uid -> c.server.push(uid, "SUPER_WINNER_BET_NOTIFY", notify));
            return null;
        });
        // Nobody is weeded out here, so there is no lottery result to give.
        server.http("solnoto/getLotteryResult", c -> {
            c.require("roomid");
            return null;
        });
    }
}
