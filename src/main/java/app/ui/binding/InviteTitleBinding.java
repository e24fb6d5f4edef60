/*
 * Binds an already inflated tree rooted at a ConstraintLayout to typed fields for three container
 * layouts, a refresh icon, a marquee title and a profile view. There is no inflate method, so the
 * caller inflates the layout and passes its root in. bind finds the six children by ID in a fixed
 * order and returns the binding, or throws naming the first ID not found. getView returns that
 * same root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.operation.R;
import com.lanlatix.weparty.operation.invite.view.BigSupportProfileView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class InviteTitleBinding implements ViewProvider {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintLayout clInvitation;
    @NonNull public final RoundConstraintLayout clProfile;
    @NonNull public final ConstraintLayout clTitle;
    @NonNull public final AppCompatImageView ivRefreshProfile;
    @NonNull public final MarqueeTextView tvTitle;
    @NonNull public final BigSupportProfileView vProfileView;

    /**
     * Stores the references without checks. Only bind verifies they are non-null, so any other
     * caller must pass non-null views.
     */
    public InviteTitleBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clInvitation,
        @NonNull RoundConstraintLayout clProfile, @NonNull ConstraintLayout clTitle,
        @NonNull AppCompatImageView ivRefreshProfile, @NonNull MarqueeTextView tvTitle,
        @NonNull BigSupportProfileView vProfileView) {
        this.root = root;
        this.clInvitation = clInvitation;
        this.clProfile = clProfile;
        this.clTitle = clTitle;
        this.ivRefreshProfile = ivRefreshProfile;
        this.tvTitle = tvTitle;
        this.vProfileView = vProfileView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static InviteTitleBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order and stop at the first null. If cl_invitation and
        // cl_profile are found but cl_title is not, id is R.id.cl_title and the last three IDs are
        // never tried.
        missingId: {
            id = R.id.cl_invitation;
            ConstraintLayout clInvitation = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clInvitation == null) {
                break missingId;
            }

            id = R.id.cl_profile;
            RoundConstraintLayout clProfile = (RoundConstraintLayout) ViewFinder.findView(rootView, id);
            if (clProfile == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.iv_refresh_profile;
            AppCompatImageView ivRefreshProfile = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivRefreshProfile == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MarqueeTextView tvTitle = (MarqueeTextView) ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_profile_view;
            BigSupportProfileView vProfileView = (BigSupportProfileView) ViewFinder.findView(rootView, id);
            if (vProfileView == null) {
                break missingId;
            }

            return new InviteTitleBinding((ConstraintLayout) rootView, clInvitation, clProfile, clTitle, ivRefreshProfile, tvTitle, vProfileView);
        }
        // getResourceName turns the numeric ID into a package:type/entry string for the message.
        // It throws Resources.NotFoundException itself if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
