/*
 * Gives typed, final access to a ConstraintLayout root and eight child views that it must contain.
 * The static bind method is the only builder here. It looks up each child by resource ID in a
 * fixed order and stops at the first one that is absent. If all are present, it casts the root and
 * hands everything to the constructor. getView returns that same root, and no field changes after
 * construction.
 */
package app.ludo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.weparty.gamehub.ludo.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ChatContainerBinding implements ViewProvider {
  /**
   * The exact view passed to bind, cast to ConstraintLayout; getView returns this object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DotView dotViewMessage;

  @NonNull
  public final FragmentContainerView fcv;

  @NonNull
  public final FragmentContainerView fcvEmotionQuickText;

  @NonNull
  public final FrameLayout flWebContainer;

  @NonNull
  public final View ivEmotion;

  @NonNull
  public final View ivMessage;

  @NonNull
  public final ConstraintLayout lContainer;

  @NonNull
  public final View vSafe;

  public ChatContainerBinding(@NonNull ConstraintLayout root, @NonNull DotView dotViewMessage,
      @NonNull FragmentContainerView fcv, @NonNull FragmentContainerView fcvEmotionQuickText,
      @NonNull FrameLayout flWebContainer, @NonNull View ivEmotion, @NonNull View ivMessage,
      @NonNull ConstraintLayout lContainer, @NonNull View vSafe) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static ChatContainerBinding bind(@NonNull View view) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below;
    // since lookups stop at the first failure, only one missing ID is ever reported.
    missingId: {
      id = R.id.dot_view_message;
      DotView dotViewMessage = ViewFinder.findView(view, id);
      if (dotViewMessage == null) {
        break missingId;
      }

      id = R.id.fcv;
      FragmentContainerView fcv = ViewFinder.findView(view, id);
      if (fcv == null) {
        break missingId;
      }

      id = R.id.fcv_emotion_quick_text;
      FragmentContainerView fcvEmotionQuickText = ViewFinder.findView(view, id);
      if (fcvEmotionQuickText == null) {
        break missingId;
      }

      id = R.id.fl_web_container;
      FrameLayout flWebContainer = ViewFinder.findView(view, id);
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
      ConstraintLayout lContainer = ViewFinder.findView(view, id);
      if (lContainer == null) {
        break missingId;
      }

      id = R.id.v_safe;
      View vSafe = ViewFinder.findView(view, id);
      if (vSafe == null) {
        break missingId;
      }

      // The root is cast only after all eight children were found; a root that is not a
      // ConstraintLayout fails here with ClassCastException, not the missing-ID error.
      return new ChatContainerBinding((ConstraintLayout) view, dotViewMessage, fcv,
          fcvEmotionQuickText, flWebContainer, ivEmotion, ivMessage, lContainer, vSafe);
    }
    // Example: if fcv is absent, id still equals R.id.fcv, so the message ends with that ID's full
    // resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
