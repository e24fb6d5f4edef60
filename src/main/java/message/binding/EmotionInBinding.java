/*
 * Binds the item_message_emotion_in layout: its ConstraintLayout root plus five children, namely a
 * FrameLayout, an AvatarView, a time text, an EffectView and a QMUILoadingView. inflate creates
 * the layout and calls bind. bind finds each child by id, throws a NullPointerException naming the
 * first one it cannot find, and otherwise builds the instance whose getView returns the root.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class EmotionInBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emotionLayout;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView timeLineText;

  @NonNull
  public final EffectView emotionView;

  @NonNull
  public final QMUILoadingView loadingView;

  /**
   * Stores each argument unchecked, so only bind enforces that the fields are non-null.
   */
  public EmotionInBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emotionLayout, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView timeLineText, @NonNull EffectView emotionView,
      @NonNull QMUILoadingView loadingView) {
    this.rootView = rootView;
    this.emotionLayout = emotionLayout;
    this.avatar = avatar;
    this.timeLineText = timeLineText;
    this.emotionView = emotionView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Lookups go alphabetically from fl_emotion to v_loading; id is updated before each one, so
   * after a break it holds the id whose lookup returned null.
   */
  @NonNull
  public static EmotionInBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.fl_emotion;
      FrameLayout emotionLayout = ViewFinder.findView(rootView, id);
      if (emotionLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView timeLineText = ViewFinder.findView(rootView, id);
      if (timeLineText == null) {
        break missingId;
      }

      id = R.id.v_emotion;
      EffectView emotionView = ViewFinder.findView(rootView, id);
      if (emotionView == null) {
        break missingId;
      }

      id = R.id.v_loading;
      QMUILoadingView loadingView = ViewFinder.findView(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise, even though every child was found.
      return new EmotionInBinding((ConstraintLayout) rootView, emotionLayout, avatar, timeLineText,
          emotionView, loadingView);
    }
    // getResourceName maps the failed numeric id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmotionInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root itself comes back and parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.item_message_emotion_in, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child is reported only after the root may already have been attached above.
    return bind(root);
  }
}
