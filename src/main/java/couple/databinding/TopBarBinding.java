/*
 * Wraps a ConstraintLayout root that holds a middle container and a CommonTopBar; with no inflate
 * method, bind takes an existing root and checks cl_top_bar_mid, then top_bar.
 */
package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.couple.R;

public final class TopBarBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A container found by id, separate from the root itself.
   */
  @NonNull
  public final ConstraintLayout clTopBarMid;

  @NonNull
  public final CommonTopBar topBar;

  public TopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBarMid, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.clTopBarMid = clTopBarMid;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_top_bar_mid;
      // Throws ClassCastException if the view under this id is not a ConstraintLayout.
      ConstraintLayout clTopBarMid = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clTopBarMid == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null.
      return new TopBarBinding((ConstraintLayout) rootView, clTopBarMid, topBar);
    }
    // Names only the first missing id; if both are absent, cl_top_bar_mid is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
