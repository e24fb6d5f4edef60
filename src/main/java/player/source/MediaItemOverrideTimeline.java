/*
 * Wraps a timeline and replaces the media item and tag of each window it returns with those of one
 * fixed media item.
 */
package player.source;

import util.Keep2;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;

@Keep2
public final class MediaItemOverrideTimeline extends ForwardingTimeline {
  public final MediaItem mediaItem;

  public MediaItemOverrideTimeline(Timeline timeline, MediaItem mediaItem) {
    super(timeline);
    this.mediaItem = mediaItem;
  }

  @Override
  public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
    // Fills the window from the wrapped timeline first, so the two fields set below replace its
    // values.
    super.getWindow(windowIndex, window, defaultPositionProjectionUs);
    window.mediaItem = mediaItem;
    // Null when the media item's localConfiguration is null.
    window.tag = mediaItem.localConfiguration != null ? mediaItem.localConfiguration.tag : null;
    return window;
  }
}
