package app.drm;

import annotation.Keep2;

import androidx.media3.common.o0OOO0o_2;
import androidx.media3.exoplayer.drm.OooO0OO_2;

/**
 * Marked with Keep2. createSession gives back an OooO0OO_2 for each format.
 */
@Keep2
public interface DrmSessionProvider {
  OooO0OO_2 createSession(o0OOO0o_2 format);
}
