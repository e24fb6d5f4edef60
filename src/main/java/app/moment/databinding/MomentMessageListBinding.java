/*
 * Wraps the activity_moment_message_list layout, rooted in a LinearLayoutCompat, with fields for
 * its refresh container, list and top bar. It looks up the same three ids as
 * MomentLikeListBinding, and the list is bound from rv_like_list into the field rvLikeList.
 * inflate creates the view tree, and bind resolves the children or throws naming the first missing
 * id.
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

public final class MomentMessageListBinding implements ViewProvider {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLikeList;

  @NonNull
  public final CommonTopBar topBar;

  public MomentMessageListBinding(@NonNull LinearLayoutCompat rootView,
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
  public static MomentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives a detached view whose XML layout attributes
    // are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts. Attaching
    // happens only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_moment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentMessageListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failed lookup reports that id.
    int id;
    // Lookups run refresh_layout, rv_like_list, top_bar; if the list and the top bar are both
    // absent, rv_like_list is the one named.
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

      // The cast throws ClassCastException unless the root is a LinearLayoutCompat.
      return new MomentMessageListBinding((LinearLayoutCompat) rootView, refreshLayout, rvLikeList,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
