/*
 * Gives typed access to three named children of a ConstraintLayout root. bind searches for
 * anim_bg, btn_close and ready_count_down in that order, stops at the first that is null and
 * throws naming it. Otherwise it passes all three with the root to the constructor, which stores
 * them unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ReadyCountdownBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final WeAnimView animBg;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final WeAnimView readyCountDown;

  public ReadyCountdownBinding(@NonNull ConstraintLayout root, @NonNull WeAnimView animBg,
      @NonNull AppCompatImageView btnClose, @NonNull WeAnimView readyCountDown) {
    this.root = root;
    this.animBg = animBg;
    this.btnClose = btnClose;
    this.readyCountDown = readyCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ReadyCountdownBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // id keeps the last attempted lookup; for example, if btn_close is missing, the break skips
    // the ready_count_down search and the throw reports btn_close.
    missingId: {
      id = R.id.anim_bg;
      WeAnimView animBg = ViewFinder.findView(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewFinder.findView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ready_count_down;
      WeAnimView readyCountDown = ViewFinder.findView(rootView, id);
      if (readyCountDown == null) {
        break missingId;
      }

      // The root cast happens after every lookup succeeds, so a wrong root type surfaces as
      // ClassCastException rather than as a missing view.
      return new ReadyCountdownBinding((ConstraintLayout) rootView, animBg, btnClose,
          readyCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
