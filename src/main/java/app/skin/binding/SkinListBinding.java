/*
 * Holds typed references to a skin list screen: a ConstraintLayout root containing a
 * SmartRefreshLayout, a RecyclerView and a CommonTopBar. Both inflate overloads inflate the layout
 * detached and pass the root to bind. bind finds each child by ID through ViewFinder, stops at the
 * first null with a NullPointerException naming that ID, and otherwise builds the holder. getView
 * hands back the root.
 */
package app.skin.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.skin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SkinListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTopBar topBar;

  public SkinListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull CommonTopBar topBar) {
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @NonNull
  public static SkinListBinding bind(@NonNull View view) {
    int id;
    // The label gives all three failed lookups one exit, where id holds the last ID tried.
    missingId: {
      // Checked in the order refresh_layout, rv_skin, top_bar; only the first missing one is
      // named.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewFinder.findView(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_skin;
      RecyclerView recyclerView = ViewFinder.findView(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(view, id);
      if (topBar == null) {
        break missingId;
      }

      // Expects the given view to be the ConstraintLayout root, as the cast throws
      // ClassCastException otherwise.
      return new SkinListBinding((ConstraintLayout) view, refreshLayout, recyclerView, topBar);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shortcut that passes a null parent and false, so the returned root has no parent and no
   * parent-derived layout params.
   */
  @NonNull
  public static SkinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and applied by addView below, which needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_skin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootLayout;
  }
}
