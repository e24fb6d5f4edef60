/*
 * Wraps the task list layout: a LinearLayout container and a ProgressBar under a ConstraintLayout
 * root. bind checks task_container and then task_progress and builds the binding only when both
 * exist. inflate inflates the layout and forwards its root to bind.
 */
package app.binding.wallet;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.wallet.R;

public final class RechargeDailyTaskListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout taskContainer;

  @NonNull
  public final ProgressBar taskProgress;

  public RechargeDailyTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout taskContainer, @NonNull ProgressBar taskProgress) {
    this.rootView = rootView;
    this.taskContainer = taskContainer;
    this.taskProgress = taskProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDailyTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recharge_daily_task_list, parent, false);
    // Because inflation ran with attachment off, the value inflater.inflate returned is the
    // layout's own root and not the parent. The root is added here, and bind still receives that
    // root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeDailyTaskListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing; the error below names that id.
    int id;
    // With only two lookups, a missing task_container ends the search at once and task_progress is
    // never checked; the reported name is whichever id was assigned last.
    missingId: {
      id = R.id.task_container;
      LinearLayout taskContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      id = R.id.task_progress;
      ProgressBar taskProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      return new RechargeDailyTaskListBinding((ConstraintLayout) rootView, taskContainer,
          taskProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
