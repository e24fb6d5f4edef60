/*
 * Collects the views of the search screen into one object: seventeen required children of a
 * ConstraintLayout root, two of which are wrapped in their own nested bindings. bind searches the
 * given root for each ID in a fixed order and returns a binding only when every lookup succeeds.
 * The class has bind but no inflate, so the root must be inflated elsewhere and passed in. getView
 * hands back that root, for example for use as the content view.
 */
package app.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.text.FastFlowLayout;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.search.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SearchActivityBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton addButton;

  @NonNull
  public final AppCompatTextView addTip;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatImageView btnClear;

  @NonNull
  public final AppCompatTextView btnSearch;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final AppCompatImageView searchHistoryClear;

  @NonNull
  public final FastFlowLayout searchHistoryFlow;

  @NonNull
  public final AppCompatTextView searchRecordTv;

  @NonNull
  public final AutoMarqueeTextView tvHint;

  /**
   * Not a view but the result of SearchRegionBinding.bind on the view found under v_change_region.
   */
  @NonNull
  public final SearchRegionBinding vChangeRegion;

  /**
   * Built by TimeLeftBinding.bind from the view found under v_change_region_detail.
   */
  @NonNull
  public final TimeLeftBinding vChangeRegionDetail;

  public SearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton addButton, @NonNull AppCompatTextView addTip,
      @NonNull Barrier bottomBarrier, @NonNull AppCompatImageView btnClear,
      @NonNull AppCompatTextView btnSearch, @NonNull ConstraintLayout clSearch,
      @NonNull ConstraintLayout clTop, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSearch,
      @NonNull RecyclerView rvSearch, @NonNull AppCompatImageView searchHistoryClear,
      @NonNull FastFlowLayout searchHistoryFlow, @NonNull AppCompatTextView searchRecordTv,
      @NonNull AutoMarqueeTextView tvHint, @NonNull SearchRegionBinding vChangeRegion,
      @NonNull TimeLeftBinding vChangeRegionDetail) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addTip = addTip;
    this.bottomBarrier = bottomBarrier;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.clSearch = clSearch;
    this.clTop = clTop;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.rvSearch = rvSearch;
    this.searchHistoryClear = searchHistoryClear;
    this.searchHistoryFlow = searchHistoryFlow;
    this.searchRecordTv = searchRecordTv;
    this.tvHint = tvHint;
    this.vChangeRegion = vChangeRegion;
    this.vChangeRegionDetail = vChangeRegionDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; the labeled block relies on it still holding the
    // failed ID after break, so each assignment must come before its lookup.
    int id;
    // Every null check breaks out of this block, skipping the return and falling through to the
    // exception; reaching the return means all seventeen lookups succeeded.
    missingId: {
      // Lookups run in this order, so if several views are absent only the first is reported; for
      // example, with add_tip and btn_clear both absent the message names add_tip.
      id = R.id.add_button;
      CommonButton addButton = ViewFinder.findView(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.add_tip;
      AppCompatTextView addTip = ViewFinder.findView(rootView, id);
      if (addTip == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewFinder.findView(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppCompatImageView btnClear = ViewFinder.findView(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatTextView btnSearch = ViewFinder.findView(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewFinder.findView(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewFinder.findView(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewFinder.findView(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewFinder.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewFinder.findView(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewFinder.findView(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.search_history_clear;
      AppCompatImageView searchHistoryClear = ViewFinder.findView(rootView, id);
      if (searchHistoryClear == null) {
        break missingId;
      }

      id = R.id.search_history_flow;
      FastFlowLayout searchHistoryFlow = ViewFinder.findView(rootView, id);
      if (searchHistoryFlow == null) {
        break missingId;
      }

      id = R.id.search_record_tv;
      AppCompatTextView searchRecordTv = ViewFinder.findView(rootView, id);
      if (searchRecordTv == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AutoMarqueeTextView tvHint = ViewFinder.findView(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.v_change_region;
      // Looked up as a plain View and handed to SearchRegionBinding.bind, which runs before
      // v_change_region_detail is checked, so anything it throws comes out ahead of a later
      // missing-ID error.
      View vChangeRegion = ViewFinder.findView(rootView, id);
      if (vChangeRegion == null) {
        break missingId;
      }
      SearchRegionBinding binding_vChangeRegion = SearchRegionBinding.bind(vChangeRegion);

      id = R.id.v_change_region_detail;
      View vChangeRegionDetail = ViewFinder.findView(rootView, id);
      if (vChangeRegionDetail == null) {
        break missingId;
      }
      TimeLeftBinding binding_vChangeRegionDetail = TimeLeftBinding.bind(vChangeRegionDetail);

      // The root is cast to ConstraintLayout only here, after every child is found, so a root of
      // another type passes all lookups and then fails with a ClassCastException.
      return new SearchActivityBinding((ConstraintLayout) rootView, addButton, addTip, bottomBarrier,
          btnClear, btnSearch, clSearch, clTop, etSearch, ivBack, ivSearch, rvSearch,
          searchHistoryClear, searchHistoryFlow, searchRecordTv, tvHint, binding_vChangeRegion,
          binding_vChangeRegionDetail);
    }
    // getResourceName turns the failing numeric ID into its full resource name in the form
    // package:id/entry, so the message names the view by its layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
