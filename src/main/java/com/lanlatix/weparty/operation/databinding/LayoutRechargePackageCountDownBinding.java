/*
 * Binds the count-down section's ConstraintLayout root to its label, hour, minute and second texts
 * and the two separators between them. FragmentRechargePackageBinding.bind calls this bind on the
 * count_down view mid-way through its own lookups, so a failure here aborts that outer bind too.
 * bind checks all six views in a fixed order and builds the instance only when every one was
 * found. Otherwise it throws a NullPointerException naming the first missing view.
 */
package com.lanlatix.weparty.operation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the first-recharge package's count down (layout_recharge_package_count_down): the label, hours, minutes and seconds with their separators.
 */
public final class LayoutRechargePackageCountDownBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvCountDownHour;

  @NonNull
  public final AppCompatTextView tvCountDownMinute;

  @NonNull
  public final AppCompatTextView tvCountDownSecond;

  @NonNull
  public final AppCompatTextView tvCountDownSeparate1;

  @NonNull
  public final AppCompatTextView tvCountDownSeparate2;

  /**
   * Private; bind supplies all seven arguments after every lookup returned a view.
   */
  private LayoutRechargePackageCountDownBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView tvCountDown, @NonNull AppCompatTextView tvCountDownHour, @NonNull AppCompatTextView tvCountDownMinute, @NonNull AppCompatTextView tvCountDownSecond, @NonNull AppCompatTextView tvCountDownSeparate1, @NonNull AppCompatTextView tvCountDownSeparate2) {
    this.root = root;
    this.tvCountDown = tvCountDown;
    this.tvCountDownHour = tvCountDownHour;
    this.tvCountDownMinute = tvCountDownMinute;
    this.tvCountDownSecond = tvCountDownSecond;
    this.tvCountDownSeparate1 = tvCountDownSeparate1;
    this.tvCountDownSeparate2 = tvCountDownSeparate2;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * The view passed in must itself be the ConstraintLayout that holds the six texts; in the
   * package sheet that is the count_down view.
   */
  @NonNull
  public static LayoutRechargePackageCountDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go label, hour, minute, second, then separator 1 and separator 2; with the minute
      // and second views both missing, the error names tv_count_down_minute.
      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = ViewFinder.findView(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }
      id = R.id.tv_count_down_hour;
      AppCompatTextView tvCountDownHour = ViewFinder.findView(rootView, id);
      if (tvCountDownHour == null) {
        break missingId;
      }
      id = R.id.tv_count_down_minute;
      AppCompatTextView tvCountDownMinute = ViewFinder.findView(rootView, id);
      if (tvCountDownMinute == null) {
        break missingId;
      }
      id = R.id.tv_count_down_second;
      AppCompatTextView tvCountDownSecond = ViewFinder.findView(rootView, id);
      if (tvCountDownSecond == null) {
        break missingId;
      }
      id = R.id.tv_count_down_separate_1;
      AppCompatTextView tvCountDownSeparate1 = ViewFinder.findView(rootView, id);
      if (tvCountDownSeparate1 == null) {
        break missingId;
      }
      id = R.id.tv_count_down_separate_2;
      AppCompatTextView tvCountDownSeparate2 = ViewFinder.findView(rootView, id);
      if (tvCountDownSeparate2 == null) {
        break missingId;
      }
      // Cast after all six lookups succeeded; a root of another layout type throws
      // ClassCastException here.
      return new LayoutRechargePackageCountDownBinding((ConstraintLayout) rootView, tvCountDown, tvCountDownHour, tvCountDownMinute, tvCountDownSecond, tvCountDownSeparate1, tvCountDownSeparate2);
    }
    // Reached only from a break, so id names the view whose lookup failed; getResourceName throws
    // instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
