package app.drm;

import androidx.media3.exoplayer.drm.DrmSessionManager;

public final class DrmDefaults {
  static {
    // Reading this static field makes DrmSessionManager.DrmSessionReference initialize whenever
    // DrmDefaults does.
    DrmSessionManager.DrmSessionReference defaultReference = DrmSessionManager.DrmSessionReference.EMPTY;
  }

  // Calling this only forces the static initializer to run.
  public static void ensureInitialized() {}
}
