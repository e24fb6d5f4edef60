/*
 * Gives typed access to a reward layout: a root ConstraintLayout holding an image and three text
 * views, one of which is named as a button. Only bind is offered, so callers inflate the layout
 * themselves and pass its root in. bind checks the four children in order and throws on the first
 * absent id.
 */
package profile.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.profile.R;

public final class RewardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnLearnMore;

    @NonNull
    public final ImageView topBg;

    @NonNull
    public final AppCompatTextView tvCongratulation;

    @NonNull
    public final AppCompatTextView tvRewardDesc;

    public RewardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatTextView btnLearnMore,
        @NonNull ImageView topBg,
        @NonNull AppCompatTextView tvCongratulation,
        @NonNull AppCompatTextView tvRewardDesc
    ) {
        // The constructor does no null checks, so holders built directly rather than through bind
        // may carry nulls despite the annotations.
        this.rootView = rootView;
        this.btnLearnMore = btnLearnMore;
        this.topBg = topBg;
        this.tvCongratulation = tvCongratulation;
        this.tvRewardDesc = tvRewardDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookup order is btn_learn_more, top_bg, tv_congratulation, tv_reward_desc. If only
        // top_bg is missing, id holds top_bg's id at the break, so the message names it and the
        // last two are skipped.
        missingId: {
            id = R.id.btn_learn_more;
            AppCompatTextView btnLearnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnLearnMore == null) {
                break missingId;
            }

            id = R.id.top_bg;
            ImageView topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.tv_congratulation;
            AppCompatTextView tvCongratulation = ViewBindings.findChildViewById(rootView, id);
            if (tvCongratulation == null) {
                break missingId;
            }

            id = R.id.tv_reward_desc;
            AppCompatTextView tvRewardDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardDesc == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast fails with ClassCastException
            // unless the root is a ConstraintLayout.
            return new RewardBinding((ConstraintLayout) rootView, btnLearnMore, topBg,
                    tvCongratulation, tvRewardDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
