/*
 * Exposes a reward detail container, a network image and two text views from an item layout as
 * final fields under a ConstraintLayout root. inflate builds layout_task_finish_item and forwards
 * its root to bind. bind searches for the four views in order and builds the holder only if all of
 * them are found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package app.roomtask.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.roomtask.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TaskFinishItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRewardDetail;

  @NonNull
  public final NetworkImageView ivReward;

  @NonNull
  public final AppCompatTextView tvRewardCount;

  @NonNull
  public final AppCompatTextView tvRewardDesc;

  public TaskFinishItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRewardDetail, @NonNull NetworkImageView ivReward,
      @NonNull AppCompatTextView tvRewardCount, @NonNull AppCompatTextView tvRewardDesc) {
    this.rootView = rootView;
    this.clRewardDetail = clRewardDetail;
    this.ivReward = ivReward;
    this.tvRewardCount = tvRewardCount;
    this.tvRewardDesc = tvRewardDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TaskFinishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root itself rather than the parent. A
    // true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_task_finish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskFinishItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // The labelled block is left at the first null lookup. If iv_reward is absent, id is
    // R.id.iv_reward at the break and neither text view is searched.
    missingId: {
      id = R.id.cl_reward_detail;
      ConstraintLayout clRewardDetail = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clRewardDetail == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      NetworkImageView ivReward = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_count;
      AppCompatTextView tvRewardCount = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvRewardCount == null) {
        break missingId;
      }

      id = R.id.tv_reward_desc;
      AppCompatTextView tvRewardDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvRewardDesc == null) {
        break missingId;
      }

      // All four views were found. The root must itself be a ConstraintLayout for this cast to
      // succeed.
      return new TaskFinishItemBinding((ConstraintLayout) rootView, clRewardDetail, ivReward,
          tvRewardCount, tvRewardDesc);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
