/*
 * Wraps an already-inflated backpack list layout. bind takes its root view, looks up the refresh
 * layout and the recycler view by resource ID, and stores all three in final fields for callers to
 * use directly. There is no inflate method, so callers must inflate the layout themselves and pass
 * its root, which must be a ConstraintLayout.
 */
package backpack.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.backpack.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BackpackListBinding2 implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public BackpackListBinding2(@NonNull ConstraintLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static BackpackListBinding2 bind(@NonNull View view) {
    int viewId;

    viewId = R.id.refresh_layout;
    // Casting a null lookup result does not throw in Java, so the null test just below still
    // catches a missing view.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout)ViewFinder.findView(view, viewId);
    if (refreshLayout == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.rv_backpack;
    RecyclerView recyclerView = (RecyclerView)ViewFinder.findView(view, viewId);
    if (recyclerView == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    return new BackpackListBinding2((ConstraintLayout) view, refreshLayout, recyclerView);
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return root;
  }
}
