/*
 * Accepts a key response, its raw bytes and a session context, and currently ignores all three.
 */
package app.drm;

import session.SessionContext;

import androidx.media3.exoplayer.drm.OooOO0O_2;

public final class DrmKeyHandler {
  public static void onKeyResponse(OooOO0O_2 response, byte[] responseData, SessionContext accessor) {
  }
}
