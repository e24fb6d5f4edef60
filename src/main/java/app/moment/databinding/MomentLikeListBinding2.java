/*
 * Holds the SmartRefreshLayout and the RecyclerView of a like list under a LinearLayoutCompat
 * root. bind looks up both children, the refresh layout first, and throws naming whichever one is
 * missing first.
 */
package app.moment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.moment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MomentLikeListBinding2 implements ViewProvider {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLikeList;

  public MomentLikeListBinding2(@NonNull LinearLayoutCompat rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvLikeList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvLikeList = rvLikeList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getView() {
    return rootView;
  }

  @NonNull
  public static MomentLikeListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_like_list;
      RecyclerView rvLikeList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rvLikeList == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a LinearLayoutCompat for this cast to pass.
      return new MomentLikeListBinding2((LinearLayoutCompat) rootView, refreshLayout, rvLikeList);
    }
    // This line is reached only through a break, with id set to refresh_layout or rv_like_list
    // depending on which lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
