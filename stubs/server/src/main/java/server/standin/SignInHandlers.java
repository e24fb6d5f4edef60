package server.standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Daily sign-in: the cycle's reward days (none until a test puts them in with putRewards; with none
 * the sign-in is not shown and signing in is refused as not configured) and the days each user
 * signed in. A user signs in once a day (the server's date); the n-th sign-in of a cycle takes the
 * n-th day's reward, and after the last day the next sign-in starts the cycle again. Each day's
 * reward goes in by its rewardResourceType: 0 coins and 6 diamonds are added to the wallet
 * (rewardNum), any other type puts the day's item (a UserPackageInfo) in the user's backpack.
 */
public class SignInHandlers implements HandlerGroup {
    static final int COIN = 0, DIAMOND = 6;

    /** What one server keeps: the reward days in order, and each user's sign-in dates. */
    static final class SignIns {
        final List<Map<String, Object>> days = new CopyOnWriteArrayList<>();
        final Map<Long, List<LocalDate>> signed = new ConcurrentHashMap<>();
    }

    private static final Map<State, SignIns> SIGN_INS = Collections.synchronizedMap(new WeakHashMap<>());

    static SignIns signIns(State state) {
        return SIGN_INS.computeIfAbsent(state, s -> new SignIns());
    }

    /**
     * Sets the cycle's reward days, in order: each has dayType, rewardDesc, url (what the app shows),
     * rewardResourceType and rewardNum, and for a backpack reward the item (UserPackageInfo's fields).
     */
    public static void putRewards(StandInServer server, List<Map<String, Object>> days) {
        SignIns signIns = signIns(server.state);
        signIns.days.clear();
        days.forEach(d -> signIns.days.add(new HashMap<>(d)));
    }

    /** Days of the running cycle signed so far; a cycle ended today still counts as full. */
    private static int signedInCycle(List<LocalDate> dates, int cycle, boolean today) {
        int inCycle = dates.size() % cycle;
        return today && inCycle == 0 && !dates.isEmpty() ? cycle : inCycle;
    }

    private static boolean signedToday(List<LocalDate> dates) {
        return !dates.isEmpty() && dates.get(dates.size() - 1).equals(LocalDate.now());
    }

    @Override
    public void register(StandInServer server) {
        server.http("user/getDailySignInRewards", c -> {
            long uid = c.requireUid();
            SignIns signIns = signIns(c.state);
            List<Map<String, Object>> days = new ArrayList<>(signIns.days);
            List<LocalDate> dates = signIns.signed.getOrDefault(uid, List.of());
            boolean today = signedToday(dates);
            int done = days.isEmpty() ? 0 : signedInCycle(dates, days.size(), today);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < days.size(); i++) {
                Map<String, Object> day = days.get(i);
                list.add(Map.of("dayType", day.getOrDefault("dayType", i + 1), "rewardDesc", day.getOrDefault("rewardDesc", ""),
                        "url", day.getOrDefault("url", ""), "status", i < done ? 1 : 0));
            }
            return Map.of("isSignIn", today, "isShow", !days.isEmpty(), "rewardsInfoList", list);
        });
        server.http("user/signIn", c -> {
            long uid = c.requireUid();
            SignIns signIns = signIns(c.state);
            List<Map<String, Object>> days = new ArrayList<>(signIns.days);
            if (days.isEmpty()) throw new ApiError(528, "no daily sign-in is configured");
            List<LocalDate> dates = signIns.signed.computeIfAbsent(uid, u -> new CopyOnWriteArrayList<>());
            Map<String, Object> day;
            synchronized (dates) {
                if (signedToday(dates)) throw new ApiError(951, "already signed in today");
                day = days.get(signedInCycle(dates, days.size(), false));
                dates.add(LocalDate.now());
            }
            int type = ((Number) day.getOrDefault("rewardResourceType", COIN)).intValue();
            long num = ((Number) day.getOrDefault("rewardNum", 0L)).longValue();
            if (type == COIN || type == DIAMOND) {
                long currency = type == COIN ? 0L : 1L;
                Map<Long, Long> balances = WalletHandlers.wallet(c.state).balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>());
                balances.merge(currency, num, Long::sum);
            } else if (day.get("item") instanceof Map<?, ?> item) {
                @SuppressWarnings("unchecked")
                Map<String, Object> copy = new HashMap<>((Map<String, Object>) item);
                GiftHandlers.putPackageItem(c.server, uid, copy);
            }
            return true;
        });
    }
}
