/*
 * Binds a tab layout whose only required child is a MarqueeTextView title under a ConstraintLayout
 * root. inflate builds the tree, attaches it to parent when asked, and calls bind. bind returns
 * the binding or throws a NullPointerException naming tab_title.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

/**
 * Binding implementation for R.layout.tab_invite_reward
 */
public final class TabInviteRewardBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    /** VIEW: R.id.tab_title */
    @NonNull
    public final MarqueeTextView tabTitle;

    public TabInviteRewardBinding(
            @NonNull ConstraintLayout root,
            @NonNull MarqueeTextView tabTitle) {
        this.root = root;
        this.tabTitle = tabTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * parent supplies layout params through inflate and receives the view only when attachToParent
     * is true. In that case it must be non-null despite the Nullable annotation.
     */
    @NonNull
    public static TabInviteRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.tab_invite_reward, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TabInviteRewardBinding bind(@NonNull View rootView) {
        // With a single lookup, id can only equal R.id.tab_title when the throw is reached.
        int id;
        missingId: {
            id = R.id.tab_title;
            MarqueeTextView tabTitle = (MarqueeTextView) ViewFinder.findView(rootView, id);
            if (tabTitle == null) break missingId;

            // rootView must be a ConstraintLayout, the layout's root, or this cast throws
            // ClassCastException even though tab_title was found.
            return new TabInviteRewardBinding(
                (ConstraintLayout) rootView,
                tabTitle
            );
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
