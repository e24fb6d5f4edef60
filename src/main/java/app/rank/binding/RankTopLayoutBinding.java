/*
 * Binds a top ranking layout made of three included sub-layouts. For each of layout_1, layout_2
 * and layout_3, bind finds the container view, checks it for null, and passes it directly to the
 * matching nested binding's bind. Each nested bind runs its own lookups inside that container. The
 * result keeps the three nested bindings beside the ConstraintLayout root.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankTopLayoutBinding implements ViewProvider{

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RankUserItemBinding layout1Binding;

    @NonNull
    public final RankAvatarRowBinding layout2Binding;

    @NonNull
    public final RankAvatarItemBinding layout3Binding;

    public RankTopLayoutBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull RankUserItemBinding layout1Binding, @NonNull RankAvatarRowBinding layout2Binding, @NonNull RankAvatarItemBinding layout3Binding) {
        this.rootLayout = rootLayout;
        this.layout1Binding = layout1Binding;
        this.layout2Binding = layout2Binding;
        this.layout3Binding = layout3Binding;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return rootLayout;
    }

    @NonNull
    public static RankTopLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:

        {
            id = R.id.layout_1;
            // A null here means the container itself is absent. A missing view inside it is
            // reported by RankUserItemBinding.bind instead, using that binding's own id.
            View layout_exp = ViewFinder.findView(rootView, id);
            if (layout_exp == null) {
                break missingId;
            }
            // The nested bind runs before the next container lookup, so a failure inside layout_1
            // throws before layout_2 is searched.
            RankUserItemBinding layout1Binding = RankUserItemBinding.bind(layout_exp);

            id = R.id.layout_2;
            View layout_exp2 = ViewFinder.findView(rootView, id);
            if (layout_exp2 == null) {
                break missingId;
            }
            RankAvatarRowBinding layout2Binding = RankAvatarRowBinding.bind(layout_exp2);

            id = R.id.layout_3;
            View layout_exp3 = ViewFinder.findView(rootView, id);
            if (layout_exp3 == null) {
                break missingId;
            }

            RankAvatarItemBinding layout3Binding = RankAvatarItemBinding.bind(layout_exp3);

            return new RankTopLayoutBinding((ConstraintLayout) rootView,
                layout1Binding, layout2Binding, layout3Binding);
        }
        // The id here is always one of the three container ids, because missing child views throw
        // from the nested bind calls instead.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
