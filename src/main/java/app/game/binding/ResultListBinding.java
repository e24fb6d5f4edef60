/*
 * Binds a result-list layout whose root ConstraintLayout contains a close image, a content
 * container, an empty view, a RecyclerView, a title and a top background image. bind resolves
 * those six IDs in a fixed order. It stops at the first one that yields null and reports it by
 * resource name; otherwise it returns a binding whose fields are all non-null. No inflate method
 * is offered here, so the layout is inflated by the caller.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class ResultListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout getRoot;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView topBg;

  /**
   * Performs no validation: the non-null fields rely on bind, or on a direct caller honoring the
   * annotations.
   */
  public ResultListBinding(@NonNull ConstraintLayout getRoot,
      @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout contentLayout,
      @NonNull CommonEmptyErrorView emptyView, @NonNull RecyclerView resultList,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView topBg) {
    this.getRoot = getRoot;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.resultList = resultList;
    this.titleText = titleText;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return getRoot;
  }

  @NonNull
  public static ResultListBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the code after the block can name it.
    int id;
    missingId: {
      // close_iv is checked first, so if both close_iv and top_bg are missing, the message names
      // close_iv.
      id = R.id.close_iv;
      AppCompatImageView closeButton = ViewFinder.findView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentLayout = ViewFinder.findView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewFinder.findView(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.result_list;
      RecyclerView resultList = ViewFinder.findView(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleText = ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = ViewFinder.findView(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with a different root type throws
      // ClassCastException here.
      return new ResultListBinding((ConstraintLayout) rootView, closeButton, contentLayout,
          emptyView, resultList, titleText, topBg);
    }
    // Reached only via break, with id still holding the failed lookup. For example, if the first
    // four views are found but the title is not, this resolves R.id.title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
