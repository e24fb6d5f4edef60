/*
 * Collects six EldeViaSeatView children of a ConstraintLayout root into fields jaldeVik1 to
 * jaldeVik6. bind maps ids mic_1 to mic_6 onto those fields one to one in ascending order, stops
 * at the first id it cannot find and throws with that id's resource name. When all six are found
 * it casts the root and returns the holder.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.jaldevik.eldevia.EldeViaSeatView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class EldeViaSeatsBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EldeViaSeatView jaldeVik1;

    @NonNull
    public final EldeViaSeatView jaldeVik2;

    @NonNull
    public final EldeViaSeatView jaldeVik3;

    @NonNull
    public final EldeViaSeatView jaldeVik4;

    @NonNull
    public final EldeViaSeatView jaldeVik5;

    @NonNull
    public final EldeViaSeatView jaldeVik6;

    /**
     * All six seat parameters share one type, so passing them out of order would compile without
     * complaint and pair the wrong seat view with the wrong field.
     */
    public EldeViaSeatsBinding(@NonNull ConstraintLayout rootView, @NonNull EldeViaSeatView jaldeVik1,
            @NonNull EldeViaSeatView jaldeVik2, @NonNull EldeViaSeatView jaldeVik3,
            @NonNull EldeViaSeatView jaldeVik4, @NonNull EldeViaSeatView jaldeVik5,
            @NonNull EldeViaSeatView jaldeVik6) {
        this.rootView = rootView;
        this.jaldeVik1 = jaldeVik1;
        this.jaldeVik2 = jaldeVik2;
        this.jaldeVik3 = jaldeVik3;
        this.jaldeVik4 = jaldeVik4;
        this.jaldeVik5 = jaldeVik5;
        this.jaldeVik6 = jaldeVik6;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Lookups run from mic_1 to mic_6; if mic_4 is the first id absent, the exception names mic_4
     * and the three views already found are discarded.
     */
    @NonNull
    public static EldeViaSeatsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // The numeric suffix of each id matches the suffix of its field, so mic_1 fills
            // jaldeVik1 and mic_6 fills jaldeVik6.
            id = R.id.mic_1;
            EldeViaSeatView jaldeVik1 = ViewFinder.findView(rootView, id);
            if (jaldeVik1 == null) {
                break missingId;
            }

            id = R.id.mic_2;
            EldeViaSeatView jaldeVik2 = ViewFinder.findView(rootView, id);
            if (jaldeVik2 == null) {
                break missingId;
            }

            id = R.id.mic_3;
            EldeViaSeatView jaldeVik3 = ViewFinder.findView(rootView, id);
            if (jaldeVik3 == null) {
                break missingId;
            }

            id = R.id.mic_4;
            EldeViaSeatView jaldeVik4 = ViewFinder.findView(rootView, id);
            if (jaldeVik4 == null) {
                break missingId;
            }

            id = R.id.mic_5;
            EldeViaSeatView jaldeVik5 = ViewFinder.findView(rootView, id);
            if (jaldeVik5 == null) {
                break missingId;
            }

            id = R.id.mic_6;
            EldeViaSeatView jaldeVik6 = ViewFinder.findView(rootView, id);
            if (jaldeVik6 == null) {
                break missingId;
            }

            // The cast runs only after every seat has been found, so a non-ConstraintLayout root
            // raises ClassCastException here instead of the missing-view error.
            return new EldeViaSeatsBinding((ConstraintLayout) rootView, jaldeVik1, jaldeVik2, jaldeVik3,
                jaldeVik4, jaldeVik5, jaldeVik6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by a name such as the one for mic_2, so it
        // identifies the seat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
