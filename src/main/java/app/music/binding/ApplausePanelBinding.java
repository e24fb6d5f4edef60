/*
 * Gives typed access to the views of one layout whose root is a ConstraintLayout. The static bind
 * method looks up ten children by resource ID through ViewFinder and casts each to its field type.
 * It calls the constructor only once every lookup has returned non-null. The first null stops the
 * remaining lookups and raises an exception naming that ID. The resulting object holds only final
 * references, and getView returns the root so callers can use it wherever a ViewProvider is
 * expected.
 */
package app.music.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.music.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class ApplausePanelBinding implements ViewProvider {

    /**
     * The view passed to bind, cast to ConstraintLayout rather than looked up by ID, and the same
     * object getView returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivApplause;

    @NonNull
    public final AppCompatImageView ivAwkward;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivLaughter;

    @NonNull
    public final AppCompatImageView ivVictory;

    @NonNull
    public final LinearLayout llApplause;

    @NonNull
    public final LinearLayout llAwkward;

    @NonNull
    public final LinearLayout llLaughter;

    @NonNull
    public final LinearLayout llVictory;

    @NonNull
    public final AppCompatTextView tvRoomClubTicket;

    /**
     * Assigns each argument to its field with no checks of its own; bind is the path that makes
     * sure every argument is a view that was found.
     */
    public ApplausePanelBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView ivApplause,
        @NonNull AppCompatImageView ivAwkward,
        @NonNull AppCompatImageView ivClose,
        @NonNull AppCompatImageView ivLaughter,
        @NonNull AppCompatImageView ivVictory,
        @NonNull LinearLayout llApplause,
        @NonNull LinearLayout llAwkward,
        @NonNull LinearLayout llLaughter,
        @NonNull LinearLayout llVictory,
        @NonNull AppCompatTextView tvRoomClubTicket
    ) {
        this.rootView = rootView;
        this.ivApplause = ivApplause;
        this.ivAwkward = ivAwkward;
        this.ivClose = ivClose;
        this.ivLaughter = ivLaughter;
        this.ivVictory = ivVictory;
        this.llApplause = llApplause;
        this.llAwkward = llAwkward;
        this.llLaughter = llLaughter;
        this.llVictory = llVictory;
        this.tvRoomClubTicket = tvRoomClubTicket;
    }

    /**
     * Requires rootView to contain a view for every listed ID. The lookups run in a fixed order,
     * and id is set before each one so that a failing check leaves it holding the ID that was not
     * found. Example: with iv_applause and iv_awkward present but iv_close absent, the third check
     * breaks out and the exception names iv_close, while the later seven IDs are never looked up.
     */
    @NonNull
    public static ApplausePanelBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labelled block by break is the only way to reach the throw; finding every
        // view returns from inside it.
        missingId: {
            id = R.id.iv_applause;
            // A view that has this ID but a different type fails the cast with ClassCastException
            // instead of reaching the null check.
            AppCompatImageView ivApplause = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivApplause == null) {
                break missingId;
            }

            id = R.id.iv_awkward;
            AppCompatImageView ivAwkward = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivAwkward == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_laughter;
            AppCompatImageView ivLaughter = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivLaughter == null) {
                break missingId;
            }

            id = R.id.iv_victory;
            AppCompatImageView ivVictory = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivVictory == null) {
                break missingId;
            }

            id = R.id.ll_applause;
            LinearLayout llApplause = (LinearLayout) ViewFinder.findView(rootView, id);
            if (llApplause == null) {
                break missingId;
            }

            id = R.id.ll_awkward;
            LinearLayout llAwkward = (LinearLayout) ViewFinder.findView(rootView, id);
            if (llAwkward == null) {
                break missingId;
            }

            id = R.id.ll_laughter;
            LinearLayout llLaughter = (LinearLayout) ViewFinder.findView(rootView, id);
            if (llLaughter == null) {
                break missingId;
            }

            id = R.id.ll_victory;
            LinearLayout llVictory = (LinearLayout) ViewFinder.findView(rootView, id);
            if (llVictory == null) {
                break missingId;
            }

            id = R.id.tv_room_club_ticket;
            AppCompatTextView tvRoomClubTicket = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvRoomClubTicket == null) {
                break missingId;
            }

            // The root itself is only cast, so a root of another type throws ClassCastException
            // here, after all child lookups succeeded.
            return new ApplausePanelBinding(
                (ConstraintLayout) rootView,
                ivApplause,
                ivAwkward,
                ivClose,
                ivLaughter,
                ivVictory,
                llApplause,
                llAwkward,
                llLaughter,
                llVictory,
                tvRoomClubTicket
            );
        }
        // getResourceName converts the numeric ID left by the failing step into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return rootView;
    }
}
