/*
 * Holds typed references to the avatar, the message text and the background view of the
 * item_invite_bell_message layout. inflate builds the tree and passes it to bind, which resolves
 * the three children in order and wraps them with the ConstraintLayout root, throwing if any of
 * them is missing.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class InviteBellMessageBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.imageAvatar, not from an id matching the field name, so search for that id
   * when editing the layout.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatTextView textMsg;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewBg;

  public InviteBellMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatTextView textMsg, @NonNull View viewBg) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.textMsg = textMsg;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static InviteBellMessageBinding bind(@NonNull View view) {
    int id;
    // Each failed lookup breaks with id already set, so the NullPointerException message names the
    // missing id; e.g. it names view_bg when imageAvatar and textMsg are present.
    missingId: {
      id = R.id.imageAvatar;
      AvatarView avatarView = ViewFinder.findView(view, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.textMsg;
      AppCompatTextView textMsg = ViewFinder.findView(view, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewFinder.findView(view, id);
      if (viewBg == null) {
        break missingId;
      }

      return new InviteBellMessageBinding((ConstraintLayout) view, avatarView, textMsg, viewBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static InviteBellMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invite_bell_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
