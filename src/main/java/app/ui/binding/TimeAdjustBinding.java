/*
 * Gives typed, non-null access to a time adjuster layout: a root ConstraintLayout, minus and plus
 * image views and a time text view. bind resolves the three children from an inflated root and
 * stops at the first missing one, throwing with that id's resource name. Otherwise the constructor
 * stores the views and getView returns the root.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * 时间调整器
 */
public final class TimeAdjustBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView minusButton;

  @NonNull
  public final AppCompatImageView plusButton;

  @NonNull
  public final AppCompatTextView timeText;

  public TimeAdjustBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView minusButton, @NonNull AppCompatImageView plusButton,
      @NonNull AppCompatTextView timeText) {
    this.root = root;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static TimeAdjustBinding bind(@NonNull android.view.View rootView) {
    // Holds the id being looked up, so if R.id.iv_plus_btn is absent the exception names it and
    // R.id.tv_time is not searched.
    int id;
    missingId: {
      id = R.id.iv_minus_btn;
      AppCompatImageView minusButton = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.iv_plus_btn;
      AppCompatImageView plusButton = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView timeText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new TimeAdjustBinding((ConstraintLayout) rootView, minusButton, plusButton, timeText);
    }
    // Runs only after a break; it maps the held id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
