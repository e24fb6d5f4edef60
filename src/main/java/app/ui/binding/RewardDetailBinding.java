/*
 * Wraps a root the caller already holds and exposes six of its descendants: a nested
 * ConstraintLayout, two image views, a RecyclerView and two text views. Only bind is offered, so
 * creating the view is left to the caller. bind resolves the children by id in declaration order
 * and passes them, with the root cast to ConstraintLayout, to the constructor. The first child not
 * found stops the search and is reported in a NullPointerException that names its resource.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

public final class RewardDetailBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRewardDetail;

  @NonNull
  public final AppCompatImageView ivRewardDetail;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final AppCompatTextView tvRewardDetail;

  @NonNull
  public final AppCompatTextView tvRewardTips;

  public RewardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRewardDetail, @NonNull AppCompatImageView ivRewardDetail,
      @NonNull AppCompatImageView ivTitle, @NonNull RecyclerView rvRewards,
      @NonNull AppCompatTextView tvRewardDetail, @NonNull AppCompatTextView tvRewardTips) {
    this.rootView = rootView;
    this.clRewardDetail = clRewardDetail;
    this.ivRewardDetail = ivRewardDetail;
    this.ivTitle = ivTitle;
    this.rvRewards = rvRewards;
    this.tvRewardDetail = tvRewardDetail;
    this.tvRewardTips = tvRewardTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RewardDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.cl_reward_detail;
      // clRewardDetail is a descendant found by id and is a separate object from the root,
      // although both are ConstraintLayouts.
      ConstraintLayout clRewardDetail = ViewFinder.findView(rootView, id);
      if (clRewardDetail == null) {
        break missingId;
      }

      id = R.id.iv_reward_detail;
      AppCompatImageView ivRewardDetail = ViewFinder.findView(rootView, id);
      if (ivRewardDetail == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewFinder.findView(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      // The RecyclerView is only located here; setting up its adapter or layout manager is up to
      // the code that uses this binding.
      RecyclerView rvRewards = ViewFinder.findView(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.tv_reward_detail;
      AppCompatTextView tvRewardDetail = ViewFinder.findView(rootView, id);
      if (tvRewardDetail == null) {
        break missingId;
      }

      id = R.id.tv_reward_tips;
      AppCompatTextView tvRewardTips = ViewFinder.findView(rootView, id);
      if (tvRewardTips == null) {
        break missingId;
      }

      // Pairs of same-typed arguments (ivRewardDetail and ivTitle, tvRewardDetail and
      // tvRewardTips) must stay in this order; swapping them compiles but misassigns the fields.
      return new RewardDetailBinding((ConstraintLayout) rootView, clRewardDetail, ivRewardDetail,
          ivTitle, rvRewards, tvRewardDetail, tvRewardTips);
    }
    // After a break, id names the first missing view; a root lacking both iv_title and rv_rewards
    // reports id/iv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
