/*
 * Holds typed references to the views of a layout with three numbered places, 1 to 3. Each place
 * has an avatar, two background images, a button text, a name, a value and a value mask, and one
 * avatar frame serves all three. There is no inflate method, so callers pass an existing root to
 * bind. bind resolves twenty-two ids in a fixed order and either returns a fully filled binding or
 * throws naming the first id not found, and every field is final and set only by the constructor.
 */
package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

/**
 * The root given to bind must be a ConstraintLayout, or bind throws ClassCastException at its
 * final cast.
 */
public final class GuardTop3Binding implements ViewProvider {
  /**
   * Returned by getView; unlike GuardItemBinding, no second field refers to the root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A single frame view; no frame is bound per place.
   */
  @NonNull
  public final AvatarFrameView avatarFrame;

  /**
   * Not the same view as ivGuardTop1AvatarBg: the two come from different ids,
   * iv_guard_avatar_top1_bg and iv_guard_top1_avatar_bg, whose names differ only in word order.
   */
  @NonNull
  public final AppCompatImageView ivGuardAvatarTop1Bg;

  @NonNull
  public final AppCompatImageView ivGuardAvatarTop2Bg;

  @NonNull
  public final AppCompatImageView ivGuardAvatarTop3Bg;

  @NonNull
  public final AvatarView ivGuardTop1Avatar;

  @NonNull
  public final AppCompatImageView ivGuardTop1AvatarBg;

  /**
   * A text view despite its iv prefix, as are ivGuardTop2Btn and ivGuardTop3Btn; bind casts each
   * to AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView ivGuardTop1Btn;

  @NonNull
  public final AvatarView ivGuardTop2Avatar;

  @NonNull
  public final AppCompatImageView ivGuardTop2AvatarBg;

  @NonNull
  public final AppCompatTextView ivGuardTop2Btn;

  @NonNull
  public final AvatarView ivGuardTop3Avatar;

  @NonNull
  public final AppCompatImageView ivGuardTop3AvatarBg;

  @NonNull
  public final AppCompatTextView ivGuardTop3Btn;

  /**
   * Name, value and mask fields repeat for each place, with suffixes 1 to 3.
   */
  @NonNull
  public final UserNameTextView tvGuardTop1Name;

  @NonNull
  public final AppCompatTextView tvGuardTop1Value;

  /**
   * An image view despite its tv prefix, as are the Top2 and Top3 masks.
   */
  @NonNull
  public final AppCompatImageView tvGuardTop1ValueMask;

  @NonNull
  public final UserNameTextView tvGuardTop2Name;

  @NonNull
  public final AppCompatTextView tvGuardTop2Value;

  @NonNull
  public final AppCompatImageView tvGuardTop2ValueMask;

  @NonNull
  public final UserNameTextView tvGuardTop3Name;

  @NonNull
  public final AppCompatTextView tvGuardTop3Value;

  @NonNull
  public final AppCompatImageView tvGuardTop3ValueMask;

