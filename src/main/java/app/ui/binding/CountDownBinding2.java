/*
 * Binds a countdown display inside a root ConstraintLayout: one text view, hour, minute and second
 * fields, and two separator texts. The class only binds an existing tree and never creates one, so
 * the caller passes that layout's root to bind. bind checks the six children in the order their
 * fields are declared, stops at the first one missing and reports it by resource name. Otherwise
 * it returns a binding whose final fields stay fixed to those views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class CountDownBinding2 implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView countDown;

  @NonNull
  public final AppCompatTextView countDownHour;

  @NonNull
  public final AppCompatTextView countDownMinute;

  @NonNull
  public final AppCompatTextView countDownSecond;

  /**
   * The 1 and 2 suffixes follow the IDs tv_count_down_separate_1 and tv_count_down_separate_2 that
   * bind looks up.
   */
  @NonNull
  public final AppCompatTextView countDownSeparate1;

  @NonNull
  public final AppCompatTextView countDownSeparate2;

  /**
   * Keeps the seven references exactly as passed. Nothing is validated, so only bind ensures that
   * every view is present.
   */
  public CountDownBinding2(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView countDown, @NonNull AppCompatTextView countDownHour,
      @NonNull AppCompatTextView countDownMinute, @NonNull AppCompatTextView countDownSecond,
      @NonNull AppCompatTextView countDownSeparate1,
      @NonNull AppCompatTextView countDownSeparate2) {
    this.root = root;
    this.countDown = countDown;
    this.countDownHour = countDownHour;
    this.countDownMinute = countDownMinute;
    this.countDownSecond = countDownSecond;
    this.countDownSeparate1 = countDownSeparate1;
    this.countDownSeparate2 = countDownSeparate2;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static CountDownBinding2 bind(@NonNull View view) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves this block with id naming the child that was not found; the remaining lookups
    // are not attempted.
    missingId: {
      id = R.id.tv_count_down;
      // Casting before the null check means a wrong view class under this ID fails with
      // ClassCastException instead of the missing-view message.
      AppCompatTextView countDown = (AppCompatTextView) ViewFinder.findView(view, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.tv_count_down_hour;
      AppCompatTextView countDownHour = (AppCompatTextView) ViewFinder.findView(view, id);
      if (countDownHour == null) {
        break missingId;
      }

      id = R.id.tv_count_down_minute;
      AppCompatTextView countDownMinute = (AppCompatTextView) ViewFinder.findView(view, id);
      if (countDownMinute == null) {
        break missingId;
      }

      id = R.id.tv_count_down_second;
      AppCompatTextView countDownSecond = (AppCompatTextView) ViewFinder.findView(view, id);
      if (countDownSecond == null) {
        break missingId;
      }

      id = R.id.tv_count_down_separate_1;
      AppCompatTextView countDownSeparate1 = (AppCompatTextView) ViewFinder.findView(view, id);
      if (countDownSeparate1 == null) {
        break missingId;
      }

      id = R.id.tv_count_down_separate_2;
      AppCompatTextView countDownSeparate2 = (AppCompatTextView) ViewFinder.findView(view, id);
      if (countDownSeparate2 == null) {
        break missingId;
      }

      // The passed view is cast to ConstraintLayout to become root, so a root of another class
      // throws ClassCastException.
      return new CountDownBinding2((ConstraintLayout) view, countDown, countDownHour,
          countDownMinute, countDownSecond, countDownSeparate1, countDownSeparate2);
    }
    // Only reached through a break, so id is always the ID of the first child that was absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
