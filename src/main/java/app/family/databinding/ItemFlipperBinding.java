/*
 * Binds an item layout that holds a message text, a chat icon and an avatar under a RelativeLayout
 * root. inflate comes in a one-argument form that inflates with no parent and a three-argument
 * form, and both call bind. bind checks three child IDs and throws naming the first one missing.
 * rootAgain is never looked up: it is the root itself, cast to RelativeLayout.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.R;

public final class ItemFlipperBinding implements ViewProvider {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView curMsg;

  /**
   * rootAgain refers to the same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final RelativeLayout rootAgain;

  @NonNull
  public final AppCompatImageView icChat;

  @NonNull
  public final NetworkImageView messageAvatar;

  public ItemFlipperBinding(@NonNull RelativeLayout rootView, @NonNull TextView curMsg,
      @NonNull RelativeLayout rootAgain, @NonNull AppCompatImageView icChat,
      @NonNull NetworkImageView messageAvatar) {
    this.rootView = rootView;
    this.curMsg = curMsg;
    this.rootAgain = rootAgain;
    this.icChat = icChat;
    this.messageAvatar = messageAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemFlipperBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.cur_msg;
      TextView curMsg = ViewFinder.findView(rootView, id);
      if (curMsg == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException after cur_msg is found and before ic_chat is checked.
      RelativeLayout rootAgain = (RelativeLayout) rootView;

      id = R.id.ic_chat;
      AppCompatImageView icChat = ViewFinder.findView(rootView, id);
      if (icChat == null) {
        break missingId;
      }

      id = R.id.message_avatar;
      NetworkImageView messageAvatar = ViewFinder.findView(rootView, id);
      if (messageAvatar == null) {
        break missingId;
      }

      return new ItemFlipperBinding((RelativeLayout) rootView, curMsg, rootAgain, icChat,
          messageAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent, the inflater has nothing to build LayoutParams from, so layout attributes
   * on the root of item_flipper_layout are dropped. The caller must also add the returned view to
   * a container itself.
   */
  @NonNull
  public static ItemFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flipper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
