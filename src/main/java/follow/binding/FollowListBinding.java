/*
 * Wraps an already inflated follow-list layout, pairing its root ConstraintLayout with a
 * SmartRefreshLayout and a RecyclerView. bind is the only factory: it looks up refresh_layout and
 * then rv_follow through ViewFinder.findView and throws, naming the first absent ID, if either is
 * null.
 */
package follow.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.follow.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;

public final class FollowListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFollow;

  public FollowListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvFollow) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvFollow = rvFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  public static @NonNull FollowListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out keeps id at the failed lookup's ID, so a missing refresh_layout is reported
    // before rv_follow is ever tried.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_follow;
      RecyclerView rvFollow = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rvFollow == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FollowListBinding((ConstraintLayout) rootView, refreshLayout, rvFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
