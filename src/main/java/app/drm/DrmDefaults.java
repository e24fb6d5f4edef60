package app.drm;

import androidx.media3.exoplayer.drm.OooO0OO_2;

public final class DrmDefaults {
  static {
    // Reading this static field makes OooO0OO_2.OooO0O0_2 initialize whenever DrmDefaults does.
    OooO0OO_2.OooO0O0_2 defaultReference = OooO0OO_2.OooO0O0_2.OooO00o;
  }

  // Calling this only forces the static initializer to run.
  public static void ensureInitialized() {}
}
