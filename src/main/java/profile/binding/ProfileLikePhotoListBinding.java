/*
 * Binds the activity_profile_like_photo_list layout, which has a SmartRefreshLayout, a
 * RecyclerView and a top bar under a ConstraintLayout root. inflate creates the tree and hands the
 * root to bind. bind looks the three children up by id in order and throws on the first that is
 * absent, and the resulting binding only keeps the references.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.profile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ProfileLikePhotoListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CommonTopBar topBar;

  public ProfileLikePhotoListBinding(@NonNull ConstraintLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView list,
      @NonNull CommonTopBar topBar) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.list = list;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ProfileLikePhotoListBinding bind(@NonNull View view) {
    int id;
    // On any null lookup, control leaves the block with id unchanged. A missing rv_list therefore
    // produces a message naming rv_list, and top_bar is never looked up.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = (RecyclerView) ViewFinder.findView(view, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(view, id);
      if (topBar == null) {
        break missingId;
      }

      // The passed view is the root and must be a ConstraintLayout, and the children go in the
      // order the constructor declares them.
      return new ProfileLikePhotoListBinding((ConstraintLayout) view, refreshLayout, list, topBar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileLikePhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLikePhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so bind gets the inflated root rather than the parent. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_profile_like_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
