/*
 * Holds typed references to the three required children of the item_moment_like_user layout: an
 * avatar view, an image view and a name text view. inflate creates the layout and passes its root
 * to bind. bind looks up each child by id in that order and throws an exception naming the first
 * one that is absent, so a returned object has all three references.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.moment.R;

public final class ItemMomentLikeUserBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView officialView;

  @NonNull
  public final UserNameTextView nameView;

  /**
   * Stores the references without checking them; bind is the path that guarantees they were found.
   */
  public ItemMomentLikeUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView officialView,
      @NonNull UserNameTextView nameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.officialView = officialView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemMomentLikeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for its layout params but not attached. Attaching, if
    // requested, happens once through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_moment_like_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentLikeUserBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the absent view. For example, if
      // iv_avatar and iv_official are found, a missing name view leaves id as R.id.tv_name.
      id = R.id.iv_avatar;
      AvatarView avatarView = (AvatarView) ViewFinder.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_official;
      AppCompatImageView officialView =
          (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (officialView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView nameView = (UserNameTextView) ViewFinder.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type fails this cast.
      return new ItemMomentLikeUserBinding((ConstraintLayout) rootView, avatarView, officialView,
          nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
