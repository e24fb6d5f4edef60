/*
 * Wraps an already-inflated bubble whose root is a BubbleView, exposing its AppCompatTextView
 * content and its arrow view. There is no inflate method, so the caller creates the tree and
 * passes its root to bind. bind checks both ids in order and throws with the name of the first one
 * missing.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.commonui.floatview.BubbleView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

public final class BubbleTextBinding implements ViewProvider {
    @NonNull
    public final BubbleView root;

    /** VIEW: R.id.cl_content */
    @NonNull
    public final AppCompatTextView content;

    /** VIEW: R.id.iv_arrow */
    @NonNull
    public final View arrow;

    public BubbleTextBinding(
            @NonNull BubbleView root,
            @NonNull AppCompatTextView content,
            @NonNull View arrow) {
        this.root = root;
        this.content = content;
        this.arrow = arrow;
    }

    @Override
    @NonNull
    public BubbleView getView() {
        return root;
    }

    /**
     * cl_content is checked before iv_arrow, so when both are absent the message names cl_content.
     * rootView must itself be a BubbleView, or the cast in the return fails.
     */
    @NonNull
    public static BubbleTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_content;
            AppCompatTextView content = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (content == null) break missingId;

            id = R.id.iv_arrow;
            View arrow = ViewFinder.findView(rootView, id);
            if (arrow == null) break missingId;

            return new BubbleTextBinding(
                (BubbleView) rootView,
                content,
                arrow
            );
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
