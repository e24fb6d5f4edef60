/*
 * Gives typed access to the views of an edit-tags dialog: a close image, a confirm CommonButton,
 * tip and title texts, a scroll view and a LinearLayout for tags. Only bind is offered, so the
 * caller inflates the layout itself and passes its root. bind fetches the six children and builds
 * the binding, whose getView returns that root as a ConstraintLayout.
 */
package profile.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.profile.R;

public final class DialogEditTagsBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public final CommonButton confirmBtn;

    @NonNull
    public final AppCompatTextView editTagsTip;

    @NonNull
    public final AppCompatTextView editTagsTitle;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout tagsContainer;

    /**
     * Stores the references as given, with no lookup or checks; bind is the path that verifies
     * each view exists first.
     */
    public DialogEditTagsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView closeBtn,
                                 @NonNull CommonButton confirmBtn, @NonNull AppCompatTextView editTagsTip,
                                 @NonNull AppCompatTextView editTagsTitle, @NonNull NestedScrollView scrollView,
                                 @NonNull LinearLayout tagsContainer) {
        this.root = root;
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
        this.editTagsTip = editTagsTip;
        this.editTagsTitle = editTagsTitle;
        this.scrollView = scrollView;
        this.tagsContainer = tagsContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static DialogEditTagsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // Children are checked in this fixed order, so when several are missing the error
            // names the earliest one; if close_btn and tags_container are both absent, id still
            // holds close_btn when the block is left.
            id = R.id.close_btn;
            AppCompatImageView closeBtn = ViewFinder.findView(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            CommonButton confirmBtn = ViewFinder.findView(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.edit_tags_tip;
            AppCompatTextView editTagsTip = ViewFinder.findView(rootView, id);
            if (editTagsTip == null) {
                break missingId;
            }

            id = R.id.edit_tags_title;
            AppCompatTextView editTagsTitle = ViewFinder.findView(rootView, id);
            if (editTagsTitle == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewFinder.findView(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tags_container;
            LinearLayout tagsContainer = ViewFinder.findView(rootView, id);
            if (tagsContainer == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new DialogEditTagsBinding((ConstraintLayout) rootView, closeBtn, confirmBtn,
                    editTagsTip, editTagsTitle, scrollView, tagsContainer);
        }
        // getResourceName turns the int id back into a package-qualified name ending in id/ and
        // the entry, for example id/tags_container, so the message says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
