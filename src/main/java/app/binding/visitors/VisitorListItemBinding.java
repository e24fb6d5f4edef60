/*
 * Binds the item_visitors_list_item layout: a BlurTarget, a BlurView and an included user row
 * under a ConstraintLayout root. inflateWithParent creates the tree and calls bind. bind finds the
 * two blur views, then finds the layout_content view and binds it through VisitorUserBinding, so
 * this binding nests that one. A missing view in either binding fails the whole call.
 */
package app.binding.visitors;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.visitors.R;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import app.binding.base.ViewFinder;

public final class VisitorListItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BlurTarget blurTarget;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final VisitorUserBinding layoutContent;

    public VisitorListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull BlurTarget blurTarget, @NonNull BlurView blurView,
            @NonNull VisitorUserBinding layoutContent) {
        this.rootView = rootView;
        this.blurTarget = blurTarget;
        this.blurView = blurView;
        this.layoutContent = layoutContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static VisitorListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.blur_target;
            BlurTarget blurTarget = ViewFinder.findView(rootView, id);
            if (blurTarget == null) {
                break missingId;
            }

            id = R.id.blur_view;
            BlurView blurView = ViewFinder.findView(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.layout_content;
            // Looked up as a plain View because its children are bound separately by
            // VisitorUserBinding below.
            View layoutContent = ViewFinder.findView(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
            // If a child of the included row is missing, the exception comes from
            // VisitorUserBinding.bind and names that child's id, not layout_content.
            VisitorUserBinding binding_layoutContent = VisitorUserBinding.bind(layoutContent);

            return new VisitorListItemBinding((ConstraintLayout) rootView, blurTarget, blurView,
                    binding_layoutContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VisitorListItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the item root. addView needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_visitors_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
