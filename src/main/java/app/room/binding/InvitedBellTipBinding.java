/*
 * Holds references to the views of a ConstraintLayout-rooted tip panel: close and minimize images,
 * left and right containers, a title, an inner root layout and an InvitedBellNextHeadlineLayout.
 * The static bind method resolves all seven by resource id through ViewFinder in a fixed order,
 * and returns a populated holder only when each one was found. On the first miss it stops and
 * throws a NullPointerException naming that id. getView returns the outer root for ViewProvider
 * callers.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.invite.view.InvitedBellNextHeadlineLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class InvitedBellTipBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView btnMinimize;

    @NonNull
    public final ConstraintLayout clLeft;

    @NonNull
    public final ConstraintLayout clRight;

    /**
     * Typed as the custom InvitedBellNextHeadlineLayout, so the view found under
     * invited_bell_next_tip_layout has to be of that class for the assignment in bind to hold.
     */
    @NonNull
    public final InvitedBellNextHeadlineLayout invitedBellNextTipLayout;

    /**
     * Kept as a separate field from rootView; bind resolves it by its own id instead of reusing
     * the root passed in.
     */
    @NonNull
    public final ConstraintLayout invitedBellNextTipRootLayout;

    @NonNull
    public final AppCompatTextView tipTitleTv;

    public InvitedBellTipBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnClose,
            @NonNull ImageView btnMinimize,
            @NonNull ConstraintLayout clLeft,
            @NonNull ConstraintLayout clRight,
            @NonNull InvitedBellNextHeadlineLayout invitedBellNextTipLayout,
            @NonNull ConstraintLayout invitedBellNextTipRootLayout,
            @NonNull AppCompatTextView tipTitleTv) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnMinimize = btnMinimize;
        this.clLeft = clLeft;
        this.clRight = clRight;
        this.invitedBellNextTipLayout = invitedBellNextTipLayout;
        this.invitedBellNextTipRootLayout = invitedBellNextTipRootLayout;
        this.tipTitleTv = tipTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static InvitedBellTipBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a failed lookup it still holds that view's id; for
        // example, if btn_close and btn_minimize resolve but cl_left does not, the error names
        // cl_left.
        int id;
        id = R.id.btn_close;
        ImageView btnClose = ViewFinder.findView(rootView, id);
        if (btnClose != null) {
            id = R.id.btn_minimize;
            ImageView btnMinimize = ViewFinder.findView(rootView, id);
            if (btnMinimize != null) {
                id = R.id.cl_left;
                ConstraintLayout clLeft = ViewFinder.findView(rootView, id);
                if (clLeft != null) {
                    id = R.id.cl_right;
                    ConstraintLayout clRight = ViewFinder.findView(rootView, id);
                    if (clRight != null) {
                        id = R.id.invited_bell_next_tip_layout;
                        InvitedBellNextHeadlineLayout invitedBellNextTipLayout = ViewFinder.findView(rootView, id);
                        if (invitedBellNextTipLayout != null) {
                            id = R.id.invited_bell_next_tip_root_layout;
                            ConstraintLayout invitedBellNextTipRootLayout = ViewFinder.findView(rootView, id);
                            if (invitedBellNextTipRootLayout != null) {
                                id = R.id.tip_title_tv;
                                AppCompatTextView tipTitleTv = ViewFinder.findView(rootView, id);
                                if (tipTitleTv != null) {
                                    // Runs only after all seven lookups succeeded. The cast of the
                                    // root throws ClassCastException if the root is not a
                                    // ConstraintLayout.
                                    return new InvitedBellTipBinding((ConstraintLayout) rootView, btnClose,
                                                                     btnMinimize, clLeft, clRight,
                                                                     invitedBellNextTipLayout, invitedBellNextTipRootLayout, tipTitleTv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This exit is reached only when some lookup returned null. It converts the recorded id to
        // its resource name, which throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
