/*
 * Binds the outgoing image row: inflate builds item_message_image_out and passes its root to bind,
 * which looks up four child views by id: an avatar, the image content, a ProgressBar under
 * pb_msg_state and a time text. The first absent id ends with a NullPointerException naming it;
 * otherwise the views become final fields and getView returns the root through ViewProvider.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class MessageImageOutBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NetworkImageView content;

  /**
   * Bound from pb_msg_state; bind casts to ProgressBar, so the layout must place a ProgressBar or
   * a subclass under that id.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView timeLine;

  public MessageImageOutBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull NetworkImageView content, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView timeLine) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.progress = progress;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageImageOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent shapes layout params only; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_message_image_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageImageOutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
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

      // Reached after four non-null lookups; a root that is not a ConstraintLayout fails this
      // cast.
      return new MessageImageOutBinding((ConstraintLayout) rootView, avatar, content, progress,
          timeLine);
    }
    // id holds the lookup that failed, e.g. an absent pb_msg_state leaves id at R.id.pb_msg_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
