/*
 * Holds typed references to a reward row layout: a horizontal scroll view, a linear layout, and
 * source and time text views. inflate loads the layout and passes its root to bind, which finds
 * the four children in order and builds the holder or throws naming the first one missing. The
 * root and container fields refer to the same ConstraintLayout object, so changes made through one
 * show through the other.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.couple.R;

public final class WeeklyRewardDialogItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root, taken from the bound view itself rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final GameTextView sourceText;

  @NonNull
  public final GameTextView timeText;

  public WeeklyRewardDialogItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout linearLayout, @NonNull GameTextView sourceText,
      @NonNull GameTextView timeText) {
    this.root = root;
    this.container = container;
    this.scrollView = scrollView;
    this.linearLayout = linearLayout;
    this.sourceText = sourceText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static WeeklyRewardDialogItemBinding bind(@NonNull View view) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before missing children are checked.
    ConstraintLayout container = (ConstraintLayout) view;

    // Each id is stored before its lookup so the message below names the one that returned null.
    int id;
    missingId: {
      id = R.id.hsv;
      HorizontalScrollView scrollView = ViewFinder.findView(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout linearLayout = ViewFinder.findView(view, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvSource;
      GameTextView sourceText = ViewFinder.findView(view, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      GameTextView timeText = ViewFinder.findView(view, id);
      if (timeText == null) {
        break missingId;
      }

      return new WeeklyRewardDialogItemBinding((ConstraintLayout) view, container, scrollView,
          linearLayout, sourceText, timeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static WeeklyRewardDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root for bind; attaching is done separately and needs
    // parent to be non-null.
    View view = inflater.inflate(R.layout.layout_couple_weekly_reward_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
