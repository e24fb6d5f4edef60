/*
 * Holds typed references to the views of the activity_change_region layout, so callers need not
 * look them up by ID. Both inflate overloads build the layout and pass its root to bind. bind
 * checks each required child in a fixed order, then either returns a filled binding or throws an
 * error naming the first missing view. Every field is final and set only by the constructor, so a
 * binding always reflects one inflated view tree.
 */
package app.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.setting.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChangeRegionBinding implements ViewBinding {
  /**
   * The layout's own root. bind casts the given view to this type, so a root of any other type
   * ends in ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCurRegion;

  @NonNull
  public final RecyclerView rvRegions;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvCurRegion;

  @NonNull
  public final AppCompatTextView tvTimeLimit;

  @NonNull
  public final AppCompatTextView tvTips;

  public ChangeRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCurRegion, @NonNull RecyclerView rvRegions,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvCurRegion,
      @NonNull AppCompatTextView tvTimeLimit, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.ivCurRegion = ivCurRegion;
    this.rvRegions = rvRegions;
    this.topBar = topBar;
    this.tvCurRegion = tvCurRegion;
    this.tvTimeLimit = tvTimeLimit;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a standalone tree with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root rather than the
    // parent, which is what bind needs. The parent, when present, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_change_region, parent, false);
    // With attachToParent true a parent is required, since a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeRegionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, and the first null breaks out of this block. Views
    // after it are never searched, and the error names only that first missing one.
    missingId: {
      id = R.id.iv_cur_region;
      AppCompatImageView ivCurRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivCurRegion == null) {
        break missingId;
      }

      id = R.id.rv_regions;
      RecyclerView rvRegions = ViewBindings.findChildViewById(rootView, id);
      if (rvRegions == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_cur_region;
      AppCompatTextView tvCurRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurRegion == null) {
        break missingId;
      }

      id = R.id.tv_time_limit;
      AppCompatTextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ChangeRegionBinding((ConstraintLayout) rootView, ivCurRegion, rvRegions, topBar,
          tvCurRegion, tvTimeLimit, tvTips);
    }
    // Turns the failing numeric ID into its resource name, in the form package:id/tv_tips, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
