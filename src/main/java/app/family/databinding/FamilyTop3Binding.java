/*
 * Gives typed access to a layout with a ConstraintLayout root, a FamilyTop3AvatarView, a
 * NetworkImageView cover, a WeAnimView drawn as its frame, and two text views. bind works on a
 * view the caller has already created, because there is no inflate method here. It fetches the
 * five children by ID one after another. The first lookup that returns null stops the sequence and
 * ends in a NullPointerException naming that ID. Only a complete set reaches the constructor.
 */
package app.family.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.module.family.view.FamilyTop3AvatarView;

public final class FamilyTop3Binding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FamilyTop3AvatarView avatarList;

  @NonNull
  public final NetworkImageView familyCover;

  /**
   * The animated frame is a separate view from familyCover, so changing the cover image does not
   * affect the frame animation.
   */
  @NonNull
  public final WeAnimView familyCoverFrame;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final AppCompatTextView familyName;

  public FamilyTop3Binding(@NonNull ConstraintLayout root,
      @NonNull FamilyTop3AvatarView avatarList, @NonNull NetworkImageView familyCover,
      @NonNull WeAnimView familyCoverFrame, @NonNull AppCompatTextView scoreText,
      @NonNull AppCompatTextView familyName) {
    this.root = root;
    this.avatarList = avatarList;
    this.familyCover = familyCover;
    this.familyCoverFrame = familyCoverFrame;
    this.scoreText = scoreText;
    this.familyName = familyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * The lookup order is avatar_list, iv_family_cover, iv_family_cover_frame, score_tv,
   * tv_family_name. If both iv_family_cover and tv_family_name are missing, only iv_family_cover
   * is reported, because the break happens before the later IDs are tried.
   */
  @NonNull
  public static FamilyTop3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_list;
      // Each cast assumes the layout declares that ID with a matching widget type. A different
      // type throws ClassCastException rather than the missing-view error below.
      FamilyTop3AvatarView avatarList =
          (FamilyTop3AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.iv_family_cover;
      NetworkImageView familyCover =
          (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (familyCover == null) {
        break missingId;
      }

      id = R.id.iv_family_cover_frame;
      WeAnimView familyCoverFrame = (WeAnimView) ViewBindings.findChildViewById(rootView, id);
      if (familyCoverFrame == null) {
        break missingId;
      }

      id = R.id.score_tv;
      AppCompatTextView scoreText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      AppCompatTextView familyName =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only at this point, after every child is found, and
      // becomes the root that getView returns.
      return new FamilyTop3Binding((ConstraintLayout) rootView, avatarList, familyCover,
          familyCoverFrame, scoreText, familyName);
    }
    // id still holds the ID of the lookup that failed. Its resource name completes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
