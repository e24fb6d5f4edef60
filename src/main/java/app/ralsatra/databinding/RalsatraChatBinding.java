/*
 * Binds the chat area's views. bind resolves each of eight required IDs under the given root and
 * casts the ones that have a specific widget type. It then passes them all, with the root cast to
 * ConstraintLayout, to the constructor. The first ID that does not resolve makes bind throw a
 * NullPointerException naming it, and nothing after that ID is looked up.
 */
package app.ralsatra.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.weparty.gamehub.ralsatra.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RalsatraChatBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DotView dotViewMessage;

  /**
   * fcv and fcvEmotionQuickText are FragmentContainerView hosts; this binding only exposes them
   * and adds no fragments.
   */
  @NonNull
  public final FragmentContainerView fcv;

  @NonNull
  public final FragmentContainerView fcvEmotionQuickText;

  @NonNull
  public final FrameLayout flWebContainer;

  /**
   * Typed as plain View, like ivMessage and vSafe, so bind does no cast for these three and
   * accepts any widget class found under their IDs.
   */
  @NonNull
  public final View ivEmotion;

  @NonNull
  public final View ivMessage;

  @NonNull
  public final ConstraintLayout lContainer;

  @NonNull
  public final View vSafe;

  public RalsatraChatBinding(@NonNull ConstraintLayout rootView, @NonNull DotView dotViewMessage,
      @NonNull FragmentContainerView fcv, @NonNull FragmentContainerView fcvEmotionQuickText,
      @NonNull FrameLayout flWebContainer, @NonNull View ivEmotion, @NonNull View ivMessage,
      @NonNull ConstraintLayout lContainer, @NonNull View vSafe) {
    this.rootView = rootView;
    this.dotViewMessage = dotViewMessage;
    this.fcv = fcv;
    this.fcvEmotionQuickText = fcvEmotionQuickText;
    this.flWebContainer = flWebContainer;
    this.ivEmotion = ivEmotion;
    this.ivMessage = ivMessage;
    this.lContainer = lContainer;
    this.vSafe = vSafe;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RalsatraChatBinding bind(@NonNull View view) {
    // Assigned before each lookup so that, after a break out of the labeled block, it names the ID
    // that failed rather than the last one that succeeded.
    int id;
    missingId: {
      id = R.id.dot_view_message;
      DotView dotViewMessage = (DotView) ViewFinder.findView(view, id);
      if (dotViewMessage == null) {
        break missingId;
      }

      id = R.id.fcv;
      FragmentContainerView fcv = (FragmentContainerView) ViewFinder.findView(view, id);
      if (fcv == null) {
        break missingId;
      }

      id = R.id.fcv_emotion_quick_text;
      FragmentContainerView fcvEmotionQuickText = (FragmentContainerView) ViewFinder.findView(view, id);
      if (fcvEmotionQuickText == null) {
        break missingId;
      }

      id = R.id.fl_web_container;
      FrameLayout flWebContainer = (FrameLayout) ViewFinder.findView(view, id);
      if (flWebContainer == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      View ivEmotion = ViewFinder.findView(view, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.iv_message;
      View ivMessage = ViewFinder.findView(view, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.l_container;
      ConstraintLayout lContainer = (ConstraintLayout) ViewFinder.findView(view, id);
      if (lContainer == null) {
        break missingId;
      }

      id = R.id.v_safe;
      View vSafe = ViewFinder.findView(view, id);
      if (vSafe == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // after all eight children were found.
      return new RalsatraChatBinding((ConstraintLayout) view, dotViewMessage, fcv,
          fcvEmotionQuickText, flWebContainer, ivEmotion, ivMessage, lContainer, vSafe);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
