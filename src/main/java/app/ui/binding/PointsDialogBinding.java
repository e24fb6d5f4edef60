/*
 * Gives typed access to a dialog's background, close button, points container, task list, points
 * text and title. bind searches the given root for each of those six IDs in declaration order and
 * jumps to the throw at the end as soon as one is missing. Otherwise it casts the root to
 * ConstraintLayout and constructs the binding, whose constructor only stores its arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class PointsDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llPointsContainer;

  @NonNull
  public final RecyclerView rvPointsTask;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final WenextTextView tvTitle;

  public PointsDialogBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llPointsContainer,
      @NonNull RecyclerView rvPointsTask, @NonNull AppCompatTextView tvPoints,
      @NonNull WenextTextView tvTitle) {
    this.root = root;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.llPointsContainer = llPointsContainer;
    this.rvPointsTask = rvPointsTask;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static PointsDialogBinding bind(@NonNull View rootView) {
    // Holds the last ID searched for. Each assignment happens before its lookup, so a break leaves
    // it on the missing view's ID.
    int id;
    missingId:
    {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_points_container;
      LinearLayout llPointsContainer = ViewFinder.findView(rootView, id);
      if (llPointsContainer == null) {
        break missingId;
      }

      id = R.id.rv_points_task;
      RecyclerView rvPointsTask = ViewFinder.findView(rootView, id);
      if (rvPointsTask == null) {
        break missingId;
      }

      id = R.id.tv_points;
      AppCompatTextView tvPoints = ViewFinder.findView(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_title;
      WenextTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six children are non-null. The root cast throws ClassCastException
      // if the layout's root is another type.
      return new PointsDialogBinding((ConstraintLayout) rootView, ivBg, ivClose, llPointsContainer,
          rvPointsTask, tvPoints, tvTitle);
    }
    // Example: if iv_bg, iv_close and ll_points_container are found but rv_points_task is missing,
    // the message carries the rv_points_task name. tv_points and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
