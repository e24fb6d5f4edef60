/*
 * Binds a layout whose root is a SmartRefreshLayout to that root and to its RecyclerView child
 * rv_treasures. bind casts the root, looks up the one child and throws a NullPointerException
 * naming rv_treasures if it is absent; getView returns the root.
 */
package brilelio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.brilelio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding类，根布局为 SmartRefreshLayout，内含宝箱列表
 */
public final class TreasureListBinding implements ViewProvider {
  @NonNull
  public final SmartRefreshLayout root;

  /**
   * Refers to the same object as root, since bind passes the cast rootView for both.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTreasures;

  public TreasureListBinding(@NonNull SmartRefreshLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvTreasures) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.rvTreasures = rvTreasures;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getView() {
    return root;
  }

  @NonNull
  public static TreasureListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before the lookup, so a root of another type fails with
      // ClassCastException even when rv_treasures exists.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
      id = R.id.rv_treasures;
      RecyclerView rvTreasures = ViewFinder.findView(rootView, id);
      if (rvTreasures == null) {
        break missingId;
      }

      return new TreasureListBinding((SmartRefreshLayout) rootView, refreshLayout, rvTreasures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
