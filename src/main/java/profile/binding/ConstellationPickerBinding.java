/*
 * Holds typed references to three child views found under an existing ConstraintLayout root, so
 * callers reach them as final fields instead of repeating lookups. Only bind builds an instance.
 * It looks up each required ID in turn and either returns a filled binding or throws, naming the
 * first ID it could not find. getView hands back the same root that was passed to bind.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.wheel.Wheel3DView;
import com.lanlatix.weparty.profile.R;

public final class ConstellationPickerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final Wheel3DView wheelConstellation;

  public ConstellationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull Wheel3DView wheelConstellation) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelConstellation = wheelConstellation;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ConstellationPickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path. Because id always holds the ID tried last, the message names the view that was absent.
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

      id = R.id.wheel_constellation;
      Wheel3DView wheelConstellation = ViewFinder.findView(rootView, id);
      if (wheelConstellation == null) {
        break missingId;
      }

      return new ConstellationPickerBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          wheelConstellation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
