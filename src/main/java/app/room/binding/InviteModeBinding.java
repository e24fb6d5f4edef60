/*
 * Holds references to the views of a ConstraintLayout-rooted layout built from a title and two
 * parallel groups of views, invite and open. Each group has a container, a check image, a label
 * and a description. The static bind method looks up all nine children by resource id through
 * ViewFinder, one after another, and constructs the holder only when none of the lookups came back
 * null. Otherwise it throws with the name of the first missing id. getView exposes the root to
 * ViewProvider users.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class InviteModeBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView inviteCheckIv;

    @NonNull
    public final ConstraintLayout inviteModeCl;

    @NonNull
    public final AppCompatTextView inviteModeDesc;

    @NonNull
    public final AppCompatTextView inviteModeTv;

    @NonNull
    public final AppCompatImageView openCheckIv;

    @NonNull
    public final ConstraintLayout openModeCl;

    @NonNull
    public final AppCompatTextView openModeDesc;

    @NonNull
    public final AppCompatTextView openModeTv;

    @NonNull
    public final AppCompatTextView titleTv;

    public InviteModeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView inviteCheckIv,
            @NonNull ConstraintLayout inviteModeCl,
            @NonNull AppCompatTextView inviteModeDesc,
            @NonNull AppCompatTextView inviteModeTv,
            @NonNull AppCompatImageView openCheckIv,
            @NonNull ConstraintLayout openModeCl,
            @NonNull AppCompatTextView openModeDesc,
            @NonNull AppCompatTextView openModeTv,
            @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.inviteCheckIv = inviteCheckIv;
        this.inviteModeCl = inviteModeCl;
        this.inviteModeDesc = inviteModeDesc;
        this.inviteModeTv = inviteModeTv;
        this.openCheckIv = openCheckIv;
        this.openModeCl = openModeCl;
        this.openModeDesc = openModeDesc;
        this.openModeTv = openModeTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static InviteModeBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up right now. When a lookup fails, the exit path below reads
        // this variable to name the view that caused the failure.
        int id;
        id = R.id.invite_check_iv;
        AppCompatImageView inviteCheckIv = ViewFinder.findView(rootView, id);
        // Each nested level runs only when the level above found its view. Lookups therefore stop
        // at the first miss, and the ids after it are never queried.
        if (inviteCheckIv != null) {
            id = R.id.invite_mode_cl;
            ConstraintLayout inviteModeCl = ViewFinder.findView(rootView, id);
            if (inviteModeCl != null) {
                id = R.id.invite_mode_desc;
                AppCompatTextView inviteModeDesc = ViewFinder.findView(rootView, id);
                if (inviteModeDesc != null) {
                    id = R.id.invite_mode_tv;
                    AppCompatTextView inviteModeTv = ViewFinder.findView(rootView, id);
                    if (inviteModeTv != null) {
                        id = R.id.open_check_iv;
                        AppCompatImageView openCheckIv = ViewFinder.findView(rootView, id);
                        if (openCheckIv != null) {
                            id = R.id.open_mode_cl;
                            ConstraintLayout openModeCl = ViewFinder.findView(rootView, id);
                            if (openModeCl != null) {
                                id = R.id.open_mode_desc;
                                AppCompatTextView openModeDesc = ViewFinder.findView(rootView, id);
                                if (openModeDesc != null) {
                                    id = R.id.open_mode_tv;
                                    AppCompatTextView openModeTv = ViewFinder.findView(rootView, id);
                                    if (openModeTv != null) {
                                        id = R.id.title_tv;
                                        AppCompatTextView titleTv = ViewFinder.findView(rootView, id);
                                        if (titleTv != null) {
                                            // Reached only with all nine views non-null. The cast
                                            // throws ClassCastException if the root view is not a
                                            // ConstraintLayout.
                                            return new InviteModeBinding((ConstraintLayout) rootView,
                                                    inviteCheckIv, inviteModeCl, inviteModeDesc,
                                                    inviteModeTv, openCheckIv, openModeCl,
                                                    openModeDesc, openModeTv, titleTv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message. If the
        // id is unknown to these resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
