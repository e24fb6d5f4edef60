/*
 * Holds typed references to a ConstraintLayout root, its DotView and its title text. It is built
 * only through bind on an already inflated view. bind looks up both children by id in a fixed
 * order and either returns a binding with all three set or throws naming the first id that was not
 * found.
 */
package app.moment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.dot.DotView;
import com.lanlatix.weparty.moment.R;

public final class DotTitleItemBinding implements ViewProvider {
    @NonNull
    public final DotView dotView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView tvTitle;

    public DotTitleItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull DotView dotView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.dotView = dotView;
        this.tvTitle = appCompatTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static DotTitleItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that a failure reports the view that was missing;
        // a found dot_view with an absent tv_title gives a message ending in id/tv_title.
        int id = R.id.dot_view;
        DotView dotView = (DotView) ViewFinder.findView(view, id);
        if (dotView != null) {
            id = R.id.tv_title;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(view, id);
            if (appCompatTextView != null) {
                return new DotTitleItemBinding((ConstraintLayout) view, dotView, appCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
