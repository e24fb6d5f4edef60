/*
 * Binds a single-player matching panel: a ConstraintLayout root with four seat views, an operation
 * GameButton and a Barrier. There is no inflate method here, so bind is handed a root that is
 * already inflated. bind finds the six children by id, casts the root last, and throws with the
 * resource name of the first id it cannot find.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameButton;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.jaldevik.game.ludo.LudoSingleMatchingSeatView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LudoSingleMatchingBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A Barrier is a ConstraintLayout helper that positions views against the edge of a group of
   * other views. It is bound like any other child, so bind fails if the layout does not define
   * barrier_mic_bottom, even though the barrier shows no content.
   */
  @NonNull
  public final Barrier micBottomBarrier;

  @NonNull
  public final LudoSingleMatchingSeatView mic1;

  @NonNull
  public final LudoSingleMatchingSeatView mic2;

  @NonNull
  public final LudoSingleMatchingSeatView mic3;

  @NonNull
  public final LudoSingleMatchingSeatView mic4;

  @NonNull
  public final GameButton opBtn;

  public LudoSingleMatchingBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier micBottomBarrier, @NonNull LudoSingleMatchingSeatView mic1,
      @NonNull LudoSingleMatchingSeatView mic2, @NonNull LudoSingleMatchingSeatView mic3,
      @NonNull LudoSingleMatchingSeatView mic4, @NonNull GameButton opBtn) {
    this.root = root;
    this.micBottomBarrier = micBottomBarrier;
    this.mic1 = mic1;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.opBtn = opBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static LudoSingleMatchingBinding bind(@NonNull View view) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    // The barrier is looked up before the seats, so a layout missing both the barrier and mic_1
    // reports barrier_mic_bottom. The seats follow in order 1 to 4, then opBtn.
    missingId: {
      id = R.id.barrier_mic_bottom;
      Barrier micBottomBarrier = ViewFinder.findView(view, id);
      if (micBottomBarrier == null) {
        break missingId;
      }

      id = R.id.mic_1;
      LudoSingleMatchingSeatView mic1 = ViewFinder.findView(view, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      LudoSingleMatchingSeatView mic2 = ViewFinder.findView(view, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      LudoSingleMatchingSeatView mic3 = ViewFinder.findView(view, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      LudoSingleMatchingSeatView mic4 = ViewFinder.findView(view, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.op_btn;
      GameButton opBtn = ViewFinder.findView(view, id);
      if (opBtn == null) {
        break missingId;
      }

      // view must itself be a ConstraintLayout. The cast comes after all lookups, so a wrong root
      // type shows up as ClassCastException only once every id is present.
      return new LudoSingleMatchingBinding((ConstraintLayout) view, micBottomBarrier, mic1, mic2,
          mic3, mic4, opBtn);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
