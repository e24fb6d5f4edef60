/*
 * Wraps the activity_moment_like_list layout, whose root is a LinearLayoutCompat, and exposes its
 * refresh container, list and top bar as final fields. inflate builds the layout and passes its
 * root to bind. bind looks up the three children by id and throws an exception naming the first
 * one it cannot find.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.moment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MomentLikeListBinding implements ViewProvider {
  /**
   * Not looked up by id: this is the view handed to bind, cast to LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLikeList;

  @NonNull
  public final CommonTopBar topBar;

  public MomentLikeListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvLikeList,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvLikeList = rvLikeList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getView() {
    return rootView;
  }

  @NonNull
  public static MomentLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent, which is
    // what bind needs. Attaching is done separately and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_moment_like_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentLikeListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failed lookup reports that id.
    int id;
    // The order is refresh_layout, rv_like_list, top_bar; when several are absent, the first of
    // them in that order is the id reported.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_like_list;
      RecyclerView rvLikeList = ViewFinder.findView(rootView, id);
      if (rvLikeList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // A root of any other type than LinearLayoutCompat makes this cast throw ClassCastException.
      return new MomentLikeListBinding((LinearLayoutCompat) rootView, refreshLayout, rvLikeList,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
