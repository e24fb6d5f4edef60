/*
 * Collects the views of a search screen layout: clear and close buttons, a search container with
 * an edit field and icon, a result list, a hint and a title. bind is the only factory here, so it
 * needs a view already inflated elsewhere whose root is a ConstraintLayout. It checks eight child
 * IDs in order and builds the binding only once all of them exist. getView returns that root, so
 * code that depends only on ViewProvider can attach or show the layout.
 */
package app.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.family.R;

public final class FamilySearchBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClear;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * A nested ConstraintLayout found by ID, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoMarqueeTextView tvHint;

  @NonNull
  public final AppCompatTextView tvTitle;

  public FamilySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClear, @NonNull AppCompatImageView btnClose,
      @NonNull ConstraintLayout clSearch, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivSearch, @NonNull RecyclerView recyclerView,
      @NonNull AutoMarqueeTextView tvHint, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * The checks run btn_clear, btn_close, cl_search, et_search, iv_search, recyclerView, tv_hint,
   * tv_title. For example, if both iv_search and tv_hint were absent, the search stops at
   * iv_search and the message names only that ID. Each found view is a local declared inside the
   * labeled block, so only id carries over to the throw after a break.
   */
  @NonNull
  public static FamilySearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.btn_clear;
      AppCompatImageView btnClear = ViewFinder.findView(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewFinder.findView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewFinder.findView(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewFinder.findView(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewFinder.findView(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AutoMarqueeTextView tvHint = ViewFinder.findView(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of rootView is checked at runtime here. A root of another type throws
      // ClassCastException, but only after all eight lookups have succeeded.
      return new FamilySearchBinding((ConstraintLayout) rootView, btnClear, btnClose, clSearch,
          etSearch, ivSearch, recyclerView, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
