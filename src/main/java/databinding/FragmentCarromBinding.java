/*
 * Resolves the eight child views of the game page's root using ids from the ralsatra module R. It
 * returns them in one holder whose root is served by both getView and getRoot. bind is the only
 * factory, so the caller inflates the layout and passes its root. Lookups go in field order. The
 * first null from ViewFinder.findView stops binding and throws with that id's resource name, so
 * later views are never checked.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.weparty.gamehub.ralsatra.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Views of the Ralsatra game page (fragment_ralsatra): the web game's container, the page container over
 * it, the emotion and message buttons with the message dot, the quick chat panel and bubble
 * containers, and the safe area view.
 */
public final class FragmentCarromBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DotView dotViewMessage;

  @NonNull
  public final FragmentContainerView fcv;

  @NonNull
  public final FragmentContainerView fcvEmotionQuickText;

  @NonNull
  public final FrameLayout flWebContainer;

  /**
   * This field and ivMessage are typed as plain View, so bind accepts any view class carrying the
   * id. Callers that need image-specific methods must cast.
   */
  @NonNull
  public final View ivEmotion;

  @NonNull
  public final View ivMessage;

  @NonNull
  public final ConstraintLayout lContainer;

  @NonNull
  public final View vSafe;

  /**
   * The constructor is public and stores the views as given, with no check that they belong to one
   * tree.
   */
  public FragmentCarromBinding(@NonNull ConstraintLayout rootView, @NonNull DotView dotViewMessage,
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

  /**
   * Returns the same ConstraintLayout as getView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the page's inflated root, a ConstraintLayout; a missing view throws NullPointerException
   * naming it.
   */
  @NonNull
  public static FragmentCarromBinding bind(@NonNull View rootView) {
    int id;
    // For example, a layout missing only v_safe passes the first seven lookups and then throws
    // naming v_safe.
    missingId: {
      id = R.id.dot_view_message;
      DotView dotViewMessage = ViewFinder.findView(rootView, id);
      if (dotViewMessage == null) {
        break missingId;
      }

      id = R.id.fcv;
      FragmentContainerView fcv = ViewFinder.findView(rootView, id);
      if (fcv == null) {
        break missingId;
      }

      id = R.id.fcv_emotion_quick_text;
      FragmentContainerView fcvEmotionQuickText = ViewFinder.findView(rootView, id);
      if (fcvEmotionQuickText == null) {
        break missingId;
      }

      id = R.id.fl_web_container;
      FrameLayout flWebContainer = ViewFinder.findView(rootView, id);
      if (flWebContainer == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      View ivEmotion = ViewFinder.findView(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.iv_message;
      View ivMessage = ViewFinder.findView(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.l_container;
      ConstraintLayout lContainer = ViewFinder.findView(rootView, id);
      if (lContainer == null) {
        break missingId;
      }

      id = R.id.v_safe;
      View vSafe = ViewFinder.findView(rootView, id);
      if (vSafe == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the page root is not a ConstraintLayout.
      return new FragmentCarromBinding((ConstraintLayout) rootView, dotViewMessage, fcv,
          fcvEmotionQuickText, flWebContainer, ivEmotion, ivMessage, lContainer, vSafe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
