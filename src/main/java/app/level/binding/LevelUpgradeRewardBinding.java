/*
 * Holds one reward row's root ConstraintLayout with its network image and its name and count
 * texts. inflate builds the row, adds it to parent only when asked, and passes it to bind. bind
 * finds the three children in order and either builds the binding or throws naming the first
 * missing id. getView returns the root already typed as a ConstraintLayout.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

/**
 * One reward of the level-up dialog (RewardDetailAdapter): its image, name and count, on the
 * level-upgrade reward row (R.layout.item_room_level_upgrade_reward).
 */
public final class LevelUpgradeRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AppCompatTextView tvGiftName;

  @NonNull
  public final AppCompatTextView tvGiftCount;

  private LevelUpgradeRewardBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView ivGift,
      @NonNull AppCompatTextView tvGiftName, @NonNull AppCompatTextView tvGiftCount) {
    this.root = root;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvGiftCount = tvGiftCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static LevelUpgradeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_room_level_upgrade_reward, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LevelUpgradeRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gift;
      // The explicit cast checks the found view's class. A child with the right id but another
      // view type fails with ClassCastException rather than with the missing-id error.
      NetworkImageView ivGift = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivGift == null) {
        break missingId;
      }
      id = R.id.tv_gift_name;
      AppCompatTextView tvGiftName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }
      id = R.id.tv_gift_count;
      AppCompatTextView tvGiftCount = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }
      // The root itself must be a ConstraintLayout; any other root type throws ClassCastException
      // here, after all three children were found.
      return new LevelUpgradeRewardBinding((ConstraintLayout) rootView, ivGift, tvGiftName, tvGiftCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
