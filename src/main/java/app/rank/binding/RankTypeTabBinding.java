/*
 * Wraps the tab_rank_type layout: a ConstraintLayout root with a MarqueeTextView title and a line
 * view. inflate creates the layout and passes its root to bind. bind resolves tab_title, then
 * v_line, and throws naming whichever is missing first.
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

public final class RankTypeTabBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MarqueeTextView tabTitle;

    @NonNull
    public final View vLine;

    public RankTypeTabBinding(@NonNull ConstraintLayout root, @NonNull MarqueeTextView tabTitle,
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
    public static RankTypeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflater returns the layout root itself, which bind
        // requires; when the caller asked for attachment, addView does it afterwards.
        View view = inflater.inflate(R.layout.tab_rank_type, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RankTypeTabBinding bind(@NonNull View rootView) {
        int id;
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

            // Both lookups succeeded by this point; the cast still requires the layout's root
            // element to be a ConstraintLayout.
            return new RankTypeTabBinding((ConstraintLayout) rootView, tabTitle, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
