/*
 * Wraps a layout whose ConstraintLayout root holds one text view. Callers either inflate the
 * layout through inflate, which then calls bind, or pass an existing root straight to bind. Both
 * paths end in a NullPointerException if btn_select is missing.
 */
package app.pk.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.pk.R;

import app.binding.base.ViewFinder;

public final class PkSelectButtonBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnSelect;

    public PkSelectButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnSelect) {
        this.rootView = rootView;
        this.btnSelect = btnSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static PkSelectButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates without attaching, while still passing parent so the inflater can build
        // layout params for the root from it.
        View root = inflater.inflate(R.layout.layout_pk_select_btn, parent, false);
        if (attachToParent) {
            // Attaching is done here instead, so attachToParent true needs a non-null parent even
            // though parent is marked @Nullable.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkSelectButtonBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.btn_select;
            AppCompatTextView btnSelect = ViewFinder.findView(rootView, id);
            if (btnSelect == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated or given root is not a
            // ConstraintLayout.
            return new PkSelectButtonBinding((ConstraintLayout) rootView, btnSelect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
