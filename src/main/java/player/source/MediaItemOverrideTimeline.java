package player.source;

import util.Keep2;

import androidx.media3.common.o00000OO_2;
import androidx.media3.common.o0OOO0o_2;

@Keep2
public final class MediaItemOverrideTimeline extends ForwardingTimeline {
  public final o0OOO0o_2 mediaItem;

  public MediaItemOverrideTimeline(o00000OO_2 timeline, o0OOO0o_2 mediaItem) {
    super(timeline);
    this.mediaItem = mediaItem;
  }

  @Override
  public o00000OO_2.OooO0OO_2 OooOOOO(int windowIndex, o00000OO_2.OooO0OO_2 window, long defaultPositionProjectionUs) {
    // The wrapped timeline fills the window first, and two of its fields are then overwritten from
    // the given media item.
    super.OooOOOO(windowIndex, window, defaultPositionProjectionUs);
    window.OooO0OO = mediaItem;
    // Null when the media item's OooO0O0 is null.
    window.OooO0O0 = mediaItem.OooO0O0 != null ? mediaItem.OooO0O0.OooO0oo : null;
    return window;
  }
}
