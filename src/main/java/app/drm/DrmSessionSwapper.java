package app.drm;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.drm.DrmSession;

public final class DrmSessionSwapper {
  public static void releaseSessions(
      @Nullable DrmSession session, @Nullable DrmSession otherSession) {
    // The same instance, or both null, returns without calling either session.
    if (session == otherSession) {
      return;
    }
    if (otherSession != null) {
      otherSession.acquire(null);
    }
    if (session != null) {
      session.release(null);
    }
  }
}
