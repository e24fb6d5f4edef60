/*
 * Binds the emotion bubble layout shown at a Cocos game player's left. inflate builds the layout
 * unattached, adds it to the parent on request, and hands the root to bind. bind looks up the
 * effect view and the background by id and wraps them with the root, or throws when one is
 * missing.
 */
package databinding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;

/**
 * The emotion bubble shown at the left of a player in a Cocos game.
 */
public final class CocosGameEmotionBubbleLeftBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView evEmotion;

  @NonNull
  public final View vBg;

  public CocosGameEmotionBubbleLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectView evEmotion, @NonNull View vBg) {
    this.rootView = rootView;
    this.evEmotion = evEmotion;
    this.vBg = vBg;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CocosGameEmotionBubbleLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, so bind searches
    // the bubble; the root is added to the parent only afterwards.
    View root = inflater.inflate(R.layout.layout_zalvovo_emotion_bubble_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CocosGameEmotionBubbleLeftBinding bind(@NonNull View rootView) {
    // viewId holds the id last looked up, so the exception names the view that was missing, e.g.
    // v_bg when only ev_emotion was found.
    int viewId;
    viewId = R.id.ev_emotion;
    EffectView evEmotion = ViewFinder.findView(rootView, viewId);
    if (evEmotion != null) {
      viewId = R.id.v_bg;
      View vBg = ViewFinder.findView(rootView, viewId);
      if (vBg != null) {
        // The root must be the layout's ConstraintLayout for this cast to succeed.
        return new CocosGameEmotionBubbleLeftBinding((ConstraintLayout) rootView, evEmotion, vBg);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }
}
