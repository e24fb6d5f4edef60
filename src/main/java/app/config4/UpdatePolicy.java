/*
 * Decides whether a periodic task is due, by category: 1 for preload, 2 for crash upload, and
 * anything else for cloud config. Each task's last run time is kept in preferences under a key
 * built from the category, the current build type and the update type. markUpdateTime writes that
 * time, and shouldUpdate compares it with the policy's interval and an optional device condition.
 */
package app.config4;

import android.util.Pair;

import app.prefs2.PrefsHelper;

import app.log.Logger2;

import app.user.UserInfo2;

import app.device.DeviceInfo;

import app.cloud.RemoteConfig;

public class UpdatePolicy {

    public static String cloudConfigUpdateKey = "spEsCloudConfigUpdateTime";

    public static String preloadUpdateKey = "spEsPreloadUpdateTime";

    public static String crashUpdateKey = "spEsCrashUpdateTime";

    public int category;

    public RemoteConfig.Policy policy;

    public UpdatePolicy(int category, int updateType, RemoteConfig.Policy policy) {
        this.category = category;
        this.policy = policy;
        // Without a policy from the cloud config, a default one is built from updateType, a 0L
        // value and a third argument that is 1 only for category 1.
        if (policy == null) {
            this.policy = new RemoteConfig.Policy(updateType,
                0L, category == 1 ? 1 : 0);
        }
    }

    public static void markUpdateTime(int category, int updateType) {
        PrefsHelper.putLong(buildKey(category, updateType), System.currentTimeMillis());
    }

    public static String buildKey(int category, int updateType) {
        String key;
        if (category == 1) {
            key = preloadUpdateKey;
        } else if (category == 2) {
            key = crashUpdateKey;
        } else {
            key = cloudConfigUpdateKey;
        }
        // Example: category 2, build type "Prod" and update type 0 give
        // "spEsCrashUpdateTimeProd0", so each environment tracks its own time.
        return key + ConfigManager.getBuildType() + updateType;
    }

    public boolean shouldUpdate() {
        if (policy == null) {
            return true;
        }

        boolean currentStatus = true;
        long startTime = PrefsHelper.getLong(buildKey(category, policy.getUpdateType()));
        long currentTime = System.currentTimeMillis();
        // The interval is in seconds: 86400 becomes 86,400,000 ms, so one full day must pass after
        // the last marked time.
        long updateInterval = policy.getInterval() * 1000L;
        Logger2.debug("SPConfig.Policy", "category=" + category + " updateType=" + policy.getUpdateType() + " startTime=" + startTime + " currentTime=" + currentTime+ " updateInterval=" + updateInterval);
        // Condition 1 adds a device-state check. When no context is available the check is skipped
        // and counts as passed.
        if (policy.getCondition() == 1) {
            if (UserInfo2.getContext() != null) {
                Pair<?, Boolean> result = DeviceInfo.getState(UserInfo2.getContext());
                currentStatus = result.second;
            }
        }

        return currentStatus && (currentTime - startTime) >= updateInterval;
    }
}
