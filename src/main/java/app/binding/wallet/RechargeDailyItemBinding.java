/*
 * Binds one daily recharge item: a ConstraintLayout root holding a reward LinearLayout, a
 * WenextSvgaView, an AppCompatImageView and two AppCompatTextView fields. inflate builds
 * layout_recharge_daily_item and passes its root to bind. bind resolves each child by id through
 * ViewFinder, in a fixed order, before constructing the binding.
 */
package app.binding.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.wallet.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RechargeDailyItemBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rewardContainer;

  @NonNull
  public final WenextSvgaView taskGift;

  @NonNull
  public final AppCompatImageView taskNode;

  @NonNull
  public final AppCompatTextView tvReceive;

  @NonNull
  public final AppCompatTextView tvRechargeCount;

  public RechargeDailyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rewardContainer, @NonNull WenextSvgaView taskGift,
      @NonNull AppCompatImageView taskNode, @NonNull AppCompatTextView tvReceive,
      @NonNull AppCompatTextView tvRechargeCount) {
    this.rootView = rootView;
    this.rewardContainer = rewardContainer;
    this.taskGift = taskGift;
    this.taskNode = taskNode;
    this.tvReceive = tvReceive;
    this.tvRechargeCount = tvRechargeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RechargeDailyItemBinding bind(@NonNull View view) {
    // Declared outside the labeled block so that, after a break, it still holds the failing id for
    // the error message.
    int id;
    missingId: {
      id = R.id.reward_container;
      LinearLayout rewardContainer = ViewFinder.findView(view, id);
      // The first null lookup breaks out and skips the rest, so the message names only the
      // earliest absent view in this order, starting with reward_container.
      if (rewardContainer == null) {
        break missingId;
      }

      id = R.id.task_gift;
      WenextSvgaView taskGift = ViewFinder.findView(view, id);
      if (taskGift == null) {
        break missingId;
      }

      id = R.id.task_node;
      AppCompatImageView taskNode = ViewFinder.findView(view, id);
      if (taskNode == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      AppCompatTextView tvReceive = ViewFinder.findView(view, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_recharge_count;
      AppCompatTextView tvRechargeCount = ViewFinder.findView(view, id);
      if (tvRechargeCount == null) {
        break missingId;
      }

      // Runs only once all five children were found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RechargeDailyItemBinding((ConstraintLayout) view, rewardContainer, taskGift,
          taskNode, tvReceive, tvRechargeCount);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RechargeDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root itself, which is what bind needs,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_recharge_daily_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
