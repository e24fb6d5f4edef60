/*
 * Wraps the emotion-item operation layout: a ConstraintLayout root holding an effect view, delete
 * and pinned image buttons, and two divider views. inflate creates the tree with the parent's
 * layout params and can attach it. bind then looks up all five children in order and builds the
 * holder only if every one of them is present. getView returns the root for code that works
 * through ViewProvider.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class EmotionOperationBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView emotionEffectView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivPinned;

  @NonNull
  public final View vBtnDivide;

  @NonNull
  public final View vEmotionDivide;

  public EmotionOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectView emotionEffectView, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivPinned, @NonNull View vBtnDivide,
      @NonNull View vEmotionDivide) {
    this.rootView = rootView;
    this.emotionEffectView = emotionEffectView;
    this.ivDelete = ivDelete;
    this.ivPinned = ivPinned;
    this.vBtnDivide = vBtnDivide;
    this.vEmotionDivide = vEmotionDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static EmotionOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same result as
    // attaching directly. In both cases bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.layout_emotion_item_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionOperationBinding bind(@NonNull View rootView) {
    // The lookups run from emotion_effect_view to v_emotion_divide, and the first null stops the
    // search. If only v_btn_divide is absent, the three views before it are found, id stays at
    // R.id.v_btn_divide, and the later v_emotion_divide is never looked up.
    int id;
    missingId: {
      id = R.id.emotion_effect_view;
      EffectView emotionEffectView = ViewFinder.findView(rootView, id);
      if (emotionEffectView == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewFinder.findView(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_pinned;
      AppCompatImageView ivPinned = ViewFinder.findView(rootView, id);
      if (ivPinned == null) {
        break missingId;
      }

      id = R.id.v_btn_divide;
      View vBtnDivide = ViewFinder.findView(rootView, id);
      if (vBtnDivide == null) {
        break missingId;
      }

      id = R.id.v_emotion_divide;
      View vEmotionDivide = ViewFinder.findView(rootView, id);
      if (vEmotionDivide == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. getView relies on this for its
      // ConstraintLayout return type.
      return new EmotionOperationBinding((ConstraintLayout) rootView, emotionEffectView, ivDelete,
          ivPinned, vBtnDivide, vEmotionDivide);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
