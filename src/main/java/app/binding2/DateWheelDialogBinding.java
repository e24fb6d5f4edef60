/*
 * Looks up a cancel text view, a confirm text view and three Wheel3DView wheels under a
 * ConstraintLayout root and keeps them in an immutable holder. bind checks the ids in order: the
 * two buttons first, then day, month and year. It either returns a fully populated holder or
 * throws for the first id not found. getView returns the root for ViewProvider callers.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.wheel.Wheel3DView;

import app.binding.base.ViewFinder;

public final class DateWheelDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  /**
   * The three wheels are separate views; this holder only stores them and does not link their
   * values.
   */
  @NonNull
  public final Wheel3DView wheelDay;

  @NonNull
  public final Wheel3DView wheelMonth;

  @NonNull
  public final Wheel3DView wheelYear;

  public DateWheelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull Wheel3DView wheelDay, @NonNull Wheel3DView wheelMonth,
      @NonNull Wheel3DView wheelYear) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelDay = wheelDay;
    this.wheelMonth = wheelMonth;
    this.wheelYear = wheelYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static DateWheelDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only route to the exception; a complete set of
    // lookups returns from inside it.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.wheel_day;
      Wheel3DView wheelDay = (Wheel3DView) ViewFinder.findView(rootView, id);
      if (wheelDay == null) {
        break missingId;
      }

      id = R.id.wheel_month;
      Wheel3DView wheelMonth = (Wheel3DView) ViewFinder.findView(rootView, id);
      if (wheelMonth == null) {
        break missingId;
      }

      id = R.id.wheel_year;
      Wheel3DView wheelYear = (Wheel3DView) ViewFinder.findView(rootView, id);
      if (wheelYear == null) {
        break missingId;
      }

      return new DateWheelDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          wheelDay, wheelMonth, wheelYear);
    }
    // Example: if wheel_month is missing, btn_cancel, btn_confirm and wheel_day were found and id
    // still equals R.id.wheel_month, so the message names that resource and wheel_year is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
