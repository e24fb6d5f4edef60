package app.drm;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.drm.OooO0O0_2;
import androidx.media3.exoplayer.source.OooOo_2;

public final class DrmLegacyHelper {
  /**
   * Deprecated entry point. The eventDispatcher argument may be null.
   */
  @Deprecated
  public static void acquireLegacy(
      OooO0O0_2 drmSessionManager, int label, @Nullable OooOo_2.OooO0O0_2 eventDispatcher) {
  }
}
