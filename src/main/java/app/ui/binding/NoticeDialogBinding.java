/*
 * Binds a dialog layout rooted at a ConstraintLayout to typed fields for a close button, a content
 * container and title and content texts. The caller inflates the layout. bind then finds the four
 * children by ID and returns a binding whose getView is the given root, or throws naming the first
 * absent ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class NoticeDialogBinding implements ViewProvider {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatImageView btnClose;
    @NonNull public final ConstraintLayout clContent;
    @NonNull public final AppCompatTextView tvContent;
    @NonNull public final AppCompatTextView tvTitle;

    /**
     * Assigns without checking. Only bind guarantees that the views are non-null.
     */
    public NoticeDialogBinding(@NonNull ConstraintLayout root,
        @NonNull AppCompatImageView btnClose, @NonNull ConstraintLayout clContent,
        @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.btnClose = btnClose;
        this.clContent = clContent;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static NoticeDialogBinding bind(@NonNull View rootView) {
        int id;
        // Order matters only for the error. If btn_close is missing, id stays R.id.btn_close and
        // the later three lookups never run, even if they would also fail.
        missingId: {
            id = R.id.btn_close;
            AppCompatImageView btnClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the dialog's root view is not a
            // ConstraintLayout.
            return new NoticeDialogBinding((ConstraintLayout) rootView, btnClose, clContent,
                tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
