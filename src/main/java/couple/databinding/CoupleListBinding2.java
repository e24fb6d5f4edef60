/*
 * Holds typed references to a ConstraintLayout root and its two required children, a FixDragLayout
 * and a RecyclerView. It has no inflate method, so callers inflate the layout themselves and pass
 * the root to bind, which either returns a filled binding or throws.
 */
package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.FixDragLayout;
import com.lanlatix.weparty.couple.R;

public final class CoupleListBinding2 implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FixDragLayout fixDragLayout;

  @NonNull
  public final RecyclerView rvCouple;

  public CoupleListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FixDragLayout fixDragLayout, @NonNull RecyclerView rvCouple) {
    this.rootView = rootView;
    this.fixDragLayout = fixDragLayout;
    this.rvCouple = rvCouple;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CoupleListBinding2 bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id just searched,
    // so the error path can name it.
    missingId: {
      id = R.id.fixDragLayout;
      FixDragLayout fixDragLayout = ViewFinder.findView(rootView, id);
      if (fixDragLayout == null) {
        break missingId;
      }

      id = R.id.rv_couple;
      RecyclerView rvCouple = ViewFinder.findView(rootView, id);
      if (rvCouple == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new CoupleListBinding2((ConstraintLayout) rootView, fixDragLayout, rvCouple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
