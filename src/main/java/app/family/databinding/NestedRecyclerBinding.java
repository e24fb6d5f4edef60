/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView and an RVNestedScrollingLayout,
 * both required. bind searches for the list first and then the nested scrolling layout. It returns
 * a binding only when both exist, and otherwise throws naming the first id not found.
 */
package app.family.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.nestedscrolling.RVNestedScrollingLayout;
import com.lanlatix.weparty.family.R;

public final class NestedRecyclerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RVNestedScrollingLayout rvNestedScrollingLayout;

  public NestedRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList,
      @NonNull RVNestedScrollingLayout rvNestedScrollingLayout) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.rvNestedScrollingLayout = rvNestedScrollingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static NestedRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the shared failure exit; after a break, id holds the lookup that
    // returned null.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_nested_scrolling_layout;
      // The result is cast to RVNestedScrollingLayout, so the layout must use that exact class, or
      // a subclass, at this id.
      RVNestedScrollingLayout rvNestedScrollingLayout = (RVNestedScrollingLayout) ViewBindings.findChildViewById(rootView, id);
      if (rvNestedScrollingLayout == null) {
        break missingId;
      }

      // The root cast is unchecked and throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new NestedRecyclerBinding((ConstraintLayout) rootView, rvList,
          rvNestedScrollingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
