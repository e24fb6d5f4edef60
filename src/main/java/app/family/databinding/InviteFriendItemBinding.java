/*
 * Binds one row of an invite list: an avatar, an invite button, and id and name text views under a
 * ConstraintLayout root. inflate creates the row from its layout resource and attaches it to
 * parent only on request. bind resolves the four children in order and throws with the name of the
 * first missing id. getView returns the same root that bind received.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.family.R;

public final class InviteFriendItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final CommonButton inviteButton;

  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final AppCompatTextView nameText;

  public InviteFriendItemBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarView avatarView, @NonNull CommonButton inviteButton,
      @NonNull AppCompatTextView idText, @NonNull AppCompatTextView nameText) {
    this.root = root;
    this.avatarView = avatarView;
    this.inviteButton = inviteButton;
    this.idText = idText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static InviteFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the binding always wraps the inflated row
    // itself, whether or not it was attached. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_invite_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = (AvatarView) ViewFinder.findView(view, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.invite_btn;
      CommonButton inviteButton = (CommonButton) ViewFinder.findView(view, id);
      if (inviteButton == null) {
        break missingId;
      }

      // Lookups stop at the first failure. A row lacking both tv_id and tv_name is reported as
      // missing tv_id, and tv_name is never checked.
      id = R.id.tv_id;
      AppCompatTextView idText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (nameText == null) {
        break missingId;
      }

      // Only reached when all four children exist. The root is the passed view itself, cast to
      // ConstraintLayout.
      return new InviteFriendItemBinding((ConstraintLayout) view, avatarView, inviteButton, idText,
          nameText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
