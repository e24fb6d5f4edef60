/*
 * Binds an already inflated view whose root is a ConstraintLayout to its RecyclerView and title
 * TextView. It has no inflate method, so callers must supply the root to bind, which throws naming
 * any required child it cannot find.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RecyclerListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  public RecyclerListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return, and id still names that view, so rv_list is reported
    // before tv_title when both are absent.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new RecyclerListBinding((ConstraintLayout) rootView, rvList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
