/*
 * Binds a list screen made of a SmartRefreshLayout and a RecyclerView under a ConstraintLayout
 * root. bind finds the refresh layout first, then the list, and throws a NullPointerException
 * naming the first id it cannot find. Otherwise it builds the binding from the cast root and both
 * views.
 */
package app.store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.store.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GoodListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView goodList;

  public GoodListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView goodList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.goodList = goodList;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GoodListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block with id set skips the return and falls into the throw.
    missingId: {
      SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        id = R.id.refresh_layout;
        break missingId;
      }

      RecyclerView goodList = ViewFinder.findView(rootView, R.id.rv_good);
      if (goodList == null) {
        id = R.id.rv_good;
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new GoodListBinding((ConstraintLayout) rootView, refreshLayout, goodList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
