/*
 * Binds a sub-layout rooted in a ConstraintLayout that holds two text views, btn_op and tv_tips;
 * GrabPanelBinding reaches it through cl_player. bind checks btn_op first and then tv_tips, and
 * throws a NullPointerException naming whichever is missing first.
 */
package app.eldevia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.eldevia.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class OpTipsBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The btn_op view must be an AppCompatTextView or a subclass of it, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatTextView btnOp;
    @NonNull
    public final AppCompatTextView tvTips;
    public OpTipsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnOp,
            @NonNull AppCompatTextView tvTips) {
        this.rootView = rootView;
        this.btnOp = btnOp;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static OpTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_op;
            AppCompatTextView btnOp = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (btnOp == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new OpTipsBinding((ConstraintLayout) rootView, btnOp, tvTips);
        }
        // If both views are absent, only btn_op is reported, because the first failed lookup
        // breaks out before tv_tips is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
