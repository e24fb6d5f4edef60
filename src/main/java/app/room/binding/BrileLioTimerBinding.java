/*
 * Wraps an inflated timer layout whose root is a ConstraintLayout, keeping direct references to
 * its two text views and its Space so callers need not search the hierarchy again. Instances come
 * from bind, which looks up each child by id and throws with the resource name of the first one it
 * cannot find. When all are found, bind passes the root and children to the constructor, and
 * getView returns that same root.
 */
package app.room.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class BrileLioTimerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView timerDesc;

  @NonNull
  public final AppCompatTextView timerTitle;

  @NonNull
  public final Space space;

  /**
   * Both text views have the same type, so swapping the timerDesc and timerTitle arguments still
   * compiles but binds each field to the other view.
   */
  public BrileLioTimerBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView timerDesc, @NonNull AppCompatTextView timerTitle,
      @NonNull Space space) {
    this.root = root;
    this.timerDesc = timerDesc;
    this.timerTitle = timerTitle;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static BrileLioTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_timer_desc;
      AppCompatTextView timerDesc = ViewFinder.findView(rootView, id);
      if (timerDesc == null) {
        break missingId;
      }

      id = R.id.tv_timer_title;
      AppCompatTextView timerTitle = ViewFinder.findView(rootView, id);
      if (timerTitle == null) {
        break missingId;
      }

      id = R.id.v_space;
      Space space = ViewFinder.findView(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new BrileLioTimerBinding((ConstraintLayout) rootView, timerDesc, timerTitle, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
