/*
 * Binds the VIP join view's root and five required children into typed fields. bind is the only
 * factory, so the caller passes a view tree that already exists. bind looks up the close button,
 * join button, content container, icon and description in that order, and throws at the first one
 * missing with its resource name. On success every field is non-null.
 */
package app.level.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.level.R;

public final class VipJoinBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final AppCompatTextView btnJoinVip;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvDesc;

    /**
     * Assigns the given views without checks; only bind ensures that all of them are present.
     */
    public VipJoinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
        @NonNull AppCompatTextView btnJoinVip, @NonNull ConstraintLayout clContent,
        @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvDesc) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnJoinVip = btnJoinVip;
        this.clContent = clContent;
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static VipJoinBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup leaves the block through the break with id set to that view. If several
        // views are absent, the earliest in this order is the one reported.
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewFinder.findView(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_join_vip;
            // btnJoinVip is found as a text view, so any click handling is attached to a text
            // widget, not a Button.
            AppCompatTextView btnJoinVip = ViewFinder.findView(rootView, id);
            if (btnJoinVip == null) {
                break missingId;
            }

            id = R.id.cl_content;
            // clContent is a nested ConstraintLayout found by id, separate from the root, which is
            // cast rather than looked up.
            ConstraintLayout clContent = ViewFinder.findView(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewFinder.findView(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewFinder.findView(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The root cast happens only after all five children were found; a root of another
            // type throws ClassCastException.
            return new VipJoinBinding((ConstraintLayout) rootView, btnClose, btnJoinVip, clContent,
                ivIcon, tvDesc);
        }
        // Reached only by a break, so id always names the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
