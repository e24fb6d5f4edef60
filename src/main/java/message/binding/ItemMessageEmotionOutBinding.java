/*
 * Binds the outgoing emotion message item. inflate creates the layout, and bind looks up five
 * required children beneath a ConstraintLayout root. bind returns a holder of final references, or
 * throws with the name of the first missing ID. getRoot and getView return the same root view.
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
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class ItemMessageEmotionOutBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final FrameLayout emotionLayout;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final EffectView emotionView;

  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final ConstraintLayout rootView;

  public ItemMessageEmotionOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emotionLayout, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView timeText, @NonNull EffectView emotionView,
      @NonNull QMUILoadingView loadingView) {
    this.rootView = rootView;
    this.emotionLayout = emotionLayout;
    this.avatar = avatar;
    this.timeText = timeText;
    this.emotionView = emotionView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static ItemMessageEmotionOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. When attachToParent is true, the root is
    // added with addView afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_message_emotion_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageEmotionOutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // The order matters for the error message. The checks run fl_emotion, iv_avatar, tv_time_line,
    // v_emotion, v_loading, and the first null stops the search, leaving its ID in id for the
    // message below.
    missingId: {
      id = R.id.fl_emotion;
      FrameLayout emotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (emotionLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.v_emotion;
      EffectView emotionView = ViewBindings.findChildViewById(rootView, id);
      if (emotionView == null) {
        break missingId;
      }

      id = R.id.v_loading;
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a ConstraintLayout for the
      // cast to hold.
      return new ItemMessageEmotionOutBinding((ConstraintLayout) rootView, emotionLayout, avatar,
          timeText, emotionView, loadingView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
