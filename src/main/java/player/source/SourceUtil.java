/*
 * Helpers that ignore the media source they are given: no initial timeline, every source reported
 * as seekable, and setting a media item has no effect.
 */
package player.source;

import util.Keep2;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public final class SourceUtil {
  @Keep2
  public static @Nullable Timeline getInitialTimeline(MediaSource mediaSource) {
    return null;
  }

  @Keep2
  public static boolean isSeekable(MediaSource mediaSource) {
    return true;
  }

  @Keep2
  public static void setMediaItem(MediaSource mediaSource, MediaItem mediaItem) {
    // no-op
  }
}
