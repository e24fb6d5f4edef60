/*
 * Binds a ConstraintLayout root holding one SingerSeatView found under R.id.v_singer_seat. bind
 * either returns the binding or throws a NullPointerException naming that id; no inflate is
 * provided.
 */
package app.eldevia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.eldevia.R;
import com.lanlatix.weparty.eldevia.widget.SingerSeatView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SingerSeatBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SingerSeatView singerSeat;

  public SingerSeatBinding(@NonNull ConstraintLayout root, @NonNull SingerSeatView singerSeat) {
    this.root = root;
    this.singerSeat = singerSeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static SingerSeatBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.v_singer_seat;
      SingerSeatView singerSeat = ViewFinder.findView(view, id);
      if (singerSeat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new SingerSeatBinding((ConstraintLayout) view, singerSeat);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
