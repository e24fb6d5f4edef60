/*
 * Wraps a daily recharge item layout and offers inflate alongside bind. inflate inflates the
 * layout without attaching it, optionally adds it to the parent, then passes the new root to bind.
 * bind looks up eight required children, including two Guidelines, and either builds the instance
 * or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.operation.R;

public final class RechargeDailyItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivReward;

  @NonNull
  public final LinearLayout rewardContainer;

  @NonNull
  public final AppCompatImageView taskNode;

  @NonNull
  public final GameTextView tvReceived;

  @NonNull
  public final GameTextView tvRechargeCount;

  @NonNull
  public final Guideline vCenter;

  @NonNull
  public final Guideline vStart;

  @NonNull
  public final View viewLight;

  public RechargeDailyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivReward, @NonNull LinearLayout rewardContainer,
      @NonNull AppCompatImageView taskNode, @NonNull GameTextView tvReceived,
      @NonNull GameTextView tvRechargeCount, @NonNull Guideline vCenter, @NonNull Guideline vStart,
      @NonNull View viewLight) {
    this.rootView = rootView;
    this.ivReward = ivReward;
    this.rewardContainer = rewardContainer;
    this.taskNode = taskNode;
    this.tvReceived = tvReceived;
    this.tvRechargeCount = tvRechargeCount;
    this.vCenter = vCenter;
    this.vStart = vStart;
    this.viewLight = viewLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null because addView is called
   * on it. When attachToParent is false, parent may be null; if it is given, it only supplies
   * layout parameters.
   */
  @NonNull
  public static RechargeDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item's own root. With true, LayoutInflater would
    // return the parent instead, and bind would then search and cast the wrong view, so attaching
    // is done by hand on the next lines.
    View root = inflater.inflate(R.layout.layout_operation_recharge_daily_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same required-view checks whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static RechargeDailyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_reward;
      AppCompatImageView ivReward = ViewFinder.findView(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.reward_container;
      LinearLayout rewardContainer = ViewFinder.findView(rootView, id);
      if (rewardContainer == null) {
        break missingId;
      }

      id = R.id.task_node;
      AppCompatImageView taskNode = ViewFinder.findView(rootView, id);
      if (taskNode == null) {
        break missingId;
      }

      // Example: a layout missing only tv_received fails after iv_reward, reward_container and
      // task_node are found, and the message names tv_received.
      id = R.id.tv_received;
      GameTextView tvReceived = ViewFinder.findView(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tv_recharge_count;
      GameTextView tvRechargeCount = ViewFinder.findView(rootView, id);
      if (tvRechargeCount == null) {
        break missingId;
      }

      // Guidelines are layout helpers but still need their ids in the layout; if either v_center
      // or v_start is absent, bind fails just as it would for a visible view.
      id = R.id.v_center;
      Guideline vCenter = ViewFinder.findView(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.v_start;
      Guideline vStart = ViewFinder.findView(rootView, id);
      if (vStart == null) {
        break missingId;
      }

      // view_light is typed as a plain View, so the field accepts any view class found under that
      // id.
      id = R.id.view_light;
      View viewLight = ViewFinder.findView(rootView, id);
      if (viewLight == null) {
        break missingId;
      }

      return new RechargeDailyItemBinding((ConstraintLayout) rootView, ivReward, rewardContainer,
          taskNode, tvReceived, tvRechargeCount, vCenter, vStart, viewLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
