/*
 * Binds a small layout whose ConstraintLayout root holds one required text view, tv_mode. There is
 * no inflate here, so callers pass an existing view to bind.
 */
package app.ludo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.gamehub.ludo.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LudoResultModeBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView modeText;

  public LudoResultModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatTextView modeText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.modeText = modeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LudoResultModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used as the container, so rootView and containerLayout end up as the same
      // object; a non-ConstraintLayout root throws ClassCastException before any ID is checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_mode;
      AppCompatTextView modeText = ViewFinder.findView(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      // The same cast root is passed twice, filling both rootView and containerLayout.
      return new LudoResultModeBinding(containerLayout, containerLayout, modeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
