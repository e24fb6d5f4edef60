/*
 * Binds the check-button layout, a ConstraintLayout root holding one image and one text view.
 * inflate creates the layout, optionally adds it to a parent and hands the new root to bind. bind
 * looks up both children by id and throws with the missing id's name if either is absent.
 */
package app.pk.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.pk.R;

import app.binding.base.ViewFinder;

public final class PkCheckBtnBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCheck;

    @NonNull
    public final AppCompatTextView tvCheck;

    public PkCheckBtnBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCheck,
            @NonNull AppCompatTextView tvCheck) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvCheck = tvCheck;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static PkCheckBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root rather than the parent, and bind needs
        // that root; attachment is done afterwards by addView. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.layout_pk_check_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkCheckBtnBinding bind(@NonNull View rootView) {
        // id keeps the id of the lookup in progress so the failure path can name it. iv_check is
        // checked before tv_check, so if both are missing, iv_check is reported.
        int id;
        missingId:
        {
            id = R.id.iv_check;
            AppCompatImageView ivCheck = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tv_check;
            AppCompatTextView tvCheck = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvCheck == null) {
                break missingId;
            }

            // This cast runs only after both lookups succeed, and the inflated root must be a
            // ConstraintLayout or it throws ClassCastException.
            return new PkCheckBtnBinding((ConstraintLayout) rootView, ivCheck, tvCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
