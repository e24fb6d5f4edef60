package server.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Room tasks and the Aladdin lamp. Each user has the tasks of three activities (activityCode 11, the
 * new room owner's tasks; 12, the daily room tasks; 91, the lucky games' daily sign-in), none until a
 * test puts them in with putTasks,
 * and a lamp that holds coins (addLampCoins, each add pushed as URI_USER_ADD_ALADDIN_BONUS_NOTIFY).
 * An activity's id is 1000 + its code. A task is in progress until its progress reaches its target,
 * then its reward is ready (taskStatus 1; rewardStatus 2, waiting to be taken) until taken (taskStatus
 * 2, rewardStatus 1); taking it adds its coin (rewardResourceType
 * 0) and diamond (6) rewards to the wallet and tells the user (TASK_TAKE_REWARD, with the activity
 * and task ids). The lamp's info tells which entry the user has (taskInfo:
 * 1 new-owner tasks left to take, 2 coins in the lamp, 3 daily tasks); exchanging the lamp moves its
 * coins into the wallet. The lamp's rule (its help page's text) is what a test puts in for a
 * language (putLampRule), else empty.
 */
public class RoomTaskHandlers implements HandlerGroup {
    static final int NEW_OWNER = 11, DAILY = 12, COIN = 0, DIAMOND = 6;

    /** What one server keeps: each user's tasks by activity code, the tasks taken, the lamp (current, total). */
    static final class Tasks {
        final Map<Long, Map<Integer, List<Map<String, Object>>>> tasks = new ConcurrentHashMap<>();
        final Set<String> taken = ConcurrentHashMap.newKeySet();
        final Map<Long, long[]> lamps = new ConcurrentHashMap<>();
        final Map<String, String> rules = new ConcurrentHashMap<>();
    }

    private static final Map<State, Tasks> TASKS = Collections.synchronizedMap(new WeakHashMap<>());

    static Tasks tasks(State state) {
        return TASKS.computeIfAbsent(state, s -> new Tasks());
    }

    /**
     * Sets a user's tasks of an activity (11, 12 or 91): each has taskId, taskNameMap (language to name),
     * taskDimensionProgress, taskDimensionTarget and rewardInfo (RewardDetailData's fields).
     */
    public static void putTasks(StandInServer server, long uid, int activityCode, List<Map<String, Object>> list) {
        List<Map<String, Object>> copies = new ArrayList<>();
        list.forEach(t -> copies.add(new HashMap<>(t)));
        tasks(server.state).tasks.computeIfAbsent(uid, u -> new ConcurrentHashMap<>()).put(activityCode, copies);
    }

    /** Sets the lamp's rule for a language tag (the app's `lang` parameter). */
    public static void putLampRule(StandInServer server, String lang, String rule) {
        tasks(server.state).rules.put(lang, rule);
    }

    /** Adds coins to a user's lamp and tells the user (URI_USER_ADD_ALADDIN_BONUS_NOTIFY). */
    public static void addLampCoins(StandInServer server, long uid, long coins) {
        long[] lamp = tasks(server.state).lamps.computeIfAbsent(uid, u -> new long[2]);
        long now;
        synchronized (lamp) {
            lamp[0] += coins;
            lamp[1] += coins;
            now = lamp[0];
        }
        server.push(uid, "URI_USER_ADD_ALADDIN_BONUS_NOTIFY", Map.of("currencyValue", now, "addValue", coins));
    }

    private static List<Map<String, Object>> list(Call c, long uid, int code) {
        return tasks(c.state).tasks.getOrDefault(uid, Map.of()).getOrDefault(code, List.of());
    }

    private static int status(Tasks tasks, long uid, int code, Map<String, Object> task) {
        if (tasks.taken.contains(uid + "/" + code + "/" + task.get("taskId"))) return 2;
        long progress = ((Number) task.getOrDefault("taskDimensionProgress", 0)).longValue();
        return progress >= ((Number) task.getOrDefault("taskDimensionTarget", 0)).longValue() ? 1 : 0;
    }

