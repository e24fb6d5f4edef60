/*
 * Holds typed references to a layout with a chat entry and a video entry, each made of a
 * container, an image and a text. The static bind method looks up six child IDs against the given
 * root view in a fixed order. Only when every lookup returns non-null does it build the binding,
 * with the root cast to ConstraintLayout; otherwise it throws an exception naming the first ID it
 * could not find. Callers then read the public final fields, or get the root through getView,
 * which ViewProvider requires.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ChatVideoEntryBinding implements ViewProvider {
  @NonNull public final ConstraintLayout root;

  @NonNull public final AppCompatImageView chatIv;

  @NonNull public final ConstraintLayout chatRoomCl;

  @NonNull public final AppCompatTextView chatTv;

  @NonNull public final AppCompatImageView videoIv;

  @NonNull public final ConstraintLayout videoRoomCl;

  @NonNull public final AppCompatTextView videoTv;

  public ChatVideoEntryBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView chatIv, @NonNull ConstraintLayout chatRoomCl,
      @NonNull AppCompatTextView chatTv, @NonNull AppCompatImageView videoIv,
      @NonNull ConstraintLayout videoRoomCl, @NonNull AppCompatTextView videoTv) {
    this.root = root;
    this.chatIv = chatIv;
    this.chatRoomCl = chatRoomCl;
    this.chatTv = chatTv;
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
  public static ChatVideoEntryBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.chat_iv;
      AppCompatImageView chatIv = ViewFinder.findView(rootView, id);
      if (chatIv == null) {
        break missingId;
      }

      id = R.id.chat_room_cl;
      ConstraintLayout chatRoomCl = ViewFinder.findView(rootView, id);
      if (chatRoomCl == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      AppCompatTextView chatTv = ViewFinder.findView(rootView, id);
      if (chatTv == null) {
        break missingId;
      }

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

      // rootView must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new ChatVideoEntryBinding((ConstraintLayout) rootView, chatIv, chatRoomCl, chatTv,
          videoIv, videoRoomCl, videoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
