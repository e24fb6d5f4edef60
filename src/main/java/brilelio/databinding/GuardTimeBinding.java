/*
 * Holds direct references to the thirteen child views of a layout whose root is a
 * ConstraintLayout, so callers can reach them without repeated lookups. The static bind method
 * builds an instance from a raw View. It finds each child by resource ID in a fixed order and
 * throws at the first one that is absent. When all are found, it passes the root and every child
 * to the constructor. Fields are final and set once, and getView hands back the root as the
 * ViewProvider contract requires.
 */
package brilelio.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.brilelio.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding类，绑定守护时间、宝箱与奖励列表
 */
public final class GuardTimeBinding implements ViewProvider {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is the same object getView returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clGuardTime;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGuardTime;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final AppCompatImageView ivIntro;

  @NonNull
  public final NetworkImageView ivTreasure;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final Space spaceBgTop;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final AppCompatTextView tvGuardTime;

  @NonNull
  public final AppCompatTextView tvRewardTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView vBg;

  /**
   * Stores each argument as-is; bind passes them in the same order as these parameters, so
   * reordering the parameters requires matching the call in bind, especially where several share a
   * type and a swap would still compile.
   */
  public GuardTimeBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clGuardTime,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivGuardTime,
      @NonNull AppCompatImageView ivHistory, @NonNull AppCompatImageView ivIntro,
      @NonNull NetworkImageView ivTreasure, @NonNull RecyclerView rvRewards,
      @NonNull Space spaceBgTop, @NonNull Space spaceTop, @NonNull AppCompatTextView tvGuardTime,
      @NonNull AppCompatTextView tvRewardTips, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView vBg) {
    this.root = root;
    this.clGuardTime = clGuardTime;
    this.ivClose = ivClose;
    this.ivGuardTime = ivGuardTime;
    this.ivHistory = ivHistory;
    this.ivIntro = ivIntro;
    this.ivTreasure = ivTreasure;
    this.rvRewards = rvRewards;
    this.spaceBgTop = spaceBgTop;
    this.spaceTop = spaceTop;
    this.tvGuardTime = tvGuardTime;
    this.tvRewardTips = tvRewardTips;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GuardTimeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; when a lookup fails, the labeled break leaves it set to that
    // ID, which the code after the block turns into the error message.
    int id;
    missingId: {
      // Lookups run in this order, so only the first absent view is reported: if cl_guard_time
      // exists but iv_close does not, the exception names iv_close even when later views are also
      // missing.
      id = R.id.cl_guard_time;
      ConstraintLayout clGuardTime = ViewFinder.findView(rootView, id);
      if (clGuardTime == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_guard_time;
      AppCompatImageView ivGuardTime = ViewFinder.findView(rootView, id);
      if (ivGuardTime == null) {
        break missingId;
      }

      id = R.id.iv_history;
      AppCompatImageView ivHistory = ViewFinder.findView(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_intro;
      AppCompatImageView ivIntro = ViewFinder.findView(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.iv_treasure;
      NetworkImageView ivTreasure = ViewFinder.findView(rootView, id);
      if (ivTreasure == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewFinder.findView(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.space_bg_top;
      Space spaceBgTop = ViewFinder.findView(rootView, id);
      if (spaceBgTop == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewFinder.findView(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_guard_time;
      AppCompatTextView tvGuardTime = ViewFinder.findView(rootView, id);
      if (tvGuardTime == null) {
        break missingId;
      }

      id = R.id.tv_reward_tips;
      AppCompatTextView tvRewardTips = ViewFinder.findView(rootView, id);
      if (tvRewardTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      AppCompatImageView vBg = ViewFinder.findView(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout, after every lookup has already run.
      return new GuardTimeBinding((ConstraintLayout) rootView, clGuardTime, ivClose, ivGuardTime,
          ivHistory, ivIntro, ivTreasure, rvRewards, spaceBgTop, spaceTop, tvGuardTime, tvRewardTips,
          tvTitle, vBg);
    }
    // getResourceName gives the full name in package:type/entry form, so the message identifies
    // which child is absent; it throws Resources.NotFoundException instead if the ID is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
