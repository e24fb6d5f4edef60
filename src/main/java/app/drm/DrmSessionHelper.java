package app.drm;

import androidx.annotation.Nullable;
import androidx.media3.common.oo000o_2;
import androidx.media3.exoplayer.drm.OooO0O0_2;
import androidx.media3.exoplayer.drm.OooO0OO_2;

public final class DrmSessionHelper {
  /**
   * Every call returns the same static OooO00o reference. The listener argument may be null.
   */
  public static OooO0OO_2.OooO0O0_2 acquireSession(
      OooO0OO_2 sessionManager,
      @Nullable OooO0O0_2.OooO00o_2 drmSessionEventListener,
      oo000o_2 format) {
    return OooO0OO_2.OooO0O0_2.OooO00o;
  }

  public static void keepAlive(OooO0OO_2 sessionManager) {
  }

  public static void closeSession(OooO0OO_2 sessionManager) {
  }
}
