/*
 * Holds typed references to a dialog layout's root and five named children so callers can reach
 * them directly. bind resolves all five under a view that has already been inflated, stops at the
 * first missing id with a NullPointerException naming it, and otherwise builds the binding.
 * getView returns that same root.
 */
package app.norvovo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;

public final class ConfirmDialogBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final AppCompatImageView ivTitle;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvConfirm;

    /**
     * Assigns the six references without checks; bind is the path that guarantees none of them is
     * null.
     */
    public ConfirmDialogBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clContent,
            @NonNull FrameLayout flContent, @NonNull AppCompatImageView ivTitle,
            @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm) {
        this.root = root;
        this.clContent = clContent;
        this.flContent = flContent;
        this.ivTitle = ivTitle;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View view) {
        // Tracks the last id tried, so that a break, or a null tv_confirm, leaves the failing id
        // available for the message.
        int id;
        missingId: {
            // The order matters only for reporting: if both fl_content and tv_cancel are absent,
            // only fl_content is named.
            id = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(view, id);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.fl_content;
            FrameLayout flContent = (FrameLayout) ViewFinder.findView(view, id);
            if (flContent == null) {
                break missingId;
            }
            id = R.id.iv_title;
            AppCompatImageView ivTitle = (AppCompatImageView) ViewFinder.findView(view, id);
            if (ivTitle == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = (AppCompatTextView) ViewFinder.findView(view, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = (AppCompatTextView) ViewFinder.findView(view, id);
            if (tvConfirm != null) {
                // The view given to bind becomes root, so it must itself be a ConstraintLayout or
                // this cast throws.
                return new ConfirmDialogBinding((ConstraintLayout) view, clContent, flContent,
                        ivTitle, tvCancel, tvConfirm);
            }
        }
        // Reads the entry name of the failed id from the view's Resources and appends it to the
        // fixed prefix.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
