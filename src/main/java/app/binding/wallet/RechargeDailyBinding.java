/*
 * Holds typed references to the six views of the daily recharge layout: a background, a countdown,
 * a horizontal scroll container, a task list and a title, all under a ConstraintLayout root.
 * Callers either call inflate, which hands the new root to bind, or call bind directly on a view
 * inflated elsewhere. bind resolves every required child by id before it builds the binding, so a
 * returned instance never holds a null field, and the first absent id ends in a
 * NullPointerException.
 */
package app.binding.wallet;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.wallet.R;
import com.lanlatix.weparty.wallet.component.RechargeDailyCountDownView;
import com.lanlatix.weparty.wallet.component.RechargeDailyTaskListView;

public final class RechargeDailyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final RechargeDailyCountDownView cdCountDown;

  @NonNull
  public final HorizontalScrollView list;

  @NonNull
  public final RechargeDailyTaskListView taskList;

  @NonNull
  public final GameTextView tvTitle;

  public RechargeDailyBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull RechargeDailyCountDownView cdCountDown,
      @NonNull HorizontalScrollView list, @NonNull RechargeDailyTaskListView taskList,
      @NonNull GameTextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.cdCountDown = cdCountDown;
    this.list = list;
    this.taskList = taskList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without attaching
    // the root. Attachment, when asked for, is done by the addView below, and with attachToParent
    // false the parent may be null.
    View root = inflater.inflate(R.layout.layout_recharge_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeDailyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing; the error below names that id.
    int id;
    // The labeled block acts as an early exit, and id always holds the last id looked up. For
    // example, if bg and cd_countDown are found but list is not, the exception names list, and
    // task_list and tv_title are never searched.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cd_countDown;
      RechargeDailyCountDownView cdCountDown =
          (RechargeDailyCountDownView) ViewBindings.findChildViewById(rootView, id);
      if (cdCountDown == null) {
        break missingId;
      }

      id = R.id.list;
      HorizontalScrollView list = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.task_list;
      RechargeDailyTaskListView taskList =
          (RechargeDailyTaskListView) ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView tvTitle = (GameTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new RechargeDailyBinding((ConstraintLayout) rootView, bg, cdCountDown, list, taskList,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
