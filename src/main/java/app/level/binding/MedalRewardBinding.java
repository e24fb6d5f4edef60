/*
 * Holds typed, final references to nine child views of a ConstraintLayout-rooted tree. Among them
 * are a FrameLayout container, two NetworkImageViews, a RecyclerView and a WeAnimView. Callers
 * inflate the layout themselves and pass the root to bind. bind checks the ids in order and
 * constructs the holder only when none is missing. Otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package app.level.binding;

import android.view.View;
import android.widget.FrameLayout;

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

public final class MedalRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Although the field is named like a ConstraintLayout, it is typed and cast as a FrameLayout, so
   * the bound layout must declare a FrameLayout at cl_medal.
   */
  @NonNull
  public final FrameLayout clMedal;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NetworkImageView ivMedal;

  @NonNull
  public final NetworkImageView nivTitleIc;

  @NonNull
  public final RecyclerView rvLevelReward;

  @NonNull
  public final AppCompatTextView tvGetIt;

  @NonNull
  public final AppCompatTextView tvRewardTip;

  @NonNull
  public final AppCompatTextView tvUpgrades;

  @NonNull
  public final WeAnimView waMedal;

  /**
   * The constructor takes views already resolved; it neither searches the tree nor rejects nulls.
   */
  public MedalRewardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout clMedal,
      @NonNull AppCompatImageView ivClose, @NonNull NetworkImageView ivMedal,
      @NonNull NetworkImageView nivTitleIc, @NonNull RecyclerView rvLevelReward,
      @NonNull AppCompatTextView tvGetIt, @NonNull AppCompatTextView tvRewardTip,
      @NonNull AppCompatTextView tvUpgrades, @NonNull WeAnimView waMedal) {
    this.rootView = rootView;
    this.clMedal = clMedal;
    this.ivClose = ivClose;
    this.ivMedal = ivMedal;
    this.nivTitleIc = nivTitleIc;
    this.rvLevelReward = rvLevelReward;
    this.tvGetIt = tvGetIt;
    this.tvRewardTip = tvRewardTip;
    this.tvUpgrades = tvUpgrades;
    this.waMedal = waMedal;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MedalRewardBinding bind(@NonNull View rootView) {
    // This holds the most recently attempted id, so a break leaves the failing id here for the
    // error message.
    int id;
    missingId: {
      // Checks run in declaration order, so the first absent id wins. If niv_title_ic and wa_medal
      // are both missing, only niv_title_ic is reported.
      id = R.id.cl_medal;
      FrameLayout clMedal = (FrameLayout) ViewFinder.findView(rootView, id);
      if (clMedal == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      NetworkImageView ivMedal = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.niv_title_ic;
      // Both ivMedal and nivTitleIc are cast to NetworkImageView; a view of another type at either
      // id throws ClassCastException rather than the missing-view error.
      NetworkImageView nivTitleIc = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (nivTitleIc == null) {
        break missingId;
      }

      id = R.id.rv_level_reward;
      // The RecyclerView comes back from binding with no adapter attached, so the caller must set
      // one up afterwards.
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

      id = R.id.wa_medal;
      WeAnimView waMedal = (WeAnimView) ViewFinder.findView(rootView, id);
      if (waMedal == null) {
        break missingId;
      }

      // The root cast runs after all child lookups succeed, so a root that is not a
      // ConstraintLayout fails only at this step.
      return new MedalRewardBinding((ConstraintLayout) rootView, clMedal, ivClose, ivMedal,
          nivTitleIc, rvLevelReward, tvGetIt, tvRewardTip, tvUpgrades, waMedal);
    }
    // getResourceName converts the failed numeric id into a readable resource name before the
    // exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
