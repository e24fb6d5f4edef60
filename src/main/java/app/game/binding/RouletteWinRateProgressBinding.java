/*
 * Binds a progress widget: a nested ConstraintLayout, a ProgressBar and an SVGA view under a
 * ConstraintLayout root. inflate builds the views from layout_roulette_win_rate_progress_bar,
 * using parent only for layout params, and adds the root to parent when attachToParent is true. It
 * then calls bind, which resolves cl_progress, progress_bar and svga_progress_fire in that order.
 * A missing child makes bind throw with its resource name. Otherwise the constructor stores the
 * four views in public final fields that callers read directly.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;

public final class RouletteWinRateProgressBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A second ConstraintLayout nested inside root, held apart from the root field; both are
     * ConstraintLayouts but they are different views.
     */
    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WenextSvgaView svgaProgressFire;

    public RouletteWinRateProgressBinding(@NonNull ConstraintLayout root,
                                          @NonNull ConstraintLayout progressLayout,
                                          @NonNull ProgressBar progressBar,
                                          @NonNull WenextSvgaView svgaProgressFire) {
        this.root = root;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.svgaProgressFire = svgaProgressFire;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RouletteWinRateProgressBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error code with one break,
        // instead of nesting three ifs.
        missingId: {
            id = R.id.cl_progress;
            ConstraintLayout progressLayout = ViewFinder.findView(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewFinder.findView(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.svga_progress_fire;
            WenextSvgaView svgaProgressFire = ViewFinder.findView(rootView, id);
            if (svgaProgressFire == null) {
                break missingId;
            }

            // Unchecked cast: a root of another type throws ClassCastException here after all
            // three children were found.
            return new RouletteWinRateProgressBinding((ConstraintLayout) rootView, progressLayout,
                progressBar, svgaProgressFire);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RouletteWinRateProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; the inflater then has no parent to
        // take layout params from.
        View root = inflater.inflate(R.layout.layout_roulette_win_rate_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

}
