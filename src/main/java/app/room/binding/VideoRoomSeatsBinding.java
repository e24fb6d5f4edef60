/*
 * Binds the video room seat layout: a frame for video, seven member seats and an owner seat. There
 * is no inflate, so callers pass an existing view tree to bind. bind casts the root to
 * ConstraintLayout first, then resolves the nine children in a fixed order and throws on the first
 * absent one. It uses the root for both rootView and containerLayout, and getView returns that
 * root.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.jaldevik.video.VideoRoomMemberSeatView;
import com.lanlatix.weparty.room.jaldevik.video.VideoRoomOwnerSeatView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class VideoRoomSeatsBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This holds the same object as rootView, because bind passes the root for both parameters. It
   * is not a separate child layout.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * This comes from R.id.fl_video. It is the first child bind checks, so a missing video frame is
   * reported before any seat.
   */
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final VideoRoomMemberSeatView mic1;

  @NonNull
  public final VideoRoomMemberSeatView mic2;

  @NonNull
  public final VideoRoomMemberSeatView mic3;

  @NonNull
  public final VideoRoomMemberSeatView mic4;

  @NonNull
  public final VideoRoomMemberSeatView mic5;

  @NonNull
  public final VideoRoomMemberSeatView mic6;

  @NonNull
  public final VideoRoomMemberSeatView mic7;

  /**
   * Seat fields mic1 to mic7 map to R.id.mic_1 to R.id.mic_7. The owner seat comes from
   * R.id.mic_owner, which is checked last.
   */
  @NonNull
  public final VideoRoomOwnerSeatView micOwner;

  public VideoRoomSeatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull FrameLayout videoContainer,
      @NonNull VideoRoomMemberSeatView mic1, @NonNull VideoRoomMemberSeatView mic2,
      @NonNull VideoRoomMemberSeatView mic3, @NonNull VideoRoomMemberSeatView mic4,
      @NonNull VideoRoomMemberSeatView mic5, @NonNull VideoRoomMemberSeatView mic6,
      @NonNull VideoRoomMemberSeatView mic7, @NonNull VideoRoomOwnerSeatView micOwner) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.videoContainer = videoContainer;
    this.mic1 = mic1;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
    this.mic7 = mic7;
    this.micOwner = micOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static VideoRoomSeatsBinding bind(@NonNull View view) {
    // Casting before the lookups means a wrong root type throws ClassCastException at once,
    // instead of the missing-view error.
    final ConstraintLayout rootView = (ConstraintLayout) view;
    int id;
    // Each null lookup breaks out with id left at the failed ID. For example, if mic_3 is absent,
    // mic_4 to mic_7 and the owner seat are never searched, and the message names mic_3.
    missingId: {
      id = R.id.fl_video;
      final FrameLayout videoContainer = (FrameLayout) ViewFinder.findView(view, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.mic_1;
      final VideoRoomMemberSeatView mic1 = (VideoRoomMemberSeatView) ViewFinder.findView(view, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      final VideoRoomMemberSeatView mic2 = (VideoRoomMemberSeatView) ViewFinder.findView(view, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      final VideoRoomMemberSeatView mic3 = (VideoRoomMemberSeatView) ViewFinder.findView(view, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      final VideoRoomMemberSeatView mic4 = (VideoRoomMemberSeatView) ViewFinder.findView(view, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      final VideoRoomMemberSeatView mic5 = (VideoRoomMemberSeatView) ViewFinder.findView(view, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      final VideoRoomMemberSeatView mic6 = (VideoRoomMemberSeatView) ViewFinder.findView(view, id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      final VideoRoomMemberSeatView mic7 = (VideoRoomMemberSeatView) ViewFinder.findView(view, id);
      if (mic7 == null) {
        break missingId;
      }

      id = R.id.mic_owner;
      final VideoRoomOwnerSeatView micOwner = (VideoRoomOwnerSeatView) ViewFinder.findView(view, id);
      if (micOwner == null) {
        break missingId;
      }

      return new VideoRoomSeatsBinding(rootView, rootView, videoContainer,
          mic1, mic2, mic3, mic4, mic5, mic6, mic7, micOwner);
    }
    // The resource name, not the raw number, goes into the NullPointerException message, so the
    // failure shows which view the layout lacks.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
