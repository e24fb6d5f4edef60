/*
 * Wraps one reward-time row made of a countdown container, an icon and a time text. inflate builds
 * item_rank_reward_time unattached, adds it to the parent only when asked, and hands it to bind.
 * bind resolves cl_time_count_down, iv_reward_time and tv_reward_time by id and throws naming the
 * first one absent.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankRewardTimeBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id inside the row, distinct from rootView, which is reached
   * through getView.
   */
  @NonNull
  public final ConstraintLayout timeCountDown;

  @NonNull
  public final AppCompatImageView rewardTimeIcon;

  @NonNull
  public final AppCompatTextView rewardTime;

  public RankRewardTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout timeCountDown, @NonNull AppCompatImageView rewardTimeIcon,
      @NonNull AppCompatTextView rewardTime) {
    this.rootView = rootView;
    this.timeCountDown = timeCountDown;
    this.rewardTimeIcon = rewardTimeIcon;
    this.rewardTime = rewardTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RankRewardTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the row as the returned view, so bind searches and casts the row
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_rank_reward_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankRewardTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: if iv_reward_time and tv_reward_time are both missing, the block is left at the
    // second lookup and the message names iv_reward_time only; tv_reward_time is reported only
    // once that one exists.
    missingId: {
      id = R.id.cl_time_count_down;
      ConstraintLayout timeCountDown = ViewFinder.findView(rootView, id);
      if (timeCountDown == null) {
        break missingId;
      }

      id = R.id.iv_reward_time;
      AppCompatImageView rewardTimeIcon = ViewFinder.findView(rootView, id);
      if (rewardTimeIcon == null) {
        break missingId;
      }

      id = R.id.tv_reward_time;
      AppCompatTextView rewardTime = ViewFinder.findView(rootView, id);
      if (rewardTime == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a root of another type
      // fails with ClassCastException.
      return new RankRewardTimeBinding((ConstraintLayout) rootView, timeCountDown, rewardTimeIcon,
          rewardTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
