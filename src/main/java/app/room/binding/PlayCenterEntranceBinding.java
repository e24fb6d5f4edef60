/*
 * Holds the image, label and dot views of an inflated entrance item. inflate builds
 * item_play_center_entrance and passes its root to bind, which checks three child ids in order and
 * either returns the holder or throws naming the first absent one.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class PlayCenterEntranceBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.iv_entrance.
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * Bound from R.id.tv_entrance.
   */
  @NonNull
  public final AppCompatTextView entranceText;

  /**
   * Bound from R.id.view_dot.
   */
  @NonNull
  public final DotView dot;

  public PlayCenterEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView entranceText,
      @NonNull DotView dot) {
    this.rootView = rootView;
    this.icon = icon;
    this.entranceText = entranceText;
    this.dot = dot;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static PlayCenterEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached so attaching happens only through addView below; attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_play_center_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayCenterEntranceBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.iv_entrance;
      AppCompatImageView icon = ViewFinder.findView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_entrance;
      AppCompatTextView entranceText = ViewFinder.findView(rootView, id);
      if (entranceText == null) {
        break missingId;
      }

      // Checked last, so a missing dot is reported only when the image and label were both found.
      id = R.id.view_dot;
      DotView dot = ViewFinder.findView(rootView, id);
      if (dot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PlayCenterEntranceBinding((ConstraintLayout) rootView, icon, entranceText, dot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
