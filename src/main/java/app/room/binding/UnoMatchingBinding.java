/*
 * Binds an Uno matching panel to its ConstraintLayout root: a bottom barrier, four seat views, and
 * an operation button. bind resolves these in a fixed order: barrier, mic_1 to mic_4, then op_btn.
 * It stops at the first lookup that returns null and throws a NullPointerException with that id's
 * resource name. Only after all six succeed does it cast the root and build the binding. There is
 * no inflate, so the view must already be inflated.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameButton;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.jaldevik.game.uno.UnoMatchingSeatView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class UnoMatchingBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  /**
   * The four seat fields map one-to-one to mic_1 through mic_4 and are each required.
   */
  @NonNull
  public final UnoMatchingSeatView mic1;

  @NonNull
  public final UnoMatchingSeatView mic2;

  @NonNull
  public final UnoMatchingSeatView mic3;

  @NonNull
  public final UnoMatchingSeatView mic4;

  @NonNull
  public final GameButton opButton;

  public UnoMatchingBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
      @NonNull UnoMatchingSeatView mic1, @NonNull UnoMatchingSeatView mic2,
      @NonNull UnoMatchingSeatView mic3, @NonNull UnoMatchingSeatView mic4,
      @NonNull GameButton opButton) {
    this.root = root;
    this.barrier = barrier;
    this.mic1 = mic1;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.opButton = opButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static UnoMatchingBinding bind(@NonNull View view) {
    // Reassigned before every lookup so the error path knows which of the six ids failed.
    int id;
    missingId: {
      id = R.id.barrier_mic_bottom;
      Barrier barrier = (Barrier) ViewFinder.findView(view, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.mic_1;
      UnoMatchingSeatView mic1 = (UnoMatchingSeatView) ViewFinder.findView(view, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      UnoMatchingSeatView mic2 = (UnoMatchingSeatView) ViewFinder.findView(view, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      UnoMatchingSeatView mic3 = (UnoMatchingSeatView) ViewFinder.findView(view, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      UnoMatchingSeatView mic4 = (UnoMatchingSeatView) ViewFinder.findView(view, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.op_btn;
      GameButton opButton = (GameButton) ViewFinder.findView(view, id);
      if (opButton == null) {
        break missingId;
      }

      // The cast requires the bound view to be the ConstraintLayout root; argument order matches
      // the constructor's mic numbering.
      return new UnoMatchingBinding((ConstraintLayout) view, barrier, mic1, mic2, mic3, mic4,
          opButton);
    }
    // Example: if mic_3 is null, id is R.id.mic_3, mic_4 and op_btn are never looked up, and the
    // message ends with "<package>:id/mic_3".
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
