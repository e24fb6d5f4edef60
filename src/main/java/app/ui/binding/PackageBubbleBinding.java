/*
 * Gives typed access to a bubble whose BubbleView root holds a ConstraintLayout content container,
 * an arrow view and a RecyclerView for a package list. Like the text bubble binding, it offers
 * only bind, so the caller supplies the inflated root. bind requires all three ids and throws with
 * the name of the first one absent.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.floatview.BubbleView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

public final class PackageBubbleBinding implements ViewProvider {
    @NonNull
    public final BubbleView root;

    /** VIEW: R.id.cl_content */
    @NonNull
    public final ConstraintLayout content;

    /** VIEW: R.id.iv_arrow */
    @NonNull
    public final View arrow;

    /** VIEW: R.id.rv_package */
    @NonNull
    public final RecyclerView packageList;

    public PackageBubbleBinding(
            @NonNull BubbleView root,
            @NonNull ConstraintLayout content,
            @NonNull View arrow,
            @NonNull RecyclerView packageList) {
        this.root = root;
        this.content = content;
        this.arrow = arrow;
        this.packageList = packageList;
    }

    @Override
    @NonNull
    public BubbleView getView() {
        return root;
    }

    /**
     * Lookup order is cl_content, iv_arrow, rv_package. Here cl_content must resolve to a
     * ConstraintLayout, whereas BubbleTextBinding casts the same R.id.cl_content to
     * AppCompatTextView, so each binding only fits the layout whose class matches its casts.
     */
    @NonNull
    public static PackageBubbleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout content = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (content == null) break missingId;

            id = R.id.iv_arrow;
            View arrow = ViewFinder.findView(rootView, id);
            if (arrow == null) break missingId;

            id = R.id.rv_package;
            RecyclerView packageList = (RecyclerView) ViewFinder.findView(rootView, id);
            if (packageList == null) break missingId;

            // rootView must be a BubbleView, otherwise this cast throws ClassCastException after
            // all three lookups succeeded.
            return new PackageBubbleBinding(
                (BubbleView) rootView,
                content,
                arrow,
                packageList
            );
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
