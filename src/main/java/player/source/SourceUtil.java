package player.source;

import util.Keep2;

import androidx.annotation.Nullable;
import androidx.media3.common.o00000OO_2;
import androidx.media3.common.o0OOO0o_2;
import androidx.media3.exoplayer.source.OooOo_2;

/**
 * Fixed answers that ignore the media source: no initial timeline, always seekable, and setting a
 * media item does nothing.
 */
public final class SourceUtil {
  @Keep2
  public static @Nullable o00000OO_2 getInitialTimeline(OooOo_2 mediaSource) {
    return null;
  }

  @Keep2
  public static boolean isSeekable(OooOo_2 mediaSource) {
    return true;
  }

  @Keep2
  public static void setMediaItem(OooOo_2 mediaSource, o0OOO0o_2 mediaItem) {
    // no-op
  }
}
