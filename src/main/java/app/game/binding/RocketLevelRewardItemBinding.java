/*
 * Binds a reward row that pairs a reward type icon and label with a nested detail block. bind
 * finds the icon and label, then finds the detail block's root as a plain View and passes it to
 * RocketRewardItemDetailBinding.bind, keeping that nested binding instead of the raw view. inflate
 * builds the row from its layout and defers to bind; getView returns the root.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RocketLevelRewardItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivRewardType;

  @NonNull
  public final AppCompatTextView tvRewardType;

  /**
   * Holds the nested binding rather than a view; the detail block's views are reached through it,
   * and its root is the view found under v_reward.
   */
  @NonNull
  public final RocketRewardItemDetailBinding reward;

  public RocketLevelRewardItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivRewardType, @NonNull AppCompatTextView tvRewardType,
      @NonNull RocketRewardItemDetailBinding reward) {
    this.root = root;
    this.ivRewardType = ivRewardType;
    this.tvRewardType = tvRewardType;
    this.reward = reward;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RocketLevelRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_rocket_level_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketLevelRewardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_reward_type;
      AppCompatImageView ivRewardType = ViewFinder.findView(rootView, id);
      if (ivRewardType == null) {
        break missingId;
      }

      id = R.id.tv_reward_type;
      AppCompatTextView tvRewardType = ViewFinder.findView(rootView, id);
      if (tvRewardType == null) {
        break missingId;
      }

      // Here the block is only checked for null; its own children are left to the nested bind call
      // below.
      id = R.id.v_reward;
      View reward = ViewFinder.findView(rootView, id);
      if (reward == null) {
        break missingId;
      }
      // This call comes after the last break, so anything the nested bind throws reaches the
      // caller directly instead of going through the message below, which only ever names one of
      // the three IDs looked up here.
      RocketRewardItemDetailBinding binding_reward = RocketRewardItemDetailBinding.bind(reward);

      return new RocketLevelRewardItemBinding((ConstraintLayout) rootView, ivRewardType,
          tvRewardType, binding_reward);
    }
    // Names the first of iv_reward_type, tv_reward_type or v_reward that was not found, using its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
