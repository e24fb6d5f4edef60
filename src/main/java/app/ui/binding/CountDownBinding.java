/*
 * Wraps a countdown layout of five text views under a ConstraintLayout root. bind checks each
 * child id in this order: hour, minute, second, first separator, second separator. It stops at the
 * first lookup that returns null and throws with that id's resource name; otherwise it returns an
 * instance whose getView yields the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.operation.R;

/**
 * Fields are public and final, so the references are fixed after construction, while the views
 * they point to stay mutable.
 */
public final class CountDownBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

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
   * Assigns the views as given without checking them; only bind verifies that each one exists
   * under the root.
   */
  public CountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCountDownHour, @NonNull AppCompatTextView tvCountDownMinute,
      @NonNull AppCompatTextView tvCountDownSecond,
      @NonNull AppCompatTextView tvCountDownSeparate1,
      @NonNull AppCompatTextView tvCountDownSeparate2) {
    this.rootView = rootView;
    this.tvCountDownHour = tvCountDownHour;
    this.tvCountDownMinute = tvCountDownMinute;
    this.tvCountDownSecond = tvCountDownSecond;
    this.tvCountDownSeparate1 = tvCountDownSeparate1;
    this.tvCountDownSeparate2 = tvCountDownSeparate2;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CountDownBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; because it is assigned before each lookup, a break leaves it
    // naming exactly the view that was absent.
    int id;
    missingId: {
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

      // Example: if all three time fields are found but tv_count_down_separate_1 is null, the
      // exception names that id, and tv_count_down_separate_2 is never looked up.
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

      return new CountDownBinding((ConstraintLayout) rootView, tvCountDownHour, tvCountDownMinute,
          tvCountDownSecond, tvCountDownSeparate1, tvCountDownSeparate2);
    }
    // Reached only through a break; the numeric id is turned into a package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
