/*
 * Holds the eight required children of the region-result item layout, including two RecyclerViews
 * and a plain View. inflate builds the layout from R.layout.item_search_region_result and always
 * goes through bind, which checks each ID in order and throws on the first one not found. Callers
 * read the views through the public final fields, and getView returns the root.
 */
package app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.search.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SearchRegionResultBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChangeRegion;

  @NonNull
  public final AppCompatImageView ivCurRegion;

  @NonNull
  public final RecyclerView rvRegions;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final AppCompatTextView tvChangeRegionTitle;

  @NonNull
  public final AppCompatTextView tvCurRegion;

  @NonNull
  public final AppCompatTextView tvResultTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vTop;

  /**
   * Stores the given views as they are, with no null checks; bind is the path that makes sure each
   * one was found.
   */
  public SearchRegionResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChangeRegion, @NonNull AppCompatImageView ivCurRegion,
      @NonNull RecyclerView rvRegions, @NonNull RecyclerView rvResult,
      @NonNull AppCompatTextView tvChangeRegionTitle, @NonNull AppCompatTextView tvCurRegion,
      @NonNull AppCompatTextView tvResultTitle, @NonNull View vTop) {
    this.rootView = rootView;
    this.clChangeRegion = clChangeRegion;
    this.ivCurRegion = ivCurRegion;
    this.rvRegions = rvRegions;
    this.rvResult = rvResult;
    this.tvChangeRegionTitle = tvChangeRegionTitle;
    this.tvCurRegion = tvCurRegion;
    this.tvResultTitle = tvResultTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SearchRegionResultBinding bind(@NonNull View rootView) {
    // Keeps the last attempted ID, which is the one reported after a break out of missingId; for
    // example, if rv_result is absent, the three earlier lookups succeed and the message names
    // rv_result.
    int id;
    missingId: {
      id = R.id.cl_change_region;
      ConstraintLayout clChangeRegion = ViewFinder.findView(rootView, id);
      if (clChangeRegion == null) {
        break missingId;
      }

      id = R.id.iv_cur_region;
      AppCompatImageView ivCurRegion = ViewFinder.findView(rootView, id);
      if (ivCurRegion == null) {
        break missingId;
      }

      id = R.id.rv_regions;
      RecyclerView rvRegions = ViewFinder.findView(rootView, id);
      if (rvRegions == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = ViewFinder.findView(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.tv_change_region_title;
      AppCompatTextView tvChangeRegionTitle = ViewFinder.findView(rootView, id);
      if (tvChangeRegionTitle == null) {
        break missingId;
      }

      id = R.id.tv_cur_region;
      AppCompatTextView tvCurRegion = ViewFinder.findView(rootView, id);
      if (tvCurRegion == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      AppCompatTextView tvResultTitle = ViewFinder.findView(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all eight children exist.
      id = R.id.v_top;
      View vTop = ViewFinder.findView(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all lookups pass.
      return new SearchRegionResultBinding((ConstraintLayout) rootView, clChangeRegion, ivCurRegion,
          rvRegions, rvResult, tvChangeRegionTitle, tvCurRegion, tvResultTitle, vTop);
    }
    // The message is the fixed prefix followed by the resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchRegionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent supplying layout params; when attachToParent is true the
    // root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_region_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
