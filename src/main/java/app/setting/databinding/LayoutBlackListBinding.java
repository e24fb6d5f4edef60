/*
 * Binds one row of the layout_black_list layout, with an avatar, a remove icon and a name view
 * under a ConstraintLayout root. inflate creates the row, optionally adds it to a parent, and
 * passes the root to bind. bind finds the three children in order and builds the holder, or throws
 * with the name of the first absent ID.
 */
package app.setting.databinding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.setting.R;

import app.binding.base.ViewFinder;

public final class LayoutBlackListBinding implements ViewProvider {
  /**
   * The root of the row, returned unchanged by getView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final UserNameTextView tvName;

  public LayoutBlackListBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
      @NonNull ImageView ivRemove, @NonNull UserNameTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRemove = ivRemove;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LayoutBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is decided by the flag below, so a
    // null parent is only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlackListBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block on the first one that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      // The remove icon is typed as a plain ImageView. Any ImageView subclass under iv_remove
      // passes the cast.
      ImageView ivRemove = (ImageView) ViewFinder.findView(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView tvName = (UserNameTextView) ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new LayoutBlackListBinding((ConstraintLayout) rootView, ivAvatar, ivRemove, tvName);
    }
    // id holds the ID of the failed lookup. If iv_avatar is absent, the message names iv_avatar
    // even when the other two are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
