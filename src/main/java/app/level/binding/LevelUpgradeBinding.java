/*
 * Gives typed, final access to twelve views inside a ConstraintLayout-rooted tree. The views
 * include animation views, a network image view, a ConstraintLayout Group and several image and
 * text views. The class exposes bind but no inflate, so callers inflate the layout themselves and
 * pass the root in. bind resolves the ids in the same order the fields are declared and constructs
 * the holder only after all of them are found. At the first absent id it throws a
 * NullPointerException carrying that id's resource name.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.level.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LevelUpgradeBinding implements ViewProvider {
  /**
   * This is the same object that was passed to bind, after the cast to ConstraintLayout, and
   * getView returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animLightBg;

  @NonNull
  public final AppCompatImageView ivDialogClose;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivMedalBottom;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final WeAnimView ivSvipMedal;

  @NonNull
  public final NetworkImageView ivSvipZeroMedal;

  /**
   * In ConstraintLayout a Group controls the visibility of the views it references, so changing
   * this field's visibility also changes theirs.
   */
  @NonNull
  public final Group titleUpgradeGroup;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvSvipLevelTips;

  @NonNull
  public final WenextTextView tvTitle;

  @NonNull
  public final WenextTextView tvTitleDropped;

  /**
   * The constructor performs no lookups or checks; holders built directly bypass the missing-view
   * validation that bind performs.
   */
  public LevelUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeAnimView animLightBg, @NonNull AppCompatImageView ivDialogClose,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivMedalBottom,
      @NonNull AppCompatImageView ivRight, @NonNull WeAnimView ivSvipMedal,
      @NonNull NetworkImageView ivSvipZeroMedal, @NonNull Group titleUpgradeGroup,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvSvipLevelTips,
      @NonNull WenextTextView tvTitle, @NonNull WenextTextView tvTitleDropped) {
    this.rootView = rootView;
    this.animLightBg = animLightBg;
    this.ivDialogClose = ivDialogClose;
    this.ivLeft = ivLeft;
    this.ivMedalBottom = ivMedalBottom;
    this.ivRight = ivRight;
    this.ivSvipMedal = ivSvipMedal;
    this.ivSvipZeroMedal = ivSvipZeroMedal;
    this.titleUpgradeGroup = titleUpgradeGroup;
    this.tvDesc = tvDesc;
    this.tvSvipLevelTips = tvSvipLevelTips;
    this.tvTitle = tvTitle;
    this.tvTitleDropped = tvTitleDropped;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LevelUpgradeBinding bind(@NonNull View rootView) {
    // After a break, the last value assigned here is the id that was not found, which is why each
    // lookup first stores its id.
    int id;
    missingId: {
      // The order of these checks decides which id the error reports. If anim_light_bg and
      // tv_title are both absent, only anim_light_bg appears in the message, because it is tested
      // first.
      id = R.id.anim_light_bg;
      WeAnimView animLightBg = (WeAnimView) ViewFinder.findView(rootView, id);
      if (animLightBg == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      AppCompatImageView ivDialogClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_medal_bottom;
      AppCompatImageView ivMedalBottom = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivMedalBottom == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_svip_medal;
      WeAnimView ivSvipMedal = (WeAnimView) ViewFinder.findView(rootView, id);
      if (ivSvipMedal == null) {
        break missingId;
      }

      id = R.id.iv_svip_zero_medal;
      NetworkImageView ivSvipZeroMedal = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivSvipZeroMedal == null) {
        break missingId;
      }

      id = R.id.title_upgrade_group;
      // The Group is looked up and held like any other child view. A null result means the layout
      // has no Group at title_upgrade_group.
      Group titleUpgradeGroup = (Group) ViewFinder.findView(rootView, id);
      if (titleUpgradeGroup == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_svip_level_tips;
      AppCompatTextView tvSvipLevelTips = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvSvipLevelTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tvTitle and tvTitleDropped must both be WenextTextView instances; another view type at
      // either id throws ClassCastException during the cast.
      WenextTextView tvTitle = (WenextTextView) ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_dropped;
      WenextTextView tvTitleDropped = (WenextTextView) ViewFinder.findView(rootView, id);
      if (tvTitleDropped == null) {
        break missingId;
      }

      // The root cast happens only after all twelve children are found. A root that is not a
      // ConstraintLayout therefore fails here, after the lookups.
      return new LevelUpgradeBinding((ConstraintLayout) rootView, animLightBg, ivDialogClose, ivLeft,
          ivMedalBottom, ivRight, ivSvipMedal, ivSvipZeroMedal, titleUpgradeGroup, tvDesc,
          tvSvipLevelTips, tvTitle, tvTitleDropped);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the error
    // readable. An id unknown to the resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
