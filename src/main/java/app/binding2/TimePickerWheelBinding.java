/*
 * Binds an already inflated time picker view to its confirm button, tips text and five Wheel3DView
 * wheels for day, hour, minute, month and year. No inflate method exists, so the caller must
 * supply a root that was inflated elsewhere. bind looks up all seven children by id in a fixed
 * order and builds a holder with final fields. Otherwise it throws a NullPointerException naming
 * the first id that was not found.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.wheel.Wheel3DView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TimePickerWheelBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final Wheel3DView wheelDay;

  @NonNull
  public final Wheel3DView wheelHour;

  @NonNull
  public final Wheel3DView wheelMinute;

  @NonNull
  public final Wheel3DView wheelMonth;

  @NonNull
  public final Wheel3DView wheelYear;

  /**
   * Five parameters share the Wheel3DView type and come in day, hour, minute, month, year order
   * rather than calendar order, so a swapped argument compiles but binds the wrong wheel.
   */
  public TimePickerWheelBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatTextView tvTips,
      @NonNull Wheel3DView wheelDay, @NonNull Wheel3DView wheelHour,
      @NonNull Wheel3DView wheelMinute, @NonNull Wheel3DView wheelMonth,
      @NonNull Wheel3DView wheelYear) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.tvTips = tvTips;
    this.wheelDay = wheelDay;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
    this.wheelMonth = wheelMonth;
    this.wheelYear = wheelYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * The view must already be inflated and must be a ConstraintLayout, because the return statement
   * casts it.
   */
  @NonNull
  public static TimePickerWheelBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewFinder.findView(view, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewFinder.findView(view, id);
      if (tvTips == null) {
        break missingId;
      }

      // Wheels are checked in the same day, hour, minute, month, year order; if wheel_hour and
      // wheel_year are both absent, only wheel_hour is reported.
      id = R.id.wheel_day;
      Wheel3DView wheelDay = ViewFinder.findView(view, id);
      if (wheelDay == null) {
        break missingId;
      }

      id = R.id.wheel_hour;
      Wheel3DView wheelHour = ViewFinder.findView(view, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheel_minute;
      Wheel3DView wheelMinute = ViewFinder.findView(view, id);
      if (wheelMinute == null) {
        break missingId;
      }

      id = R.id.wheel_month;
      Wheel3DView wheelMonth = ViewFinder.findView(view, id);
      if (wheelMonth == null) {
        break missingId;
      }

      id = R.id.wheel_year;
      Wheel3DView wheelYear = ViewFinder.findView(view, id);
      if (wheelYear == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; arguments follow the constructor's
      // wheel order.
      return new TimePickerWheelBinding((ConstraintLayout) view, btnConfirm, tvTips, wheelDay,
          wheelHour, wheelMinute, wheelMonth, wheelYear);
    }
    // Reached only through a break, so id holds the first lookup that failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
