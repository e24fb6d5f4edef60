/*
 * Binds the activity_balck_list layout into a holder with final fields for the root, a refresh
 * layout, a list, a top bar and a tip text view. Callers either inflate, which builds the views
 * and then calls bind, or call bind directly on a root that already exists. bind checks the four
 * children in a fixed order, builds the holder only when all are present, and otherwise throws an
 * exception naming the first one that is absent.
 */
package app.setting.databinding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.setting.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;

public final class ActivityBlackListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBlacklist;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvBlackListTip;

  public ActivityBlackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvBlacklist,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvBlackListTip) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvBlacklist = rvBlacklist;
    this.topBar = topBar;
    this.tvBlackListTip = tvBlackListTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result stays detached, and layout attributes on the layout's root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the addView below decide whether to attach. parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_balck_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackListBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block on the first one that is missing.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      // Each cast assumes the view under that ID has the expected type. A view of any other type
      // raises ClassCastException instead of the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_blacklist;
      RecyclerView rvBlacklist = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rvBlacklist == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_black_list_tip;
      AppCompatTextView tvBlackListTip = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvBlackListTip == null) {
        break missingId;
      }

      // This line is reached only after all four lookups have returned non-null views. The cast of
      // rootView fails if the top element is not a ConstraintLayout.
      return new ActivityBlackListBinding((ConstraintLayout) rootView, refreshLayout, rvBlacklist,
          topBar, tvBlackListTip);
    }
    // The name returned is the full resource name, such as package:id/top_bar, so the message
    // identifies the exact ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
