/*
 * Holds typed references to the views of an already inflated countdown layout, so callers need not
 * look them up by id. The static bind method is the only way shown to build one. It casts the root
 * to ConstraintLayout and resolves seven child views by id in a fixed order. It then either
 * returns a fully populated binding or throws, naming the first id it could not find. getView
 * hands back the root for the shared ViewProvider contract.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class CountdownBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the root cast twice, once under each name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final WenextSvgaView countdownBg;

  @NonNull
  public final WenextSvgaView heart;

  @NonNull
  public final WenextSvgaView progressTop;

  @NonNull
  public final GameTextView countdown;

  @NonNull
  public final GameTextView redPacketValue;

  @NonNull
  public final View dataBg;

  @NonNull
  public final View progress;

  public CountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull WenextSvgaView countdownBg,
      @NonNull WenextSvgaView heart, @NonNull WenextSvgaView progressTop,
      @NonNull GameTextView countdown, @NonNull GameTextView redPacketValue,
      @NonNull View dataBg, @NonNull View progress) {
    this.rootView = rootView;
    this.container = container;
    this.countdownBg = countdownBg;
    this.heart = heart;
    this.progressTop = progressTop;
    this.countdown = countdown;
    this.redPacketValue = redPacketValue;
    this.dataBg = dataBg;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CountdownBinding bind(@NonNull View rootView) {
    // This cast throws ClassCastException if the root is not a ConstraintLayout, before any child
    // lookup happens.
    ConstraintLayout container = (ConstraintLayout) rootView;
    // Holds the id of the lookup in progress; because it is assigned before each findView call,
    // after a break it still names the view that came back null.
    int id;
    // Each null result breaks out of this labeled block and skips the return, so reaching the code
    // after it means a lookup failed.
    missingId: {
      id = R.id.iv_countdown_bg;
      WenextSvgaView countdownBg = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (countdownBg == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      WenextSvgaView heart = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (heart == null) {
        break missingId;
      }

      id = R.id.iv_progress_top;
      WenextSvgaView progressTop = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (progressTop == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      GameTextView countdown = (GameTextView) ViewFinder.findView(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_value;
      GameTextView redPacketValue = (GameTextView) ViewFinder.findView(rootView, id);
      if (redPacketValue == null) {
        break missingId;
      }

      id = R.id.v_data_bg;
      View dataBg = ViewFinder.findView(rootView, id);
      if (dataBg == null) {
        break missingId;
      }

      id = R.id.v_progress;
      View progress = ViewFinder.findView(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new CountdownBinding((ConstraintLayout) rootView, container, countdownBg, heart,
          progressTop, countdown, redPacketValue, dataBg, progress);
    }
    // Converts the numeric id into its package-qualified resource name, so a missing tv_countdown
    // is reported by that name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
