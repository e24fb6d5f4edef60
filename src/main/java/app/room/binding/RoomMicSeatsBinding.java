/*
 * Binds the room mic-seat layout: a ConstraintLayout root holding an owner seat, twelve numbered
 * member seats, a super seat and a Barrier constraint helper. Only bind is provided, so the layout
 * must be inflated elsewhere and its root passed in. bind looks up fifteen children by id and
 * returns a binding only if all are present. Otherwise it throws a NullPointerException that names
 * the first missing id.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.jaldevik.defaults.DefaultMemberSeatView;
import com.lanlatix.weparty.room.jaldevik.defaults.DefaultOwnerSeatView;

import app.binding.base.ViewFinder;

public final class RoomMicSeatsBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    /**
     * layout is the same object as root. bind casts rootView once for this field and again for
     * root, so the two fields never differ.
     */
    @NonNull
    public final ConstraintLayout layout;

    /**
     * The Barrier is a ConstraintLayout helper, not a seat. It is looked up and required like the
     * seats, so a layout without it fails to bind.
     */
    @NonNull
    public final Barrier barrierMicOwner;

    @NonNull
    public final DefaultMemberSeatView mic1;

    @NonNull
    public final DefaultMemberSeatView mic10;

    @NonNull
    public final DefaultMemberSeatView mic11;

    @NonNull
    public final DefaultMemberSeatView mic12;

    @NonNull
    public final DefaultMemberSeatView mic2;

    @NonNull
    public final DefaultMemberSeatView mic3;

    @NonNull
    public final DefaultMemberSeatView mic4;

    @NonNull
    public final DefaultMemberSeatView mic5;

    @NonNull
    public final DefaultMemberSeatView mic6;

    @NonNull
    public final DefaultMemberSeatView mic7;

    @NonNull
    public final DefaultMemberSeatView mic8;

    @NonNull
    public final DefaultMemberSeatView mic9;

    @NonNull
    public final DefaultOwnerSeatView micOwner;

    /**
     * superMic has the same DefaultMemberSeatView type as the twelve numbered seats. micOwner
     * alone uses DefaultOwnerSeatView.
     */
    @NonNull
    public final DefaultMemberSeatView superMic;

    public RoomMicSeatsBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout layout, @NonNull Barrier barrierMicOwner,
            @NonNull DefaultMemberSeatView mic1, @NonNull DefaultMemberSeatView mic10,
            @NonNull DefaultMemberSeatView mic11, @NonNull DefaultMemberSeatView mic12,
            @NonNull DefaultMemberSeatView mic2, @NonNull DefaultMemberSeatView mic3,
            @NonNull DefaultMemberSeatView mic4, @NonNull DefaultMemberSeatView mic5,
            @NonNull DefaultMemberSeatView mic6, @NonNull DefaultMemberSeatView mic7,
            @NonNull DefaultMemberSeatView mic8, @NonNull DefaultMemberSeatView mic9,
            @NonNull DefaultOwnerSeatView micOwner, @NonNull DefaultMemberSeatView superMic) {
        this.root = root;
        this.layout = layout;
        this.barrierMicOwner = barrierMicOwner;
        this.mic1 = mic1;
        this.mic10 = mic10;
        this.mic11 = mic11;
        this.mic12 = mic12;
        this.mic2 = mic2;
        this.mic3 = mic3;
        this.mic4 = mic4;
        this.mic5 = mic5;
        this.mic6 = mic6;
        this.mic7 = mic7;
        this.mic8 = mic8;
        this.mic9 = mic9;
        this.micOwner = micOwner;
        this.superMic = superMic;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RoomMicSeatsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before the missing-view check can run.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // Lookups run in the string order of the resource names, so mic_10, mic_11 and mic_12
            // come before mic_2. Example: if both mic_3 and mic_11 are absent, mic_11 is reached
            // first and is the one reported.
            id = R.id.barrier_mic_owner;
            Barrier barrierMicOwner = ViewFinder.findView(rootView, id);
            if (barrierMicOwner == null) {
                break missingId;
            }

            id = R.id.mic_1;
            DefaultMemberSeatView mic1 = ViewFinder.findView(rootView, id);
            if (mic1 == null) {
                break missingId;
            }

            id = R.id.mic_10;
            DefaultMemberSeatView mic10 = ViewFinder.findView(rootView, id);
            if (mic10 == null) {
                break missingId;
            }

            id = R.id.mic_11;
            DefaultMemberSeatView mic11 = ViewFinder.findView(rootView, id);
            if (mic11 == null) {
                break missingId;
            }

            id = R.id.mic_12;
            DefaultMemberSeatView mic12 = ViewFinder.findView(rootView, id);
            if (mic12 == null) {
                break missingId;
            }

            id = R.id.mic_2;
            DefaultMemberSeatView mic2 = ViewFinder.findView(rootView, id);
            if (mic2 == null) {
                break missingId;
            }

            id = R.id.mic_3;
            DefaultMemberSeatView mic3 = ViewFinder.findView(rootView, id);
            if (mic3 == null) {
                break missingId;
            }

            id = R.id.mic_4;
            DefaultMemberSeatView mic4 = ViewFinder.findView(rootView, id);
            if (mic4 == null) {
                break missingId;
            }

            id = R.id.mic_5;
            DefaultMemberSeatView mic5 = ViewFinder.findView(rootView, id);
            if (mic5 == null) {
                break missingId;
            }

            id = R.id.mic_6;
            DefaultMemberSeatView mic6 = ViewFinder.findView(rootView, id);
            if (mic6 == null) {
                break missingId;
            }

            id = R.id.mic_7;
            DefaultMemberSeatView mic7 = ViewFinder.findView(rootView, id);
            if (mic7 == null) {
                break missingId;
            }

            id = R.id.mic_8;
            DefaultMemberSeatView mic8 = ViewFinder.findView(rootView, id);
            if (mic8 == null) {
                break missingId;
            }

            id = R.id.mic_9;
            DefaultMemberSeatView mic9 = ViewFinder.findView(rootView, id);
            if (mic9 == null) {
                break missingId;
            }

            // The owner seat is checked after all member seats, so its absence is reported only if
            // every numbered seat was found.
            id = R.id.mic_owner;
            DefaultOwnerSeatView micOwner = ViewFinder.findView(rootView, id);
            if (micOwner == null) {
                break missingId;
            }

            id = R.id.super_mic;
            DefaultMemberSeatView superMic = ViewFinder.findView(rootView, id);
            if (superMic == null) {
                break missingId;
            }

            // The argument order must match the constructor's, where the numbered seats also run
            // 1, 10, 11, 12, then 2 through 9. All of these are DefaultMemberSeatView, so swapping
            // two of them would still compile.
            return new RoomMicSeatsBinding((ConstraintLayout) rootView, layout, barrierMicOwner,
                    mic1, mic10, mic11, mic12, mic2, mic3, mic4, mic5, mic6, mic7, mic8, mic9,
                    micOwner, superMic);
        }
        // id still holds the value set just before the failed lookup, so the resource name
        // identifies the missing seat or helper.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
