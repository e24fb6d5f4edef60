package app.drm;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

public final class DrmSessionHelper {
  /**
   * Every call returns the same static EMPTY reference. The eventDispatcher argument may be null.
   */
  public static DrmSessionManager.DrmSessionReference acquireSession(
      DrmSessionManager sessionManager,
      @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher,
      Format format) {
    return DrmSessionManager.DrmSessionReference.EMPTY;
  }

  public static void keepAlive(DrmSessionManager sessionManager) {
  }

  public static void closeSession(DrmSessionManager sessionManager) {
  }
}
