/*
 * Wraps a layout whose ConstraintLayout root contains a single MarqueeTextView with ID tv_title.
 * bind is the only way to build it, from a root inflated elsewhere, and it throws naming tv_title
 * when that view is absent.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RankTitleBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MarqueeTextView title;

    public RankTitleBinding(@NonNull ConstraintLayout root, @NonNull MarqueeTextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RankTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_title;
            MarqueeTextView title = ViewFinder.findView(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast without a check, so bind must be given a ConstraintLayout or it
            // fails with ClassCastException.
            return new RankTitleBinding((ConstraintLayout) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
