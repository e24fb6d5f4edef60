/*
 * Binds a ConstraintLayout-rooted layout with two images and an AutoMarqueeTextView to final
 * fields. bind looks up the three children and throws a NullPointerException naming the first
 * missing ID. On success it stores the root view twice, as root and as rootLayout.
 */
package app.roomtask.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.roomtask.R;

public final class TaskTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final AutoMarqueeTextView tvTaskTips;

  /**
   * Refers to the same object as root, since bind casts the one view it was given for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public TaskTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivTitle,
      @NonNull AppCompatImageView ivTopBg, @NonNull AutoMarqueeTextView tvTaskTips,
      @NonNull ConstraintLayout rootLayout) {
    this.root = rootView;
    this.ivTitle = ivTitle;
    this.ivTopBg = ivTopBg;
    this.tvTaskTips = tvTaskTips;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TaskTitleBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(view, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(view, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_task_tips;
      AutoMarqueeTextView tvTaskTips = ViewBindings.findChildViewById(view, id);
      if (tvTaskTips == null) {
        break missingId;
      }

      // Comes from a cast rather than a lookup, because findChildViewById searches only beneath
      // the given view and never returns that view itself.
      ConstraintLayout rootLayout = (ConstraintLayout) view;

      return new TaskTitleBinding((ConstraintLayout) view, ivTitle, ivTopBg, tvTaskTips,
          rootLayout);
    }
    // For example, if iv_top_bg is missing, iv_title has already resolved and the message names
    // iv_top_bg, so tv_task_tips is never checked.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
