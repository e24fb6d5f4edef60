/*
 * Binds the super rocket loading screen: an animation background, a close button and a countdown
 * animation, found by id under a ConstraintLayout root. bind builds the binding only when all
 * three are present and otherwise throws naming the first missing id. getView and getRoot both
 * return that root.
 */
package databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.frame.effect.view.WeAnimView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of fragment_super_rocket_loading: the views its screen looks up, by id.
 */
public final class FragmentSuperRocketLoadingBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animBg;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final WeAnimView readyCountDown;

  private FragmentSuperRocketLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animBg, @NonNull AppCompatImageView btnClose, @NonNull WeAnimView readyCountDown) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.btnClose = btnClose;
    this.readyCountDown = readyCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperRocketLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With anim_bg found but btn_close missing, id is left at btn_close when the block is exited,
    // and ready_count_down is never searched for.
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

      // The root cast comes only after the three lookups pass, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new FragmentSuperRocketLoadingBinding((ConstraintLayout) rootView, animBg, btnClose, readyCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
