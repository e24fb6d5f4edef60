/*
 * Wraps a recharge rewards layout: a RecyclerView and an auto-marquee text view under a
 * ConstraintLayout root. bind looks up rv_rewards first, then tv_recharge_tip, and builds the
 * instance only when both are found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.operation.R;

public final class RechargeRewardsBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final AutoMarqueeTextView tvRechargeTip;

  public RechargeRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRewards, @NonNull AutoMarqueeTextView tvRechargeTip) {
    this.rootView = rootView;
    this.rvRewards = rvRewards;
    this.tvRechargeTip = tvRechargeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RechargeRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If rv_rewards is missing, the message names it even when tv_recharge_tip is also missing,
      // because the check stops at the first null.
      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewFinder.findView(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tip;
      AutoMarqueeTextView tvRechargeTip = ViewFinder.findView(rootView, id);
      if (tvRechargeTip == null) {
        break missingId;
      }

      return new RechargeRewardsBinding((ConstraintLayout) rootView, rvRewards, tvRechargeTip);
    }
    // Converts the id kept from the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
