/*
 * Binds one daily-reward item layout: a NetworkImageView for the reward picture and a GameTextView
 * for its text, inside a root ConstraintLayout. inflate creates the layout from its resource, adds
 * it to the parent if asked, and returns the result of bind on it. bind finds the two children and
 * throws an exception naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class OperationRechargeDailyRewardItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView reward;

  @NonNull
  public final GameTextView rewardText;

  public OperationRechargeDailyRewardItemBinding(@NonNull ConstraintLayout root,
      @NonNull NetworkImageView reward, @NonNull GameTextView rewardText) {
    this.root = root;
    this.reward = reward;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static OperationRechargeDailyRewardItemBinding bind(@NonNull View view) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // If the image lookup fails, the text lookup is skipped and the error names the image's ID.
    missingId: {
      id = R.id.iv_reward;
      NetworkImageView reward = (NetworkImageView) ViewFinder.findView(view, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      GameTextView rewardText = (GameTextView) ViewFinder.findView(view, id);
      if (rewardText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind must be given a ConstraintLayout.
      return new OperationRechargeDailyRewardItemBinding((ConstraintLayout) view, reward,
          rewardText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static OperationRechargeDailyRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned; parent still shapes its layout
    // parameters.
    View view = inflater.inflate(R.layout.layout_operation_recharge_daily_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
