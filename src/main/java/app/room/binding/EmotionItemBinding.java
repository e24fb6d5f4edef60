/*
 * Binds the emotion item layout. inflate creates it detached, adds it to parent only on request,
 * and hands it to bind. bind looks up the review mask frame, the network image and the text in
 * that order, and each of them is required. All three are stored in final fields with the root,
 * which bind casts to ConstraintLayout when building the result, and getView returns that root.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class EmotionItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout reviewMask;

  @NonNull
  public final NetworkImageView emotionImage;

  @NonNull
  public final AppCompatTextView emotionText;

  public EmotionItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout reviewMask,
      @NonNull NetworkImageView emotionImage, @NonNull AppCompatTextView emotionText) {
    this.rootView = rootView;
    this.reviewMask = reviewMask;
    this.emotionImage = emotionImage;
    this.emotionText = emotionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static EmotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout parameters, while false stops the inflater from attaching the
    // view. The manual addView that follows makes attaching depend only on attachToParent.
    View root = inflater.inflate(R.layout.item_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.fl_review_mask;
      final FrameLayout reviewMask = (FrameLayout) ViewFinder.findView(view, id);
      if (reviewMask == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      final NetworkImageView emotionImage = (NetworkImageView) ViewFinder.findView(view, id);
      if (emotionImage == null) {
        break missingId;
      }

      id = R.id.tv_emotion;
      final AppCompatTextView emotionText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (emotionText == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all three children were found.
      return new EmotionItemBinding((ConstraintLayout) view, reviewMask, emotionImage, emotionText);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
