package app.drm;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

public final class DrmLegacyHelper {
  /**
   * Deprecated entry point. The mediaPeriodId argument may be null.
   */
  @Deprecated
  public static void acquireLegacy(
      DrmSessionEventListener listener,
      int windowIndex,
      @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
  }
}
