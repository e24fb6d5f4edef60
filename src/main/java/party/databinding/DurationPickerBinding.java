/*
 * Binds a duration picker layout whose ConstraintLayout root holds cancel and confirm text buttons
 * and one Wheel3DView. bind looks up the three ids in order. It either returns a new holder or
 * throws a NullPointerException naming the first id that resolved to null. There is no inflate
 * helper, so the root must be inflated by the caller.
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

public final class DurationPickerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final Wheel3DView wheelDuration;

  public DurationPickerBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static DurationPickerBinding bind(@NonNull View rootView) {
    int id;
    // The ids btn_cancel and btn_confirm are also used by DateTimePickerBinding; each lookup here
    // is made against the rootView passed to this call.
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

      id = R.id.wheel_duration;
      Wheel3DView wheelDuration = (Wheel3DView) ViewFinder.findView(rootView, id);
      if (wheelDuration == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // when all three children were found.
      return new DurationPickerBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          wheelDuration);
    }
    // This line is reached only through a break, so id holds the failing lookup's id, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
