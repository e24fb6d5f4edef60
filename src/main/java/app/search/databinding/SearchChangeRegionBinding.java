/*
 * Binds the views of the change-region item layout: ten required children under a ConstraintLayout
 * root. inflate creates the item from R.layout.item_search_change_region, attaches it only on
 * request, then delegates to bind, so both paths end in the same checks. bind returns a binding
 * only after every child is found; otherwise it throws, naming the first absent ID. The fields are
 * final and set once in the constructor.
 */
package app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.search.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SearchChangeRegionBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is an invisible layout helper, but it still has an ID and must
   * exist in the layout or bind fails.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ConstraintLayout clChangeBtn;

  @NonNull
  public final ConstraintLayout clRegion;

  @NonNull
  public final AppCompatImageView ivChangeRegion;

  @NonNull
  public final AppCompatImageView ivCurRegion;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AppCompatTextView tvChangeRegion;

  @NonNull
  public final AppCompatTextView tvRegion;

  @NonNull
  public final AppCompatTextView tvStatus;

  public SearchChangeRegionBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierEnd,
      @NonNull ConstraintLayout clChangeBtn, @NonNull ConstraintLayout clRegion,
      @NonNull AppCompatImageView ivChangeRegion, @NonNull AppCompatImageView ivCurRegion,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivStatus,
      @NonNull AppCompatTextView tvChangeRegion, @NonNull AppCompatTextView tvRegion,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.clChangeBtn = clChangeBtn;
    this.clRegion = clRegion;
    this.ivChangeRegion = ivChangeRegion;
    this.ivCurRegion = ivCurRegion;
    this.ivRight = ivRight;
    this.ivStatus = ivStatus;
    this.tvChangeRegion = tvChangeRegion;
    this.tvRegion = tvRegion;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SearchChangeRegionBinding bind(@NonNull View rootView) {
    // id always names the current lookup, so when a null result breaks out of the labeled block
    // the throw below reports exactly that view.
    int id;
    missingId: {
      // The order runs from barrier_end first to tv_status last; with several IDs absent, only the
      // earliest in this order appears in the message.
      id = R.id.barrier_end;
      Barrier barrierEnd = ViewFinder.findView(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.cl_change_btn;
      ConstraintLayout clChangeBtn = ViewFinder.findView(rootView, id);
      if (clChangeBtn == null) {
        break missingId;
      }

      id = R.id.cl_region;
      ConstraintLayout clRegion = ViewFinder.findView(rootView, id);
      if (clRegion == null) {
        break missingId;
      }

      id = R.id.iv_change_region;
      AppCompatImageView ivChangeRegion = ViewFinder.findView(rootView, id);
      if (ivChangeRegion == null) {
        break missingId;
      }

      id = R.id.iv_cur_region;
      AppCompatImageView ivCurRegion = ViewFinder.findView(rootView, id);
      if (ivCurRegion == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewFinder.findView(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = ViewFinder.findView(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_change_region;
      AppCompatTextView tvChangeRegion = ViewFinder.findView(rootView, id);
      if (tvChangeRegion == null) {
        break missingId;
      }

      id = R.id.tv_region;
      AppCompatTextView tvRegion = ViewFinder.findView(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewFinder.findView(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast happens after all ten lookups; a root of another type raises ClassCastException
      // here instead of the missing-ID error.
      return new SearchChangeRegionBinding((ConstraintLayout) rootView, barrierEnd, clChangeBtn,
          clRegion, ivChangeRegion, ivCurRegion, ivRight, ivStatus, tvChangeRegion, tvRegion,
          tvStatus);
    }
    // Reached only through a break; the resource name of the failed ID is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchChangeRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false gives the root layout params from parent
    // while leaving it unattached; addView then attaches it, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_change_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
