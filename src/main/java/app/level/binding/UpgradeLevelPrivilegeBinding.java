/*
 * Provides typed handles to the upgrade level privilege screen: a privilege list, the refresh
 * layout around it and a common top bar. Callers either inflate a fresh hierarchy, which is then
 * bound, or bind one they already hold. bind checks privilege_rv, refresh_layout and top_bar in
 * that order. It throws a NullPointerException naming the first one absent, so a constructed
 * holder never contains a null field.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.level.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * 等级提升特权页
 */
public final class UpgradeLevelPrivilegeBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView privilegeRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTopBar topBar;

  public UpgradeLevelPrivilegeBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView privilegeRv,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.privilegeRv = privilegeRv;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static UpgradeLevelPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code parent} is {@code null} and
   * {@code attachToParent} is true.
   */
  @NonNull
  public static UpgradeLevelPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root. Only when attachToParent is set
    // is that root added to parent, and bind always sees the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_upgrade_level_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the specified view hierarchy into a new view binding instance.
   */
  @NonNull
  public static UpgradeLevelPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every null lookup into a jump to the error path. Because id is
    // reassigned only before each lookup, it still names the failing view there. For example, if
    // privilege_rv exists but refresh_layout does not, the message names refresh_layout.
    missingId: {
      id = R.id.privilege_rv;
      RecyclerView privilegeRv = ViewFinder.findView(rootView, id);
      if (privilegeRv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // top_bar is bound directly as a CommonTopBar here, with no nested binding object.
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Construction happens only after all three children are found. A root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new UpgradeLevelPrivilegeBinding((ConstraintLayout) rootView, privilegeRv,
          refreshLayout, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
