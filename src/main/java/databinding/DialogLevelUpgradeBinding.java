/*
 * Binds an already inflated level-upgrade view. bind asks AndroidX ViewBindings for eight children
 * in a fixed order: the close image, the two medal images, the reward list, the three texts and
 * finally the animated medal view. It hands them, with the root cast to ConstraintLayout, to the
 * private constructor. There is no inflate method, so callers must inflate the layout and pass its
 * root. A binding exists only when all eight lookups succeed.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

/**
 * The views of R.layout.dialog_level_upgrade (LevelUpgradeDialog): the medal (animation, image and
 * default image), the reached level, the reward tip and rewards, the get-it and close buttons.
 */
public final class DialogLevelUpgradeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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
   * Private, so bind is the only caller, which is what keeps every field non-null.
   */
  private DialogLevelUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull NetworkImageView ivMedal,
      @NonNull AppCompatImageView ivMedalDefault, @NonNull RecyclerView rvLevelReward,
      @NonNull AppCompatTextView tvGetIt, @NonNull AppCompatTextView tvRewardTip,
      @NonNull AppCompatTextView tvUpgrades, @NonNull WeAnimView wavMedal) {
    this.rootView = rootView;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup. Passing a lone view therefore ends in the exception
      // naming iv_close.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.iv_medal;
      NetworkImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }
      id = R.id.iv_medal_default;
      AppCompatImageView ivMedalDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalDefault == null) {
        break missingId;
      }
      id = R.id.rv_level_reward;
      RecyclerView rvLevelReward = ViewBindings.findChildViewById(rootView, id);
      if (rvLevelReward == null) {
        break missingId;
      }
      id = R.id.tv_get_it;
      AppCompatTextView tvGetIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGetIt == null) {
        break missingId;
      }
      id = R.id.tv_reward_tip;
      AppCompatTextView tvRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTip == null) {
        break missingId;
      }
      id = R.id.tv_upgrades;
      AppCompatTextView tvUpgrades = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrades == null) {
        break missingId;
      }
      id = R.id.wav_medal;
      // The animation view is looked up last, so when it and a medal image are both missing, the
      // message names the medal image.
      WeAnimView wavMedal = ViewBindings.findChildViewById(rootView, id);
      if (wavMedal == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogLevelUpgradeBinding((ConstraintLayout) rootView, ivClose, ivMedal,
          ivMedalDefault, rvLevelReward, tvGetIt, tvRewardTip, tvUpgrades, wavMedal);
    }
    // getResourceName turns the stored id into its full package:type/entry name, which is what the
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
