/*
 * Gathers typed references to the views of an already inflated layout, including one nested
 * section bound through PkRulesBinding, into final fields. The static bind method looks up ten ids
 * in order and stops at the first null with a NullPointerException naming that id. In the middle
 * of the sequence it hands the pk_rules child to PkRulesBinding.bind before continuing. On success
 * it casts the root to ConstraintLayout and passes the root and ten references to the constructor.
 */
package app.pk.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.pk.R;

import app.binding.base.ViewFinder;

public final class PkRulesRemindBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnGotIt;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView checkIcon;

    @NonNull
    public final AppCompatImageView rightDecor;

    @NonNull
    public final AppCompatImageView leftDecor;

    @NonNull
    public final AppCompatImageView topIcon;

    @NonNull
    public final LinearLayoutCompat remindLayout;

    /**
     * Holds a binding object for the nested section rather than a view; its own rootView is the
     * pk_rules child and its fields reach the views inside it.
     */
    @NonNull
    public final PkRulesBinding rulesBinding;

    @NonNull
    public final AppCompatTextView checkText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * leftDecor comes before rightDecor here, the reverse of the field order. Both are
     * AppCompatImageView, so swapped arguments compile and bind the two decorations to each
     * other's fields; bind passes them in parameter order.
     */
    public PkRulesRemindBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnGotIt,
            @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView checkIcon,
            @NonNull AppCompatImageView leftDecor, @NonNull AppCompatImageView rightDecor,
            @NonNull AppCompatImageView topIcon, @NonNull LinearLayoutCompat remindLayout,
            @NonNull PkRulesBinding rulesBinding, @NonNull AppCompatTextView checkText,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.btnGotIt = btnGotIt;
        this.clContent = clContent;
        this.checkIcon = checkIcon;
        this.rightDecor = rightDecor;
        this.leftDecor = leftDecor;
        this.topIcon = topIcon;
        this.remindLayout = remindLayout;
        this.rulesBinding = rulesBinding;
        this.checkText = checkText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static PkRulesRemindBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.btn_got_it;
            AppCompatTextView btnGotIt = ViewFinder.findView(rootView, id);
            if (btnGotIt == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewFinder.findView(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_check;
            AppCompatImageView checkIcon = ViewFinder.findView(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.iv_left_decor;
            AppCompatImageView leftDecor = ViewFinder.findView(rootView, id);
            if (leftDecor == null) {
                break missingId;
            }

            id = R.id.iv_right_decor;
            AppCompatImageView rightDecor = ViewFinder.findView(rootView, id);
            if (rightDecor == null) {
                break missingId;
            }

            id = R.id.iv_top;
            AppCompatImageView topIcon = ViewFinder.findView(rootView, id);
            if (topIcon == null) {
                break missingId;
            }

            id = R.id.ll_remind;
            LinearLayoutCompat remindLayout = ViewFinder.findView(rootView, id);
            if (remindLayout == null) {
                break missingId;
            }

            id = R.id.pk_rules;
            // Kept as a plain View; the nested bind on the next step is what casts it to
            // ConstraintLayout.
            View rulesView = ViewFinder.findView(rootView, id);
            if (rulesView == null) {
                break missingId;
            }
            // If pk_rules lacks one of the three nested ids, the nested bind throws its own
            // NullPointerException naming that nested id. This method does not catch it, so
            // tv_check and tv_title are never checked. A pk_rules child that is not a
            // ConstraintLayout throws ClassCastException from the nested cast.
            PkRulesBinding rulesBinding = PkRulesBinding.bind(rulesView);

            // Lookups resume after the nested bind; id is reassigned so a later failure names
            // tv_check or tv_title.
            id = R.id.tv_check;
            AppCompatTextView checkText = ViewFinder.findView(rootView, id);
            if (checkText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new PkRulesRemindBinding((ConstraintLayout) rootView, btnGotIt, clContent, checkIcon, leftDecor,
                    rightDecor, topIcon, remindLayout, rulesBinding, checkText, titleText);
        }
        // Also reached when pk_rules itself is absent, in which case the message names pk_rules.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
