/*
 * Binds one ConstraintLayout-rooted layout to final fields: a background image, title and tips
 * texts, and a text view stored as btnGo. bind finds the four children by ID and either builds the
 * binding or throws a NullPointerException naming the first missing ID. getRoot returns the view
 * bind received.
 */
package app.roomtask.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.roomtask.R;

public final class TaskItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Its type is AppCompatTextView even though its name suggests a button.
   */
  @NonNull
  public final AppCompatTextView btnGo;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatTextView tvTaskTips;

  @NonNull
  public final AppCompatTextView tvTaskTitle;

  public TaskItemBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnGo,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatTextView tvTaskTips,
      @NonNull AppCompatTextView tvTaskTitle) {
    this.root = rootView;
    this.btnGo = btnGo;
    this.ivBg = ivBg;
    this.tvTaskTips = tvTaskTips;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Binds an existing view only; inflating the layout is left to the caller. Lookups run in field
   * order, so the first missing ID is the one reported.
   */
  @NonNull
  public static TaskItemBinding2 bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.btn_go;
      AppCompatTextView btnGo = ViewBindings.findChildViewById(view, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(view, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_task_tips;
      AppCompatTextView tvTaskTips = ViewBindings.findChildViewById(view, id);
      if (tvTaskTips == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      AppCompatTextView tvTaskTitle = ViewBindings.findChildViewById(view, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // Every lookup above returned non-null, so the constructor gets no null. The root cast is
      // the last check and may throw ClassCastException.
      return new TaskItemBinding2((ConstraintLayout) view, btnGo, ivBg, tvTaskTips, tvTaskTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
