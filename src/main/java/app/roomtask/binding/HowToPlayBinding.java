/*
 * Wraps an already inflated ConstraintLayout root and its one required text view. Callers inflate
 * the layout themselves and pass its root to bind. When the text view is absent, bind throws a
 * NullPointerException that names the id.
 */
package app.roomtask.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.roomtask.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class HowToPlayBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvHowToPlay;

  public HowToPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvHowToPlay) {
    this.rootView = rootView;
    this.tvHowToPlay = tvHowToPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static HowToPlayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Breaking out lands on the throw, which turns id into a resource name for the message.
    missingId: {
      id = R.id.tv_how_to_play;
      AppCompatTextView tvHowToPlay = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvHowToPlay == null) {
        break missingId;
      }

      // This cast needs the top view of the bound layout to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new HowToPlayBinding((ConstraintLayout) rootView, tvHowToPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