  /**
   * Assigns fields in parameter order. A new view needs a field, a parameter here, a lookup in
   * bind and an argument at the matching position of bind's constructor call, since many
   * parameters share a type and a swap would still compile.
   */
  public GuardTop3Binding(@NonNull ConstraintLayout rootView, @NonNull AvatarFrameView avatarFrame,
      @NonNull AppCompatImageView ivGuardAvatarTop1Bg,
      @NonNull AppCompatImageView ivGuardAvatarTop2Bg,
      @NonNull AppCompatImageView ivGuardAvatarTop3Bg, @NonNull AvatarView ivGuardTop1Avatar,
      @NonNull AppCompatImageView ivGuardTop1AvatarBg, @NonNull AppCompatTextView ivGuardTop1Btn,
      @NonNull AvatarView ivGuardTop2Avatar, @NonNull AppCompatImageView ivGuardTop2AvatarBg,
      @NonNull AppCompatTextView ivGuardTop2Btn, @NonNull AvatarView ivGuardTop3Avatar,
      @NonNull AppCompatImageView ivGuardTop3AvatarBg, @NonNull AppCompatTextView ivGuardTop3Btn,
      @NonNull UserNameTextView tvGuardTop1Name, @NonNull AppCompatTextView tvGuardTop1Value,
      @NonNull AppCompatImageView tvGuardTop1ValueMask,
      @NonNull UserNameTextView tvGuardTop2Name, @NonNull AppCompatTextView tvGuardTop2Value,
      @NonNull AppCompatImageView tvGuardTop2ValueMask,
      @NonNull UserNameTextView tvGuardTop3Name, @NonNull AppCompatTextView tvGuardTop3Value,
      @NonNull AppCompatImageView tvGuardTop3ValueMask) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.ivGuardAvatarTop1Bg = ivGuardAvatarTop1Bg;
    this.ivGuardAvatarTop2Bg = ivGuardAvatarTop2Bg;
    this.ivGuardAvatarTop3Bg = ivGuardAvatarTop3Bg;
    this.ivGuardTop1Avatar = ivGuardTop1Avatar;
    this.ivGuardTop1AvatarBg = ivGuardTop1AvatarBg;
    this.ivGuardTop1Btn = ivGuardTop1Btn;
    this.ivGuardTop2Avatar = ivGuardTop2Avatar;
    this.ivGuardTop2AvatarBg = ivGuardTop2AvatarBg;
    this.ivGuardTop2Btn = ivGuardTop2Btn;
    this.ivGuardTop3Avatar = ivGuardTop3Avatar;
    this.ivGuardTop3AvatarBg = ivGuardTop3AvatarBg;
    this.ivGuardTop3Btn = ivGuardTop3Btn;
    this.tvGuardTop1Name = tvGuardTop1Name;
    this.tvGuardTop1Value = tvGuardTop1Value;
    this.tvGuardTop1ValueMask = tvGuardTop1ValueMask;
    this.tvGuardTop2Name = tvGuardTop2Name;
    this.tvGuardTop2Value = tvGuardTop2Value;
    this.tvGuardTop2ValueMask = tvGuardTop2ValueMask;
    this.tvGuardTop3Name = tvGuardTop3Name;
    this.tvGuardTop3Value = tvGuardTop3Value;
    this.tvGuardTop3ValueMask = tvGuardTop3ValueMask;
  }

  /**
   * The narrowed return type lets callers use the root as a ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * On success all twenty-two child fields are non-null. Throws NullPointerException for the first
   * missing id and ClassCastException if a found view has another type.
   */
  @NonNull
  public static GuardTop3Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The code after this block runs only after a break, since success returns from inside it.
    missingId: {
      // Ids are checked in this order, so when several views are missing the earliest one here is
      // the one reported.
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = (AvatarFrameView) ViewFinder.findView(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      // The three avatar-top backgrounds come first, for places 1, 2 and 3.
      id = R.id.iv_guard_avatar_top1_bg;
      AppCompatImageView ivGuardAvatarTop1Bg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivGuardAvatarTop1Bg == null) {
        break missingId;
      }

      id = R.id.iv_guard_avatar_top2_bg;
      AppCompatImageView ivGuardAvatarTop2Bg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivGuardAvatarTop2Bg == null) {
        break missingId;
      }

      id = R.id.iv_guard_avatar_top3_bg;
      AppCompatImageView ivGuardAvatarTop3Bg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivGuardAvatarTop3Bg == null) {
        break missingId;
      }

      // Then per place: avatar, avatar background and button for place 1, then place 2, then place
      // 3.
      id = R.id.iv_guard_top1_avatar;
      AvatarView ivGuardTop1Avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivGuardTop1Avatar == null) {
        break missingId;
      }

      id = R.id.iv_guard_top1_avatar_bg;
      AppCompatImageView ivGuardTop1AvatarBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivGuardTop1AvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_guard_top1_btn;
      AppCompatTextView ivGuardTop1Btn = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (ivGuardTop1Btn == null) {
        break missingId;
      }

      id = R.id.iv_guard_top2_avatar;
      AvatarView ivGuardTop2Avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivGuardTop2Avatar == null) {
        break missingId;
      }

      id = R.id.iv_guard_top2_avatar_bg;
      AppCompatImageView ivGuardTop2AvatarBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivGuardTop2AvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_guard_top2_btn;
      AppCompatTextView ivGuardTop2Btn = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (ivGuardTop2Btn == null) {
        break missingId;
      }

      id = R.id.iv_guard_top3_avatar;
      AvatarView ivGuardTop3Avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivGuardTop3Avatar == null) {
        break missingId;
      }

      id = R.id.iv_guard_top3_avatar_bg;
      AppCompatImageView ivGuardTop3AvatarBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivGuardTop3AvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_guard_top3_btn;
      AppCompatTextView ivGuardTop3Btn = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (ivGuardTop3Btn == null) {
        break missingId;
      }

      // Then names, values and masks, again from place 1 through place 3.
      id = R.id.tv_guard_top1_name;
      UserNameTextView tvGuardTop1Name = (UserNameTextView) ViewFinder.findView(rootView, id);
      if (tvGuardTop1Name == null) {
        break missingId;
      }

      id = R.id.tv_guard_top1_value;
      AppCompatTextView tvGuardTop1Value = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvGuardTop1Value == null) {
        break missingId;
      }

      id = R.id.tv_guard_top1_value_mask;
      AppCompatImageView tvGuardTop1ValueMask = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (tvGuardTop1ValueMask == null) {
        break missingId;
      }

      id = R.id.tv_guard_top2_name;
      UserNameTextView tvGuardTop2Name = (UserNameTextView) ViewFinder.findView(rootView, id);
      if (tvGuardTop2Name == null) {
        break missingId;
      }

      id = R.id.tv_guard_top2_value;
      AppCompatTextView tvGuardTop2Value = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvGuardTop2Value == null) {
        break missingId;
      }

      id = R.id.tv_guard_top2_value_mask;
      AppCompatImageView tvGuardTop2ValueMask = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (tvGuardTop2ValueMask == null) {
        break missingId;
      }

      id = R.id.tv_guard_top3_name;
      UserNameTextView tvGuardTop3Name = (UserNameTextView) ViewFinder.findView(rootView, id);
      if (tvGuardTop3Name == null) {
        break missingId;
      }

      id = R.id.tv_guard_top3_value;
      AppCompatTextView tvGuardTop3Value = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvGuardTop3Value == null) {
        break missingId;
      }

      // Last check; passing it means all twenty-two lookups found a view.
      id = R.id.tv_guard_top3_value_mask;
      AppCompatImageView tvGuardTop3ValueMask = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (tvGuardTop3ValueMask == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type shows up only once
      // every child has been found, unlike GuardItemBinding, which casts midway.
      return new GuardTop3Binding((ConstraintLayout) rootView, avatarFrame, ivGuardAvatarTop1Bg,
          ivGuardAvatarTop2Bg, ivGuardAvatarTop3Bg, ivGuardTop1Avatar, ivGuardTop1AvatarBg,
          ivGuardTop1Btn, ivGuardTop2Avatar, ivGuardTop2AvatarBg, ivGuardTop2Btn, ivGuardTop3Avatar,
          ivGuardTop3AvatarBg, ivGuardTop3Btn, tvGuardTop1Name, tvGuardTop1Value, tvGuardTop1ValueMask,
          tvGuardTop2Name, tvGuardTop2Value, tvGuardTop2ValueMask, tvGuardTop3Name, tvGuardTop3Value,
          tvGuardTop3ValueMask);
    }
    // id still holds the failed lookup; for example, if the place-2 value view is absent it is
    // R.id.tv_guard_top2_value, and getResourceName turns it into a readable package:id/name
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, keeping the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
