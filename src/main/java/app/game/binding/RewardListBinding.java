/*
 * Binds a reward list whose only child is a nested-scrollable recycler view, held under a
 * constraint layout root.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.viewpager.NestedScrollableRecyclerView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RewardListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollableRecyclerView rewardRv;

  public RewardListBinding(@NonNull ConstraintLayout root,
      @NonNull NestedScrollableRecyclerView rewardRv) {
    this.root = root;
    this.rewardRv = rewardRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RewardListBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The finder's result is assigned to this subclass type, so a view of another class under
      // this id fails with a ClassCastException rather than reading as missing.
      id = R.id.reward_rv;
      NestedScrollableRecyclerView rewardRv = ViewFinder.findView(view, id);
      if (rewardRv == null) {
        break missingId;
      }

      return new RewardListBinding((ConstraintLayout) view, rewardRv);
    }
    // Reached only via the break, so the message always names the reward list id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
