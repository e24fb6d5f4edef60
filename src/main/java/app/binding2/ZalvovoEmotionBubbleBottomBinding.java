/*
 * Exposes an effect view and a background view from a layout rooted in a ConstraintLayout. inflate
 * creates the layout detached from parent, appends it when attachToParent is true and binds the
 * new root. bind looks up ev_emotion, then v_bg, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Holds the views of R.layout.layout_zalvovo_emotion_bubble_bottom.
 */
public final class ZalvovoEmotionBubbleBottomBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView evEmotion;

  @NonNull
  public final View vBg;

  public ZalvovoEmotionBubbleBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectView evEmotion, @NonNull View vBg) {
    this.rootView = rootView;
    this.evEmotion = evEmotion;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ZalvovoEmotionBubbleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root layout params from it; any attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.layout_zalvovo_emotion_bubble_bottom, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalvovoEmotionBubbleBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // If ev_emotion is missing, the message names ev_emotion and v_bg is not checked. If only v_bg
    // is missing, id has already moved on to R.id.v_bg.
    missingId: {
      id = R.id.ev_emotion;
      EffectView evEmotion = ViewFinder.findView(rootView, id);
      if (evEmotion == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewFinder.findView(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new ZalvovoEmotionBubbleBottomBinding((ConstraintLayout) rootView, evEmotion, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
