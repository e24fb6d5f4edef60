/*
 * Binds the outgoing video message item: an avatar, a content image, a play icon, a progress bar
 * and a time line text. inflate builds R.layout.item_message_video_out, optionally adds it to the
 * parent, and hands the root to bind. bind looks up each child by ID and either constructs the
 * binding or throws naming the first missing one. getView returns the root ConstraintLayout.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class VideoOutItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NetworkImageView content;

  @NonNull
  public final AppCompatImageView play;

  /**
   * This field is bound to the layout ID pb_msg_state, not to a "progress" ID, so search for
   * either name when changing it.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView timeLine;

  public VideoOutItemBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull NetworkImageView content, @NonNull AppCompatImageView play,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView timeLine) {
    this.root = root;
    this.avatar = avatar;
    this.content = content;
    this.play = play;
    this.progress = progress;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static VideoOutItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null. If iv_avatar and iv_content are found but iv_play is
    // not, the break leaves id set to R.id.iv_play, and the exception names that entry.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_content;
      NetworkImageView content = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView play = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.pb_msg_state;
      ProgressBar progress = (ProgressBar) ViewFinder.findView(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView timeLine = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found. A root of another type
      // fails here with ClassCastException instead of the missing-ID error.
      return new VideoOutItemBinding((ConstraintLayout) rootView, avatar, content, play, progress,
          timeLine);
    }
    // This line is reached only through a break, so id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoOutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root itself for bind, and attaching is
    // handled separately below.
    View root = inflater.inflate(R.layout.item_message_video_out, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }
}
