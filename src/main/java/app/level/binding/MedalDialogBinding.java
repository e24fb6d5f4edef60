/*
 * Binds a ConstraintLayout-rooted tree to nine typed, final child fields. These include a nested
 * ConstraintLayout, a RecyclerView, a WeAnimView, a NetworkImageView and several image and text
 * views. Only bind is offered, so the caller inflates the layout and passes its root. bind
 * resolves the ids one by one in declaration order and builds the holder once all nine are
 * present. If one is absent, it throws a NullPointerException naming that id.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MedalDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a child ConstraintLayout, distinct from rootView even though both share the same type.
   */
  @NonNull
  public final ConstraintLayout clMedal;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NetworkImageView ivMedal;

  @NonNull
  public final AppCompatImageView ivMedalDefault;

  @NonNull
  public final RecyclerView rvLevelReward;

  @NonNull
  public final AppCompatTextView tvGetIt;

  @NonNull
  public final AppCompatTextView tvRewardTip;

  @NonNull
  public final AppCompatTextView tvUpgrades;

  @NonNull
  public final WeAnimView wavMedal;

  /**
   * Arguments are stored as given; the non-null guarantee on each field comes from bind's checks,
   * not from the constructor.
   */
  public MedalDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMedal,
      @NonNull AppCompatImageView ivClose, @NonNull NetworkImageView ivMedal,
      @NonNull AppCompatImageView ivMedalDefault, @NonNull RecyclerView rvLevelReward,
      @NonNull AppCompatTextView tvGetIt, @NonNull AppCompatTextView tvRewardTip,
      @NonNull AppCompatTextView tvUpgrades, @NonNull WeAnimView wavMedal) {
    this.rootView = rootView;
    this.clMedal = clMedal;
    this.ivClose = ivClose;
    this.ivMedal = ivMedal;
    this.ivMedalDefault = ivMedalDefault;
    this.rvLevelReward = rvLevelReward;
    this.tvGetIt = tvGetIt;
    this.tvRewardTip = tvRewardTip;
    this.tvUpgrades = tvUpgrades;
    this.wavMedal = wavMedal;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MedalDialogBinding bind(@NonNull View rootView) {
    // This is the single variable shared by all lookups. On a break it still holds the id that
    // failed, and that id goes into the exception message.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are absent. With both cl_medal
      // and wav_medal missing, the message names cl_medal.
      id = R.id.cl_medal;
      ConstraintLayout clMedal = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clMedal == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      // ivMedal and ivMedalDefault are separate views with separate ids, and both are required for
      // binding to succeed.
      NetworkImageView ivMedal = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_medal_default;
      AppCompatImageView ivMedalDefault = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivMedalDefault == null) {
        break missingId;
      }

      id = R.id.rv_level_reward;
      // The RecyclerView is only bound here, with no adapter or layout manager attached, so
      // callers must configure it before it shows content.
      RecyclerView rvLevelReward = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rvLevelReward == null) {
        break missingId;
      }

      id = R.id.tv_get_it;
      AppCompatTextView tvGetIt = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvGetIt == null) {
        break missingId;
      }

      id = R.id.tv_reward_tip;
      AppCompatTextView tvRewardTip = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_upgrades;
      AppCompatTextView tvUpgrades = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvUpgrades == null) {
        break missingId;
      }

      id = R.id.wav_medal;
      WeAnimView wavMedal = (WeAnimView) ViewFinder.findView(rootView, id);
      if (wavMedal == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all children are found, so a wrong root
      // type surfaces as ClassCastException at this point.
      return new MedalDialogBinding((ConstraintLayout) rootView, clMedal, ivClose, ivMedal,
          ivMedalDefault, rvLevelReward, tvGetIt, tvRewardTip, tvUpgrades, wavMedal);
    }
    // This is reached only by a break. The numeric id is converted to its full resource name so
    // the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
