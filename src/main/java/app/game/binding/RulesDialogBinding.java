/*
 * Binds a rules dialog under a ConstraintLayout root: a close ImageView, an inner
 * ConstraintLayout, a ScrollView, and rules and title text views. bind resolves btn_close,
 * cl_rules, sr_rules, tv_rules and tv_title in that order. It builds the binding only if all five
 * are found; otherwise it throws with the name of the first missing id. getView returns the root
 * so the binding can be used wherever a ViewProvider is expected.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RulesDialogBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ConstraintLayout rulesLayout;

    /**
     * The scroll container and the rules text are bound as separate fields; this code does not
     * check whether one contains the other.
     */
    @NonNull
    public final ScrollView rulesScroll;

    @NonNull
    public final AppCompatTextView rulesText;

    @NonNull
    public final AppCompatTextView title;

    public RulesDialogBinding(@NonNull ConstraintLayout root,
                              @NonNull ImageView closeButton,
                              @NonNull ConstraintLayout rulesLayout,
                              @NonNull ScrollView rulesScroll,
                              @NonNull AppCompatTextView rulesText,
                              @NonNull AppCompatTextView title) {
        this.root = root;
        this.closeButton = closeButton;
        this.rulesLayout = rulesLayout;
        this.rulesScroll = rulesScroll;
        this.rulesText = rulesText;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RulesDialogBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. If cl_rules is missing, btn_close has been found but the
        // last three lookups never run, and cl_rules is the one reported.
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageView closeButton = ViewFinder.findView(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.cl_rules;
            ConstraintLayout rulesLayout = ViewFinder.findView(rootView, id);
            if (rulesLayout == null) {
                break missingId;
            }

            id = R.id.sr_rules;
            ScrollView rulesScroll = ViewFinder.findView(rootView, id);
            if (rulesScroll == null) {
                break missingId;
            }

            id = R.id.tv_rules;
            AppCompatTextView rulesText = ViewFinder.findView(rootView, id);
            if (rulesText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView title = ViewFinder.findView(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Unchecked cast of the root; a root of another type throws ClassCastException even
            // after all five lookups succeed.
            return new RulesDialogBinding((ConstraintLayout) rootView, closeButton, rulesLayout,
                rulesScroll, rulesText, title);
        }
        // Turns the failed int id into its resource name, so the message names a view such as
        // package:id/sr_rules rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
