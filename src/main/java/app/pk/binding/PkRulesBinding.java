/*
 * Gathers typed references to three text views of an already inflated layout plus its
 * ConstraintLayout root. The static bind method checks the three ids in order and throws a
 * NullPointerException naming the first missing one, otherwise building the object.
 * PkRulesRemindBinding calls it on one of its own children to bind that nested section.
 */
package app.pk.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.pk.R;

import app.binding.base.ViewFinder;

public final class PkRulesBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView rulesText2;

    @NonNull
    public final AppCompatTextView rulesText3;

    @NonNull
    public final AppCompatTextView rulesText4;

    public PkRulesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView rulesText2,
            @NonNull AppCompatTextView rulesText3, @NonNull AppCompatTextView rulesText4) {
        this.rootView = rootView;
        this.rulesText2 = rulesText2;
        this.rulesText3 = rulesText3;
        this.rulesText4 = rulesText4;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Called from PkRulesRemindBinding.bind on the child with id pk_rules, so that child must
     * itself be a ConstraintLayout holding these three ids; a failure here propagates out of the
     * outer bind unchanged.
     */
    @NonNull
    public static PkRulesBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.tv_rules_2;
            AppCompatTextView rulesText2 = ViewFinder.findView(rootView, id);
            if (rulesText2 == null) {
                break missingId;
            }

            id = R.id.tv_rules_3;
            AppCompatTextView rulesText3 = ViewFinder.findView(rootView, id);
            if (rulesText3 == null) {
                break missingId;
            }

            id = R.id.tv_rules_4;
            AppCompatTextView rulesText4 = ViewFinder.findView(rootView, id);
            if (rulesText4 == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed and throws ClassCastException for
            // a root that is not a ConstraintLayout.
            return new PkRulesBinding((ConstraintLayout) rootView, rulesText2, rulesText3, rulesText4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
