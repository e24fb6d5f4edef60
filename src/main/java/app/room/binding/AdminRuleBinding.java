/*
 * Binds the views of a rules screen whose root is a ConstraintLayout to public final fields: a
 * Barrier, a Guideline, an arrow icon, a RecyclerView, four text views and a plain background
 * View. bind tries nine ids in a fixed order and fails fast on the first one it cannot find. Only
 * when every lookup succeeds does it cast the root and call the constructor, so a returned
 * instance always has every field set.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AdminRuleBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    /**
     * Barrier and Guideline are ConstraintLayout helper objects rather than visible widgets, yet
     * bind requires them just like the visible views, so removing either from the layout makes
     * bind throw.
     */
    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final RecyclerView adminRuleList;

    @NonNull
    public final AppCompatTextView coinText;

    @NonNull
    public final AppCompatTextView explanationText;

    @NonNull
    public final AppCompatTextView numberText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View topBackground;

    /**
     * Four parameters share the type AppCompatTextView, so swapping coinText and numberText in a
     * call would still compile and silently mislabel the fields. Arguments must follow the order
     * of the fields.
     */
    public AdminRuleBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull Guideline guideLine, @NonNull AppCompatImageView arrowIcon,
            @NonNull RecyclerView adminRuleList, @NonNull AppCompatTextView coinText,
            @NonNull AppCompatTextView explanationText, @NonNull AppCompatTextView numberText,
            @NonNull AppCompatTextView titleText, @NonNull View topBackground) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.guideLine = guideLine;
        this.arrowIcon = arrowIcon;
        this.adminRuleList = adminRuleList;
        this.coinText = coinText;
        this.explanationText = explanationText;
        this.numberText = numberText;
        this.titleText = titleText;
        this.topBackground = topBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * With nine required ids, only the first absent one in this order is named. If iv_arrow and
     * v_top_bg are both missing, the message names iv_arrow, and the views already found are
     * discarded.
     */
    @NonNull
    public static AdminRuleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewFinder.findView(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.guide_line;
            Guideline guideLine = ViewFinder.findView(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView arrowIcon = ViewFinder.findView(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.rv_admin_rule;
            RecyclerView adminRuleList = ViewFinder.findView(rootView, id);
            if (adminRuleList == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            AppCompatTextView coinText = ViewFinder.findView(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.tv_explanation;
            AppCompatTextView explanationText = ViewFinder.findView(rootView, id);
            if (explanationText == null) {
                break missingId;
            }

            id = R.id.tv_number;
            AppCompatTextView numberText = ViewFinder.findView(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This view is looked up last and typed only as View, so its field offers nothing
            // beyond the base View methods.
            id = R.id.v_top_bg;
            View topBackground = ViewFinder.findView(rootView, id);
            if (topBackground == null) {
                break missingId;
            }

            // The root is cast only after all nine lookups pass; a root of another type fails here
            // with ClassCastException rather than with the missing-view message.
            return new AdminRuleBinding((ConstraintLayout) rootView, barrier, guideLine, arrowIcon,
                adminRuleList, coinText, explanationText, numberText, titleText, topBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as an unchecked NullPointerException whose text carries the
        // resource name, so callers of bind need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
