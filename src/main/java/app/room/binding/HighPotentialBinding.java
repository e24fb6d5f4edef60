/*
 * Binds a layout with a ConstraintLayout root holding a confirm button, an AvatarView, two image
 * views and a title text view. bind resolves the five children in order and returns a binding over
 * them and the root. If a child ID is missing, it throws NullPointerException naming the first
 * one. Fields are final, so a binding never changes after construction.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

public final class HighPotentialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView highPotentialIcon;

  /**
   * Found under iv_high_potential_avatar_bg, while highPotentialIcon uses iv_high_potential; both
   * are AppCompatImageView, so swapping the two IDs would not fail a cast.
   */
  @NonNull
  public final AppCompatImageView avatarBg;

  @NonNull
  public final AppCompatTextView title;

  public HighPotentialBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton confirmButton, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView highPotentialIcon, @NonNull AppCompatImageView avatarBg,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.avatar = avatar;
    this.highPotentialIcon = highPotentialIcon;
    this.avatarBg = avatarBg;
    this.title = title;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighPotentialBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block with id still set to that lookup's ID; the
    // order is btn_confirm, iv_avatar, iv_high_potential, iv_high_potential_avatar_bg, tv_title.
    missingId: {
      id = R.id.btn_confirm;
      CommonButton confirmButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_high_potential;
      AppCompatImageView highPotentialIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (highPotentialIcon == null) {
        break missingId;
      }

      id = R.id.iv_high_potential_avatar_bg;
      AppCompatImageView avatarBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all five children are found.
      return new HighPotentialBinding((ConstraintLayout) rootView, confirmButton, avatar,
          highPotentialIcon, avatarBg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
