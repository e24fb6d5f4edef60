/*
 * Gives typed, non-null access to the four views of a countdown layout: the root plus an inner
 * background image, a seconds text and a background animation view. bind resolves the three
 * children from an already inflated root and passes them to the constructor, which only stores
 * them. getView returns that same root. If any child lookup returns null, no binding is built and
 * an exception names the missing id.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * 倒计时
 */
public final class CountdownBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView innerBg;

  @NonNull
  public final AppCompatTextView countdownSecondText;

  @NonNull
  public final WeAnimView bgAnim;

  public CountdownBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView innerBg,
      @NonNull AppCompatTextView countdownSecondText, @NonNull WeAnimView bgAnim) {
    this.root = root;
    this.innerBg = innerBg;
    this.countdownSecondText = countdownSecondText;
    this.bgAnim = bgAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static CountdownBinding bind(@NonNull android.view.View rootView) {
    // Keeps the id of the current lookup after a break, so if R.id.tv_countdown_second comes back
    // null the message names that id and R.id.v_bg_anim is never tried.
    int id;
    missingId: {
      id = R.id.iv_inner_bg;
      AppCompatImageView innerBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (innerBg == null) {
        break missingId;
      }

      id = R.id.tv_countdown_second;
      AppCompatTextView countdownSecondText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (countdownSecondText == null) {
        break missingId;
      }

      id = R.id.v_bg_anim;
      WeAnimView bgAnim = (WeAnimView) ViewFinder.findView(rootView, id);
      if (bgAnim == null) {
        break missingId;
      }

      return new CountdownBinding((ConstraintLayout) rootView, innerBg, countdownSecondText,
          bgAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
