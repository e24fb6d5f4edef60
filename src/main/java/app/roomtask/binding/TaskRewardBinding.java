/*
 * Binds a ConstraintLayout-rooted layout to final fields: a content container, a foreground image,
 * a rewards RecyclerView, two texts and an AnimView. bind checks the six child IDs in order and
 * builds the binding when all resolve. Otherwise it throws a NullPointerException with the name of
 * the first missing one.
 */
package app.roomtask.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.roomtask.R;
import com.tencent.qgame.animplayer.AnimView;

public final class TaskRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivForeground;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final AppCompatTextView tvTaskDesc;

  @NonNull
  public final AppCompatTextView tvTaskFinish;

  /**
   * IncreaseCoinBinding uses the same v_animView ID. Lookups are limited to the view passed to
   * bind, so each binding finds the AnimView in its own layout.
   */
  @NonNull
  public final AnimView vAnimView;

  public TaskRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView ivForeground, @NonNull RecyclerView rvRewards,
      @NonNull AppCompatTextView tvTaskDesc, @NonNull AppCompatTextView tvTaskFinish,
      @NonNull AnimView vAnimView) {
    this.root = rootView;
    this.clContent = clContent;
    this.ivForeground = ivForeground;
    this.rvRewards = rvRewards;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskFinish = tvTaskFinish;
    this.vAnimView = vAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * view must be this layout's root, not a child. Passing clContent, for example, fails on the
   * first lookup, because the search covers only views below it and clContent cannot contain
   * itself.
   */
  @NonNull
  public static TaskRewardBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(view, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_foreground;
      AppCompatImageView ivForeground = ViewBindings.findChildViewById(view, id);
      if (ivForeground == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(view, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      AppCompatTextView tvTaskDesc = ViewBindings.findChildViewById(view, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_finish;
      AppCompatTextView tvTaskFinish = ViewBindings.findChildViewById(view, id);
      if (tvTaskFinish == null) {
        break missingId;
      }

      id = R.id.v_animView;
      AnimView vAnimView = ViewBindings.findChildViewById(view, id);
      if (vAnimView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast of view is the final type check.
      return new TaskRewardBinding((ConstraintLayout) view, clContent, ivForeground, rvRewards,
          tvTaskDesc, tvTaskFinish, vAnimView);
    }
    // id is the constant assigned just before the failed lookup, converted to its resource name
    // for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
