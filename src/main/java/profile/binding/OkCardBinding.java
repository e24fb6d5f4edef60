/*
 * Gives typed access to an OK card layout: a root ConstraintLayout and four child views, including
 * a CardView, found by id. Only bind is offered, so the caller must inflate the layout first. The
 * root passed in must be a ConstraintLayout for the cast to succeed.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.profile.R;

public final class OkCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cvOk;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvOk;

    @NonNull
    public final AppCompatTextView tvTitle;

    public OkCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CardView cvOk,
        @NonNull AppCompatTextView tvDesc,
        @NonNull AppCompatTextView tvOk,
        @NonNull AppCompatTextView tvTitle
    ) {
        // No checks run here, and the annotations are not enforced at runtime, so non-null fields
        // are assured only when the holder comes from bind.
        this.rootView = rootView;
        this.cvOk = cvOk;
        this.tvDesc = tvDesc;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OkCardBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // If cv_ok is present but tv_desc is absent, id holds tv_desc's id at the break. The
        // exception then names tv_desc, and tv_ok and tv_title are never searched.
        missingId: {
            id = R.id.cv_ok;
            CardView cvOk = ViewBindings.findChildViewById(rootView, id);
            if (cvOk == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new OkCardBinding((ConstraintLayout) rootView, cvOk, tvDesc, tvOk, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
