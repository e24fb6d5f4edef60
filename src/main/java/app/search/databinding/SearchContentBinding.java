/*
 * Binds the views of a search screen: a title bar with a back icon, a search box with an edit
 * field, clear and search controls and a hint, an empty/error view, and a RecyclerView for
 * results. bind checks twelve child IDs in order and throws on the first one missing. The root is
 * cast rather than looked up, and that same object fills both root and clRoot. No inflate is
 * offered, so the caller supplies an already inflated root view.
 */
package app.search.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.search.R;

import androidx.viewbinding.ViewBindings;

public final class SearchContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView btnClear;

  @NonNull
  public final AppCompatTextView btnSearch;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivTitleBack;

  @NonNull
  public final AutoMarqueeTextView tvHint;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final RecyclerView userList;

  /**
   * The constructor takes clRoot as its fourth argument, before clSearch, which differs from the
   * field order. Callers must follow the parameter order, because all the ConstraintLayout
   * arguments share one type and a swap would still compile.
   */
  public SearchContentBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView btnClear,
      @NonNull AppCompatTextView btnSearch, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clTop, @NonNull CommonEmptyErrorView emptyView,
      @NonNull EditText etSearch, @NonNull AppCompatImageView ivSearch,
      @NonNull AppCompatImageView ivTitleBack, @NonNull AutoMarqueeTextView tvHint,
      @NonNull AppCompatTextView tvTitle, @NonNull RecyclerView userList) {
    this.root = root;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.clSearch = clSearch;
    this.clTitle = clTitle;
    this.clTop = clTop;
    this.clRoot = clRoot;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.ivTitleBack = ivTitleBack;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.userList = userList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, on a break, the message names the first missing view.
    // For example, if btn_clear and btn_search are present but cl_search is absent, the error
    // names cl_search and nothing after it is searched.
    missingId: {
      id = R.id.btn_clear;
      AppCompatImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // The root itself serves as clRoot, so there is no lookup or null check for it. Unlike the
      // final cast in the other bindings, this cast runs midway: a root that is not a
      // ConstraintLayout throws ClassCastException before the later views are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      AppCompatImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AutoMarqueeTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_list;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // clRoot is passed twice, once as the binding root and once in the clRoot position, so both
      // fields refer to the same view.
      return new SearchContentBinding(clRoot, btnClear, btnSearch, clRoot,
          clSearch, clTitle, clTop, emptyView, etSearch, ivSearch, ivTitleBack, tvHint, tvTitle,
          userList);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
