/*
 * Binds a constraint layout root to its single award recycler view, failing fast when that view is
 * absent.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AwardListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvAward;

  public AwardListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvAward) {
    this.root = root;
    this.rvAward = rvAward;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static AwardListBinding bind(@NonNull View view) {
    // Only one lookup runs, so when the block is left early id is always the recycler view's id.
    // getResourceName turns it into a readable package:type/entry name for the exception message.
    int id;
    missingId: {
      id = R.id.rv_award;
      RecyclerView rvAward = ViewFinder.findView(view, id);
      if (rvAward == null) {
        break missingId;
      }

      return new AwardListBinding((ConstraintLayout) view, rvAward);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
