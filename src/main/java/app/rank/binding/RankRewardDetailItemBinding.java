/*
 * Wraps one reward entry row with an icon, a reward text and a count text. inflate builds
 * item_rank_reward_detail_item, attaches it to the parent only when asked, and delegates to bind.
 * bind looks up the three children in order and either builds the binding or throws naming the
 * first id it could not find.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankRewardDetailItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView reward;

  @NonNull
  public final NetworkImageView rewardIcon;

  @NonNull
  public final AppCompatTextView rewardCount;

  /**
   * reward and rewardCount share a type, so swapping those two arguments compiles and silently
   * crosses the fields; bind passes the views for iv_reward, tv_reward and tv_reward_count in that
   * order.
   */
  public RankRewardDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView rewardIcon, @NonNull AppCompatTextView reward,
      @NonNull AppCompatTextView rewardCount) {
    this.rootView = rootView;
    this.rewardIcon = rewardIcon;
    this.reward = reward;
    this.rewardCount = rewardCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RankRewardDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank_reward_detail_item, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankRewardDetailItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_reward;
      NetworkImageView rewardIcon = ViewFinder.findView(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      AppCompatTextView reward = ViewFinder.findView(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.tv_reward_count;
      AppCompatTextView rewardCount = ViewFinder.findView(rootView, id);
      if (rewardCount == null) {
        break missingId;
      }

      // rootView is cast without a lookup, so it must itself be a ConstraintLayout.
      return new RankRewardDetailItemBinding((ConstraintLayout) rootView, rewardIcon, reward,
          rewardCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
