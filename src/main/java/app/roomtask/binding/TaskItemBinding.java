/*
 * Exposes a task row's image, action text, description text and RoomTaskRewardListView as final
 * fields under a ConstraintLayout root. inflate builds layout_task_item and passes its root to
 * bind. bind resolves the four views in order and returns a holder only if each one is present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing view.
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
import com.lanlatix.weparty.module.roomtask.view.RoomTaskRewardListView;
import com.lanlatix.weparty.roomtask.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TaskItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivTask;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvTaskDesc;

  @NonNull
  public final RoomTaskRewardListView vRewardList;

  public TaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivTask,
      @NonNull AppCompatTextView tvAction, @NonNull AppCompatTextView tvTaskDesc,
      @NonNull RoomTaskRewardListView vRewardList) {
    this.rootView = rootView;
    this.ivTask = ivTask;
    this.tvAction = tvAction;
    this.tvTaskDesc = tvTaskDesc;
    this.vRewardList = vRewardList;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the row root, so bind searches
    // inside the row. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // id is overwritten before each search. If tv_task_desc is absent, iv_task and tv_action are
    // found, the break leaves id at R.id.tv_task_desc, and v_reward_list is not searched.
    missingId: {
      id = R.id.iv_task;
      NetworkImageView ivTask = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tv_action;
      AppCompatTextView tvAction = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      AppCompatTextView tvTaskDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.v_reward_list;
      RoomTaskRewardListView vRewardList = (RoomTaskRewardListView) ViewFinder.findView(rootView, id);
      if (vRewardList == null) {
        break missingId;
      }

      // Reached only with four non-null views. The root cast needs a ConstraintLayout as the top
      // view.
      return new TaskItemBinding((ConstraintLayout) rootView, ivTask, tvAction, tvTaskDesc,
          vRewardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
