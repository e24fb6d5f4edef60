package app.drm;

import annotation.Keep2;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DrmSessionManager;

/**
 * Marked with Keep2. createSession gives back a DrmSessionManager for each media item.
 */
@Keep2
public interface DrmSessionProvider {
  DrmSessionManager createSession(MediaItem mediaItem);
}
