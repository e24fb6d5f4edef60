/*
 * Binds the mic-mode page, exposing its chat-room and video-room containers plus the video icon
 * and label. bind looks up four IDs inside a labelled block and returns from inside it on success.
 * Any null lookup breaks out to a single throw that names the ID held at that moment.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the room type page: the chat room and video room entries.
 */
public final class FragmentRoomMicModeSwitchBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout chatRoomCl;

  @NonNull
  public final AppCompatImageView videoIv;

  @NonNull
  public final ConstraintLayout videoRoomCl;

  @NonNull
  public final AppCompatTextView videoTv;

  private FragmentRoomMicModeSwitchBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout chatRoomCl, @NonNull AppCompatImageView videoIv, @NonNull ConstraintLayout videoRoomCl, @NonNull AppCompatTextView videoTv) {
    this.root = root;
    this.chatRoomCl = chatRoomCl;
    this.videoIv = videoIv;
    this.videoRoomCl = videoRoomCl;
    this.videoTv = videoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FragmentRoomMicModeSwitchBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and can be turned into
    // the error message.
    int id;
    // Leaving this block normally is impossible, because it ends in a return; so the code after it
    // runs only through a break.
    missingId: {
      id = R.id.chat_room_cl;
      ConstraintLayout chatRoomCl = ViewFinder.findView(rootView, id);
      if (chatRoomCl == null) {
        break missingId;
      }
      // Reassigning id before each lookup means that, if this lookup breaks, id names video_iv
      // rather than the earlier chat_room_cl.
      id = R.id.video_iv;
      AppCompatImageView videoIv = ViewFinder.findView(rootView, id);
      if (videoIv == null) {
        break missingId;
      }
      id = R.id.video_room_cl;
      ConstraintLayout videoRoomCl = ViewFinder.findView(rootView, id);
      if (videoRoomCl == null) {
        break missingId;
      }
      id = R.id.video_tv;
      AppCompatTextView videoTv = ViewFinder.findView(rootView, id);
      if (videoTv == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only here, after all four lookups succeed.
      return new FragmentRoomMicModeSwitchBinding((ConstraintLayout) rootView, chatRoomCl, videoIv, videoRoomCl, videoTv);
    }
    // id is the first ID whose lookup returned null; getResourceName gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
