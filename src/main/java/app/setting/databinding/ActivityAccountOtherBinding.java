/*
 * Keeps typed references to the root and five child views of the activity_account_other layout, so
 * callers do not have to look views up again. The inflate methods build the layout and pass its
 * root to bind. bind finds each child by resource ID and then calls the constructor, or throws if
 * a child is absent. Every field is final and set once, and getView returns the root to code that
 * works through ViewProvider.
 */
package app.setting.databinding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.setting.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import app.binding.base.ViewFinder;

public final class ActivityAccountOtherBinding implements ViewProvider {
  /**
   * The root is the same object that bind received. Because bind casts it, the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIGroupListView accountGroupListView;

  @NonNull
  public final ConstraintLayout clRegion;

  @NonNull
  public final AppCompatImageView ivRegion;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvCurRegion;

  public ActivityAccountOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIGroupListView accountGroupListView, @NonNull ConstraintLayout clRegion,
      @NonNull AppCompatImageView ivRegion, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvCurRegion) {
    this.rootView = rootView;
    this.accountGroupListView = accountGroupListView;
    this.clRegion = clRegion;
    this.ivRegion = ivRegion;
    this.topBar = topBar;
    this.tvCurRegion = tvCurRegion;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the view is built standalone and never attached. LayoutInflater then
    // ignores the layout attributes of the root element, since there is no parent to resolve them
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching happens in the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountOtherBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block on the first one that is missing.
    int id;
    // The checks run in this fixed order, and each step assigns id before its lookup, so id always
    // holds the ID that was last attempted.
    missingId: {
      id = R.id.accountGroupListView;
      QMUIGroupListView accountGroupListView = (QMUIGroupListView) ViewFinder.findView(rootView, id);
      if (accountGroupListView == null) {
        break missingId;
      }

      id = R.id.cl_region;
      ConstraintLayout clRegion = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clRegion == null) {
        break missingId;
      }

      id = R.id.iv_region;
      AppCompatImageView ivRegion = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_cur_region;
      AppCompatTextView tvCurRegion = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvCurRegion == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. The two ConstraintLayout
      // parameters share a type, so swapping them would still compile but would wire the wrong
      // views.
      return new ActivityAccountOtherBinding((ConstraintLayout) rootView, accountGroupListView,
          clRegion, ivRegion, topBar, tvCurRegion);
    }
    // The numeric id is turned into its full resource name for the message. For example, if
    // cl_region is absent, the error names cl_region even when top_bar and tv_cur_region are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
