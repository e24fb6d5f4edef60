/*
 * Binds a LinearLayout holding four GameTextView children, found under the ids tv_d, tv_h, tv_m
 * and tv_s. Only bind creates an instance, so the caller must already have a view that contains
 * these children. bind checks the ids in that order and throws, naming the first one missing.
 */
package couple.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.commonui.game.GameTextView;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.couple.R;

public final class TimeUnitsBinding implements ViewProvider {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GameTextView tvD;

  @NonNull
  public final GameTextView tvH;

  @NonNull
  public final GameTextView tvM;

  @NonNull
  public final GameTextView tvS;

  public TimeUnitsBinding(@NonNull LinearLayout rootView, @NonNull GameTextView tvD,
      @NonNull GameTextView tvH, @NonNull GameTextView tvM, @NonNull GameTextView tvS) {
    this.rootView = rootView;
    this.tvD = tvD;
    this.tvH = tvH;
    this.tvM = tvM;
    this.tvS = tvS;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  /**
   * The root is cast to LinearLayout only after all four children are found, so any other root
   * type fails with ClassCastException at that point.
   */
  @NonNull
  public static TimeUnitsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_d;
      GameTextView tvD = ViewFinder.findView(rootView, id);
      if (tvD == null) {
        break missingId;
      }

      id = R.id.tv_h;
      GameTextView tvH = ViewFinder.findView(rootView, id);
      if (tvH == null) {
        break missingId;
      }

      id = R.id.tv_m;
      GameTextView tvM = ViewFinder.findView(rootView, id);
      if (tvM == null) {
        break missingId;
      }

      id = R.id.tv_s;
      GameTextView tvS = ViewFinder.findView(rootView, id);
      if (tvS == null) {
        break missingId;
      }

      return new TimeUnitsBinding((LinearLayout) rootView, tvD, tvH, tvM, tvS);
    }
    // For example, with tv_m absent, two lookups succeed, id is left at R.id.tv_m, and the message
    // gives its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
