package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameButton;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.jaldevik.game.ludo.LudoTeamMatchingSeatView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Unlike the single matching binding, this binds no barrier. It does bind the nested
 * ConstraintLayout jaldeVikCl.
 */
public final class LudoTeamMatchingBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LudoTeamMatchingSeatView mic1;

  @NonNull
  public final LudoTeamMatchingSeatView mic2;

  @NonNull
  public final LudoTeamMatchingSeatView mic3;

  @NonNull
  public final LudoTeamMatchingSeatView mic4;

  @NonNull
  public final ConstraintLayout jaldeVikCl;

  @NonNull
  public final GameButton opBtn;

  public LudoTeamMatchingBinding(@NonNull ConstraintLayout root,
      @NonNull LudoTeamMatchingSeatView mic1, @NonNull LudoTeamMatchingSeatView mic2,
      @NonNull LudoTeamMatchingSeatView mic3, @NonNull LudoTeamMatchingSeatView mic4,
      @NonNull ConstraintLayout jaldeVikCl, @NonNull GameButton opBtn) {
    this.root = root;
    this.mic1 = mic1;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.jaldeVikCl = jaldeVikCl;
    this.opBtn = opBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * The four seats are checked before jaldeVikCl and opBtn, so when several are missing the error
   * names the lowest-numbered missing seat.
   */
  @NonNull
  public static LudoTeamMatchingBinding bind(@NonNull View view) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.mic_1;
      LudoTeamMatchingSeatView mic1 = ViewFinder.findView(view, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      LudoTeamMatchingSeatView mic2 = ViewFinder.findView(view, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      LudoTeamMatchingSeatView mic3 = ViewFinder.findView(view, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      LudoTeamMatchingSeatView mic4 = ViewFinder.findView(view, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_seat_cl;
      ConstraintLayout jaldeVikCl = ViewFinder.findView(view, id);
      if (jaldeVikCl == null) {
        break missingId;
      }

      id = R.id.op_btn;
      GameButton opBtn = ViewFinder.findView(view, id);
      if (opBtn == null) {
        break missingId;
      }

      // root and jaldeVikCl are both ConstraintLayouts but different views. root is the passed
      // view, cast only after every child is found, and jaldeVikCl is a child found by id.
      return new LudoTeamMatchingBinding((ConstraintLayout) view, mic1, mic2, mic3, mic4, jaldeVikCl,
          opBtn);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
