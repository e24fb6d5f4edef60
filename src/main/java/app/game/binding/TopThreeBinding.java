/*
 * Composes three RankItemBinding objects, one per top place, under a ConstraintLayout root. bind
 * finds the container views v_top_1, v_top_2 and v_top_3 via ViewFinder and hands each to
 * RankItemBinding.bind as soon as it is found. Each item's own checks therefore run before the
 * next container is looked up.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TopThreeBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RankItemBinding top1;

    @NonNull
    public final RankItemBinding top2;

    @NonNull
    public final RankItemBinding top3;

    public TopThreeBinding(@NonNull ConstraintLayout root, @NonNull RankItemBinding top1,
            @NonNull RankItemBinding top2, @NonNull RankItemBinding top3) {
        this.root = root;
        this.top1 = top1;
        this.top2 = top2;
        this.top3 = top3;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static TopThreeBinding bind(@NonNull View view) {
        int id;
        id = R.id.v_top_1;
        View vTop1 = ViewFinder.findView(view, id);
        if (vTop1 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Errors from RankItemBinding.bind propagate, so a broken first item stops binding before
        // v_top_2 is checked. Failures surface in the order container one, item one, container
        // two, item two, and so on.
        RankItemBinding top1 = RankItemBinding.bind(vTop1);
        id = R.id.v_top_2;
        View vTop2 = ViewFinder.findView(view, id);
        if (vTop2 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RankItemBinding top2 = RankItemBinding.bind(vTop2);
        id = R.id.v_top_3;
        View vTop3 = ViewFinder.findView(view, id);
        if (vTop3 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RankItemBinding top3 = RankItemBinding.bind(vTop3);
      return new TopThreeBinding((ConstraintLayout) view, top1, top2, top3);
    }

}
