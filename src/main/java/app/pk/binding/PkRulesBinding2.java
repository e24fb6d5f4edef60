/*
 * Binds a rules layout whose root is a ScrollView and which requires three text views, tv_rules_2
 * through tv_rules_4. bind looks them up in that numeric order and throws with the first missing
 * id's name. There is no inflate method, so the caller must supply an already inflated root.
 */
package app.pk.binding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.pk.R;

import app.binding.base.ViewFinder;

/**
 * The root is typed ScrollView here, unlike the ConstraintLayout roots of the activity,
 * check-button and history bindings, so getView returns a ScrollView.
 */
public final class PkRulesBinding2 implements ViewProvider {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final AppCompatTextView rules2;

    @NonNull
    public final AppCompatTextView rules3;

    @NonNull
    public final AppCompatTextView rules4;

    public PkRulesBinding2(
            @NonNull ScrollView rootView,
            @NonNull AppCompatTextView rules2,
            @NonNull AppCompatTextView rules3,
            @NonNull AppCompatTextView rules4) {
        this.rootView = rootView;
        this.rules2 = rules2;
        this.rules3 = rules3;
        this.rules4 = rules4;
    }

    @Override
    @NonNull
    public ScrollView getView() {
        return rootView;
    }

    @NonNull
    public static PkRulesBinding2 bind(@NonNull View rootView) {
        // id holds the current lookup's id. With tv_rules_3 and tv_rules_4 both missing, the
        // message names tv_rules_3.
        int id;
        missingId:
        {
            id = R.id.tv_rules_2;
            AppCompatTextView rules2 = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (rules2 == null) {
                break missingId;
            }

            id = R.id.tv_rules_3;
            AppCompatTextView rules3 = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (rules3 == null) {
                break missingId;
            }

            id = R.id.tv_rules_4;
            AppCompatTextView rules4 = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (rules4 == null) {
                break missingId;
            }

            // Casting the root to ScrollView means bind works only on a layout whose top element
            // is a ScrollView or a subclass.
            return new PkRulesBinding2((ScrollView) rootView, rules2, rules3, rules4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
