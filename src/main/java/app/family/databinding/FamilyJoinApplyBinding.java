/*
 * Binds the family join-application screen to typed references: a top bar, a tip text, an apply
 * list, a refresh layout and an empty/error view under a constraint-layout root. inflate builds
 * the activity_family_join_apply layout and passes the root to bind. bind resolves the five
 * children in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package app.family.databinding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.family.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;

public final class FamilyJoinApplyBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView applyList;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final CommonTopBar topBar;

  public FamilyJoinApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView applyList, @NonNull CommonEmptyErrorView emptyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tipText,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.applyList = applyList;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.tipText = tipText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyJoinApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyJoinApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the layout root is returned; the parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_family_join_apply, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyJoinApplyBinding bind(@NonNull View view) {
    int id;
    // A break from this labeled block skips the constructor call; id then still holds the id whose
    // lookup returned null.
    missingId: {
      id = R.id.apply_list;
      RecyclerView applyList = ViewFinder.findView(view, id);
      if (applyList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewFinder.findView(view, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewFinder.findView(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      AppCompatTextView tipText = ViewFinder.findView(view, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(view, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all five children were found; the cast requires the bound view to be a
      // ConstraintLayout.
      return new FamilyJoinApplyBinding((ConstraintLayout) view, applyList, emptyView, refreshLayout,
          tipText, topBar);
    }
    // Example: if tip_tv is missing, id holds the tip_tv id, and its full resource name ends the
    // exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
