/*
 * Binds an already inflated date-and-time picker layout. It resolves a cancel button, a confirm
 * button and three Wheel3DView wheels, in that order, and wraps them with the root. There is no
 * inflate method, so a caller must inflate the layout itself and pass the root to bind. bind fails
 * on the first missing id with a NullPointerException naming it.
 */
package party.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.wheel.Wheel3DView;
import com.lanlatix.weparty.party.R;

public final class DateTimePickerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final Wheel3DView wheelDay;

  @NonNull
  public final Wheel3DView wheelHour;

  @NonNull
  public final Wheel3DView wheelMinute;

  /**
   * Fields are assigned as given; this class does not link the values of the three wheels.
   */
  public DateTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull Wheel3DView wheelDay, @NonNull Wheel3DView wheelHour,
      @NonNull Wheel3DView wheelMinute) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelDay = wheelDay;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is cancel, confirm, day, hour, minute. If both wheel_hour and wheel_minute
    // were absent, only wheel_hour would be reported, because the break happens at the first null.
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

      id = R.id.wheel_hour;
      Wheel3DView wheelHour = (Wheel3DView) ViewFinder.findView(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheel_minute;
      Wheel3DView wheelMinute = (Wheel3DView) ViewFinder.findView(rootView, id);
      if (wheelMinute == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout root is
      // another view type.
      return new DateTimePickerBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          wheelDay, wheelHour, wheelMinute);
    }
    // This line is reached only through a break, so id holds the failing lookup's id when it is
    // turned into a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
