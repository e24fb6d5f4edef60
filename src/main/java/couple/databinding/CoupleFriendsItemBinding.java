/*
 * Binds the couple-friends item layout: a button, an avatar, an avatar frame, a nickname view and
 * a value text view inside a ConstraintLayout root. inflate builds the layout and passes its root
 * to bind. bind checks the children in a fixed order and stops at the first missing one with a
 * NullPointerException that carries that view's resource name. The root is exposed three ways: the
 * root field, the container field, and both getRoot and getView.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class CoupleFriendsItemBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonButton btnAdd;

  @NonNull
  public final AvatarView ivAvatar;

  /**
   * Not found by ID: bind fills this with the same rootView object as root, so the two fields
   * always refer to one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AvatarFrameView svAvatarFrame;

  @NonNull
  public final UserNameTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvValue;

  public CoupleFriendsItemBinding(@NonNull ConstraintLayout root, @NonNull CommonButton btnAdd,
      @NonNull AvatarView ivAvatar, @NonNull ConstraintLayout container,
      @NonNull AvatarFrameView svAvatarFrame, @NonNull UserNameTextView tvNickname,
      @NonNull AppCompatTextView tvValue) {
    this.root = root;
    this.btnAdd = btnAdd;
    this.ivAvatar = ivAvatar;
    this.container = container;
    this.svAvatarFrame = svAvatarFrame;
    this.tvNickname = tvNickname;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static CoupleFriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can still provide layout parameters. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_couple_friends_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleFriendsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_add, iv_avatar, sv_avatar_frame, tv_nickname, tv_value. The
    // first one that returns null ends the block, with id still holding its ID for the error
    // message.
    missingId: {
      id = R.id.btn_add;
      CommonButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root itself is used as container, so this step has no lookup and can never raise the
      // missing-view error. The cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.sv_avatar_frame;
      AvatarFrameView svAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (svAvatarFrame == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      UserNameTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // root and container receive the same object here, so changes made through either field
      // affect the one root view.
      return new CoupleFriendsItemBinding((ConstraintLayout) rootView, btnAdd, ivAvatar, container,
          svAvatarFrame, tvNickname, tvValue);
    }
    // For example, if a layout has every child except tv_nickname, id holds R.id.tv_nickname at
    // this point, and the message names that entry. Later views such as tv_value are never checked
    // in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