    @Override
    public void register(StandInServer server) {
        server.http("activity/getDailyTaskInfo", c -> {
            long uid = c.requireUid();
            int code = (int) c.require("activityCode");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> task : list(c, uid, code)) {
                Map<String, Object> item = new HashMap<>(task);
                item.put("activityId", 1000L + code);
                int status = status(tasks(c.state), uid, code, task);
                item.put("taskStatus", status);
                item.put("rewardStatus", status == 2 ? 1 : status == 1 ? 2 : 0);
                items.add(item);
            }
            return Map.of("activityCode", code, "activityId", 1000L + code, "activityTag", "", "beginTime", 0L,
                    "endTime", Long.MAX_VALUE, "dailyTaskItems", items, "progressTaskInfos", List.of());
        });
        server.http("activity/takeTaskReward", c -> {
            long uid = c.requireUid();
            int code = (int) (c.require("activityId") - 1000L);
            String taskId = c.string("taskId");
            Map<String, Object> task = list(c, uid, code).stream().filter(t -> String.valueOf(t.get("taskId")).equals(taskId))
                    .findFirst().orElseThrow(() -> new ApiError(3029, "no such activity or task"));
            Tasks tasks = tasks(c.state);
            synchronized (tasks) {
                int status = status(tasks, uid, code, task);
                if (status == 2) throw new ApiError(951, "reward already taken");
                if (status == 0) throw new ApiError(953, "task not completed");
                tasks.taken.add(uid + "/" + code + "/" + taskId);
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> rewards = (List<Map<String, Object>>) task.getOrDefault("rewardInfo", List.of());
            for (Map<String, Object> reward : rewards) {
                int type = ((Number) reward.getOrDefault("rewardResourceType", COIN)).intValue();
                if (type != COIN && type != DIAMOND) continue;
                WalletHandlers.wallet(c.state).balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>())
                        .merge(type == COIN ? 0L : 1L, ((Number) reward.getOrDefault("rewardNum", 0)).longValue(), Long::sum);
            }
            // the taker's apps hear that the task is done with (the app then checks whether all are)
            server.push(uid, "TASK_TAKE_REWARD", Map.of("activityId", 1000L + code, "taskId", ((Number) task.get("taskId")).intValue()));
            return Map.of();
        });
        server.http("currency/getAladdinLampInfo", c -> {
            long uid = c.requireUid();
            Tasks tasks = tasks(c.state);
            long[] lamp = tasks.lamps.getOrDefault(uid, new long[2]);
            boolean ownerTasksLeft = list(c, uid, NEW_OWNER).stream().anyMatch(t -> status(tasks, uid, NEW_OWNER, t) != 2);
            Map<Integer, Integer> taskInfo = Map.of(1, ownerTasksLeft ? 1 : 0, 2, lamp[1] > 0 ? 1 : 0,
                    3, list(c, uid, DAILY).isEmpty() ? 0 : 1);
            return Map.of("taskInfo", taskInfo, "currencyValue", lamp[0], "totalCurrencyValue", lamp[1],
                    "rule", tasks.rules.getOrDefault(c.string("lang", ""), ""));
        });
        server.http("currency/exchangeAladdinLampBonus", c -> {
            long uid = c.requireUid();
            long[] lamp = tasks(c.state).lamps.computeIfAbsent(uid, u -> new long[2]);
            long coins;
            synchronized (lamp) {
                coins = lamp[0];
                if (coins <= 0) throw new ApiError(518, "the lamp holds no coins");
                lamp[0] = 0;
            }
            WalletHandlers.wallet(c.state).balances.computeIfAbsent(uid, u -> new ConcurrentHashMap<>()).merge(0L, coins, Long::sum);
            return Map.of("seqId", c.longOf("seqId") == null ? 0L : c.longOf("seqId"), "addValue", coins);
        });
    }
}
