/*
 * Holds typed references to a ConstraintLayout root and its five required children: one image, one
 * LinearLayout and three text views. inflate builds the layout_super_rocket_single_points tree and
 * passes its root to bind. bind looks up the children in a fixed order, stops at the first lookup
 * that returns null and throws a NullPointerException with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class AllaLixSinglePointsBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fuel;

  @NonNull
  public final LinearLayout pointsContainer;

  @NonNull
  public final AppCompatTextView points;

  @NonNull
  public final AppCompatTextView progress;

  @NonNull
  public final AppCompatTextView task;

  public AllaLixSinglePointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fuel, @NonNull LinearLayout pointsContainer,
      @NonNull AppCompatTextView points, @NonNull AppCompatTextView progress,
      @NonNull AppCompatTextView task) {
    this.rootView = rootView;
    this.fuel = fuel;
    this.pointsContainer = pointsContainer;
    this.points = points;
    this.progress = progress;
    this.task = task;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static AllaLixSinglePointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for the root's layout params.
    // Attaching is left to the explicit addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_super_rocket_single_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllaLixSinglePointsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed: if iv_fuel and ll_points_container resolve
    // but tv_points does not, the message names tv_points and the later ids are never tried.
    missingId: {
      id = R.id.iv_fuel;
      AppCompatImageView fuel = ViewFinder.findView(rootView, id);
      if (fuel == null) {
        break missingId;
      }

      id = R.id.ll_points_container;
      LinearLayout pointsContainer = ViewFinder.findView(rootView, id);
      if (pointsContainer == null) {
        break missingId;
      }

      id = R.id.tv_points;
      AppCompatTextView points = ViewFinder.findView(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView progress = ViewFinder.findView(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_task;
      AppCompatTextView task = ViewFinder.findView(rootView, id);
      if (task == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AllaLixSinglePointsBinding((ConstraintLayout) rootView, fuel, pointsContainer,
          points, progress, task);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
