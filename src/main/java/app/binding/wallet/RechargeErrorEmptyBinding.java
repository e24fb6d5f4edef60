/*
 * Binds the recharge error and empty state, a ConstraintLayout root with a single
 * CommonEmptyErrorView. inflate builds layout_recharge_error_empty and hands its root to bind.
 */
package app.binding.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RechargeErrorEmptyBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public RechargeErrorEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RechargeErrorEmptyBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = ViewFinder.findView(view, id);
      // With only one lookup, a break here always reports empty_error_view as the missing view.
      if (emptyErrorView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new RechargeErrorEmptyBinding((ConstraintLayout) view, emptyErrorView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RechargeErrorEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout root. When attachToParent is
    // true, it is added to parent by hand below, which then must not be null.
    View root = inflater.inflate(R.layout.layout_recharge_error_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
