/*
 * Gives typed access to the status header's animation view and its text, built by bind from a root
 * LinearLayout that must contain both children.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.R;

/**
 * Binds the second floor's pull header status (second_floor_header_status): the status text and
 * the arrow / refresh animation next to it.
 */
public final class HeaderStatusBinding implements ViewProvider {
  /**
   * Public root of the header, also returned by getView.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WeAnimView animIcon;

  @NonNull
  public final TextView txtStatue;

  public HeaderStatusBinding(@NonNull LinearLayout rootView, @NonNull WeAnimView animIcon,
      @NonNull TextView txtStatue) {
    this.rootView = rootView;
    this.animIcon = animIcon;
    this.txtStatue = txtStatue;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static HeaderStatusBinding bind(@NonNull View rootView) {
    // Set to each id before its lookup, so after a break it names the view that was not found,
    // which the error message then reports.
    int id;
    missingId: {
      id = R.id.anim_icon;
      WeAnimView animIcon = (WeAnimView) ViewFinder.findView(rootView, id);
      if (animIcon == null) {
        break missingId;
      }

      id = R.id.txt_statue;
      TextView txtStatue = (TextView) ViewFinder.findView(rootView, id);
      if (txtStatue == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is cast to LinearLayout, so any other root type fails
      // here.
      return new HeaderStatusBinding((LinearLayout) rootView, animIcon, txtStatue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
