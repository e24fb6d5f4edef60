/*
 * Wraps an item layout whose ConstraintLayout root holds one required CommonEmptyErrorView.
 * inflate builds it from R.layout.item_search_empty and passes the root to bind, which throws if
 * the empty_view child is absent.
 */
package app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.search.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SearchEmptyBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  public SearchEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SearchEmptyBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit: a null result for empty_view, which is
    // reported by its resource name below.
    missingId: {
      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewFinder.findView(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new SearchEmptyBinding((ConstraintLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from attaching; the manual addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
