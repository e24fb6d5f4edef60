/*
 * Collects four children of a ConstraintLayout root into final fields: an inner ConstraintLayout,
 * a FrameLayout, an image and a RecyclerView. bind looks them up in the order cl_content,
 * fcv_emotion, iv_bottom_arrow, rc_quick_text and throws an exception naming the first one that is
 * null. getView returns the root.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;

public final class QuickTextPanelBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed only as a FrameLayout; the holder exposes the container itself and nothing placed inside
   * it.
   */
  @NonNull
  public final FrameLayout fcvEmotion;

  @NonNull
  public final AppCompatImageView ivBottomArrow;

  /**
   * The RecyclerView is exposed as found; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rcQuickText;

  public QuickTextPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout fcvEmotion,
      @NonNull AppCompatImageView ivBottomArrow, @NonNull RecyclerView rcQuickText) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.fcvEmotion = fcvEmotion;
    this.ivBottomArrow = ivBottomArrow;
    this.rcQuickText = rcQuickText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static QuickTextPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fcv_emotion;
      FrameLayout fcvEmotion = (FrameLayout) ViewFinder.findView(rootView, id);
      if (fcvEmotion == null) {
        break missingId;
      }

      id = R.id.iv_bottom_arrow;
      AppCompatImageView ivBottomArrow = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivBottomArrow == null) {
        break missingId;
      }

      id = R.id.rc_quick_text;
      RecyclerView rcQuickText = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rcQuickText == null) {
        break missingId;
      }

      return new QuickTextPanelBinding((ConstraintLayout) rootView, clContent, fcvEmotion,
          ivBottomArrow, rcQuickText);
    }
    // Example: if rc_quick_text is missing, the first three lookups pass, id equals
    // R.id.rc_quick_text, and getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
