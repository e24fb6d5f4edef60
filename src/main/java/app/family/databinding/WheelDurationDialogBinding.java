/*
 * Binds a dialog layout that holds cancel and confirm text buttons and a 3D wheel picker, all
 * under a ConstraintLayout root. Only bind is offered, so the dialog view must already exist. bind
 * checks btn_cancel, btn_confirm and wheel_duration in that order and throws naming the first one
 * absent. getView exposes the root to ViewProvider callers.
 */
package app.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.wheel.Wheel3DView;
import com.lanlatix.weparty.family.R;

public final class WheelDurationDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final Wheel3DView wheelDuration;

  public WheelDurationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull Wheel3DView wheelDuration) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelDuration = wheelDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Each step sets id before its lookup, so after a break id names exactly the view that came back
   * null. If the assignment came after the lookup, the message would report the previous ID
   * instead.
   */
  @NonNull
  public static WheelDurationDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewFinder.findView(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewFinder.findView(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.wheel_duration;
      Wheel3DView wheelDuration = ViewFinder.findView(rootView, id);
      if (wheelDuration == null) {
        break missingId;
      }

      return new WheelDurationDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          wheelDuration);
    }
    // getResourceName gives the full package:type/name form. For example, when the wheel is absent
    // the name ends in id/wheel_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
