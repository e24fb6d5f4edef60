/*
 * Binds a reward layout: a ConstraintLayout root with a background image, a WeAnimView, a confirm
 * button and a GameTextView title. bind finds the four children by ID in order and either returns
 * the binding or throws NullPointerException carrying the resource name of the first missing
 * child.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

public final class RewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView rewardBg;

  @NonNull
  public final WeAnimView svgaReward;

  /**
   * Found under ID tv_confirm but typed CommonButton, so the view with that ID must be a
   * CommonButton or bind's cast throws ClassCastException.
   */
  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final GameTextView titleText;

  public RewardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView rewardBg,
      @NonNull WeAnimView svgaReward, @NonNull CommonButton confirmButton,
      @NonNull GameTextView titleText) {
    this.rootView = rootView;
    this.rewardBg = rewardBg;
    this.svgaReward = svgaReward;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_reward_bg, svga_reward, tv_confirm, tv_reward_title; the first null breaks
    // here, leaving id on that ID for the message.
    missingId: {
      id = R.id.iv_reward_bg;
      AppCompatImageView rewardBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewardBg == null) {
        break missingId;
      }

      id = R.id.svga_reward;
      WeAnimView svgaReward = (WeAnimView) ViewBindings.findChildViewById(rootView, id);
      if (svgaReward == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CommonButton confirmButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      GameTextView titleText = (GameTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RewardBinding((ConstraintLayout) rootView, rewardBg, svgaReward, confirmButton,
          titleText);
    }
    // Example: if only tv_reward_title is absent, three lookups pass and the message ends with
    // tv_reward_title's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
