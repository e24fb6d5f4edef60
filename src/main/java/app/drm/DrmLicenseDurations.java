/*
 * Reads a DRM session's key status map and turns its license and playback remaining-time entries
 * into a pair of longs. A null map gives a null pair. Any entry that is absent or not a number
 * becomes C.TIME_UNSET.
 */
package app.drm;

import annotation.Keep2;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.exoplayer.drm.DrmSession;

import java.util.Map;

@Keep2
public final class DrmLicenseDurations {

    @Nullable
    public static Pair<Long, Long> getRemainingDurations(DrmSession session) {
        @Nullable Map<String, String> keyStatus = session.queryKeyStatus();
        if (keyStatus == null) {
            return null;
        }
        return new Pair<>(
                parseDuration(keyStatus, "LicenseDurationRemaining"),
                parseDuration(keyStatus, "PlaybackDurationRemaining"));
    }

    /**
     * For example, "3600" returns 3600, while "abc", a missing key or a null map all return
     * TIME_UNSET.
     */
    public static long parseDuration(Map<String, String> keyStatus, String name) {
        if (keyStatus != null) {
            try {
                String value = keyStatus.get(name);
                if (value != null) {
                    return Long.parseLong(value);
                }
            } catch (NumberFormatException e) {
                // Falls through to the unset value below.
            }
        }
        // Marker for an unset duration.
        return C.TIME_UNSET;
    }
}
