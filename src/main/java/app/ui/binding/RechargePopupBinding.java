/*
 * Holds the recharge popup's views: an outer ConstraintLayout root, an inner content
 * ConstraintLayout and FrameLayout, a close image and four Guidelines. Only bind is offered, so
 * the caller must already own the inflated view tree. bind looks up seven children in order and
 * either returns a binding holding all of them or throws, naming the first id that was not found.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

public final class RechargePopupBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final Guideline vBottom;

    @NonNull
    public final Guideline vEnd;

    @NonNull
    public final Guideline vStart;

    @NonNull
    public final Guideline vTop;

    /**
     * The constructor stores its arguments as given, with no lookup or validation; bind is the
     * path that ensures each one came from the layout.
     */
    public RechargePopupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
                                @NonNull FrameLayout flContent, @NonNull AppCompatImageView ivClose,
                                @NonNull Guideline vBottom, @NonNull Guideline vEnd, @NonNull Guideline vStart,
                                @NonNull Guideline vTop) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.flContent = flContent;
        this.ivClose = ivClose;
        this.vBottom = vBottom;
        this.vEnd = vEnd;
        this.vStart = vStart;
        this.vTop = vTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static RechargePopupBinding bind(@NonNull View rootView) {
        // Lookups run cl_content, fl_content, iv_close, v_bottom, v_end, v_start, v_top. id keeps
        // the last attempted id, so if v_end is absent the message reports v_end, and v_start and
        // v_top are never checked.
        int id;
        ConstraintLayout clContent = ViewFinder.findView(rootView, id = R.id.cl_content);
        if (clContent != null) {
            FrameLayout flContent = ViewFinder.findView(rootView, id = R.id.fl_content);
            if (flContent != null) {
                AppCompatImageView ivClose = ViewFinder.findView(rootView, id = R.id.iv_close);
                if (ivClose != null) {
                    Guideline vBottom = ViewFinder.findView(rootView, id = R.id.v_bottom);
                    if (vBottom != null) {
                        Guideline vEnd = ViewFinder.findView(rootView, id = R.id.v_end);
                        if (vEnd != null) {
                            Guideline vStart = ViewFinder.findView(rootView, id = R.id.v_start);
                            if (vStart != null) {
                                Guideline vTop = ViewFinder.findView(rootView, id = R.id.v_top);
                                if (vTop != null) {
                                    // All seven children were found here. The cast assumes the
                                    // layout's top element is a ConstraintLayout; otherwise a
                                    // ClassCastException is thrown.
                                    return new RechargePopupBinding((ConstraintLayout) rootView, clContent, flContent,
                                            ivClose, vBottom, vEnd, vStart, vTop);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
