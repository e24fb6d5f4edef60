/*
 * Wraps the tab_rank_area layout in a holder with direct references to its ConstraintLayout root,
 * its MarqueeTextView title and its line view. inflate creates the layout and hands the new root
 * to bind. bind can also be called on a root inflated elsewhere. It resolves the children by ID in
 * a fixed order and either returns a complete holder or throws, naming the first missing ID.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RankAreaTabBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MarqueeTextView tabTitle;

    @NonNull
    public final View vLine;

    public RankAreaTabBinding(@NonNull ConstraintLayout root, @NonNull MarqueeTextView tabTitle,
            @NonNull View vLine) {
        this.root = root;
        this.tabTitle = tabTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RankAreaTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing false makes the inflater return the layout's own root instead of the parent,
        // which is what bind must receive; attaching is then done by the addView below.
        View view = inflater.inflate(R.layout.tab_rank_area, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RankAreaTabBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the ID just searched, so
        // if tab_title is found but v_line is not, the message names v_line.
        missingId: {
            id = R.id.tab_title;
            MarqueeTextView tabTitle = ViewFinder.findView(rootView, id);
            if (tabTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewFinder.findView(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new RankAreaTabBinding((ConstraintLayout) rootView, tabTitle, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
