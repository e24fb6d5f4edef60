/*
 * Wraps the tab_rank_time layout, a ConstraintLayout root holding a text title and an image view
 * used as the tab background. inflate builds the layout and delegates to bind. bind looks up
 * tab_title and then time_tab_bg, and returns the holder only when both exist.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RankTimeTabBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView tabTitle;

    @NonNull
    public final AppCompatImageView timeTabBg;

    public RankTimeTabBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView tabTitle,
            @NonNull AppCompatImageView timeTabBg) {
        this.root = root;
        this.tabTitle = tabTitle;
        this.timeTabBg = timeTabBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RankTimeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating unattached makes the returned view the layout root, not the parent, so bind
        // gets the view it expects; the optional attach happens afterwards by hand.
        View view = inflater.inflate(R.layout.tab_rank_time, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RankTimeTabBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block, so when both views are absent only tab_title,
        // the first one checked, is reported.
        missingId: {
            id = R.id.tab_title;
            AppCompatTextView tabTitle = ViewFinder.findView(rootView, id);
            if (tabTitle == null) {
                break missingId;
            }

            id = R.id.time_tab_bg;
            AppCompatImageView timeTabBg = ViewFinder.findView(rootView, id);
            if (timeTabBg == null) {
                break missingId;
            }

            // The root is cast without a check, so the layout's top element must be a
            // ConstraintLayout.
            return new RankTimeTabBinding((ConstraintLayout) rootView, tabTitle, timeTabBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
