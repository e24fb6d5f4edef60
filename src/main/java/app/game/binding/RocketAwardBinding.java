/*
 * Holds typed references to the views of an award screen. These are an award text, a countdown
 * split into hour, minute and second texts with two separator texts and a title, a restart
 * section, a reward section with a tab strip and a pager, and a top-three section kept as its own
 * nested binding. The static bind method looks up each child under a given root in a fixed order.
 * It either passes every result to the constructor or throws, naming the first id it could not
 * find. getView hands back the root, and instances hold nothing but these final references.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.game.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RocketAwardBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView awardText;

    @NonNull
    public final AppCompatTextView countDownDot1;

    @NonNull
    public final AppCompatTextView countDownDot2;

    @NonNull
    public final AppCompatTextView countDownHour;

    @NonNull
    public final AppCompatTextView countDownMinute;

    @NonNull
    public final AppCompatTextView countDownSecond;

    @NonNull
    public final AppCompatTextView countDownTitle;

    /**
     * Unlike the other fields, this holds the binding that TopThreeBinding.bind returned for the
     * view found under rank_cl, not a view.
     */
    @NonNull
    public final TopThreeBinding rankCountDown;

    @NonNull
    public final ConstraintLayout restartCountDown;

    @NonNull
    public final ConstraintLayout rewardLayout;

    @NonNull
    public final TabLayout rewardTabs;

    @NonNull
    public final ViewPager2 rewardPager;

    /**
     * Typed as plain View because bind applies no cast to it, so any view class under v_sv_top is
     * accepted.
     */
    @NonNull
    public final View topSvView;

    public RocketAwardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView awardText, @NonNull AppCompatTextView countDownDot1,
            @NonNull AppCompatTextView countDownDot2, @NonNull AppCompatTextView countDownHour,
            @NonNull AppCompatTextView countDownMinute, @NonNull AppCompatTextView countDownSecond,
            @NonNull AppCompatTextView countDownTitle, @NonNull TopThreeBinding rankCountDown,
            @NonNull ConstraintLayout restartCountDown, @NonNull ConstraintLayout rewardLayout,
            @NonNull TabLayout rewardTabs, @NonNull ViewPager2 rewardPager,
            @NonNull View topSvView) {
        this.rootView = rootView;
        this.awardText = awardText;
        this.countDownDot1 = countDownDot1;
        this.countDownDot2 = countDownDot2;
        this.countDownHour = countDownHour;
        this.countDownMinute = countDownMinute;
        this.countDownSecond = countDownSecond;
        this.countDownTitle = countDownTitle;
        this.rankCountDown = rankCountDown;
        this.restartCountDown = restartCountDown;
        this.rewardLayout = rewardLayout;
        this.rewardTabs = rewardTabs;
        this.rewardPager = rewardPager;
        this.topSvView = topSvView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        // Returns the same object that was passed to bind as the root, now typed as
        // ConstraintLayout.
        return rootView;
    }

    /**
     * Preconditions: the root must be a ConstraintLayout, and the view under each id must be of
     * the class its cast names, or a ClassCastException is thrown instead of the missing-view
     * message.
     */
    @NonNull
    public static RocketAwardBinding bind(@NonNull View rootView) {
        // The last looked-up id is reported when a required view is missing.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and landing on
        // the throw below. Reaching the return means all thirteen lookups succeeded. For example,
        // if count_down_min_tv is absent, id still holds that value at the break, so the message
        // names it, and reward_tl and the later ids are never looked up.
        missingId: {
            id = R.id.award_tv;
            AppCompatTextView awardText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (awardText == null) {
                break missingId;
            }

            id = R.id.count_down_dot_1;
            AppCompatTextView countDownDot1 = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (countDownDot1 == null) {
                break missingId;
            }

            id = R.id.count_down_dot_2;
            AppCompatTextView countDownDot2 = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (countDownDot2 == null) {
                break missingId;
            }

            id = R.id.count_down_hour_tv;
            AppCompatTextView countDownHour = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (countDownHour == null) {
                break missingId;
            }

            id = R.id.count_down_min_tv;
            AppCompatTextView countDownMinute = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (countDownMinute == null) {
                break missingId;
            }

            id = R.id.count_down_second_tv;
            AppCompatTextView countDownSecond = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (countDownSecond == null) {
                break missingId;
            }

            id = R.id.count_down_title;
            AppCompatTextView countDownTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (countDownTitle == null) {
                break missingId;
            }

            id = R.id.rank_cl;
            // Kept as a plain View with no cast, because it is handed to TopThreeBinding.bind
            // rather than stored.
            View rankCountDown = ViewFinder.findView(rootView, id);
            if (rankCountDown == null) {
                break missingId;
            }
            // The nested bind runs at once, before restart_count_down_cl is looked up, and its
            // result takes the raw view's place in the constructor call.
            TopThreeBinding binding_rankCountDown = TopThreeBinding.bind(rankCountDown);

            id = R.id.restart_count_down_cl;
            ConstraintLayout restartCountDown = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (restartCountDown == null) {
                break missingId;
            }

            id = R.id.reward_cl;
            ConstraintLayout rewardLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (rewardLayout == null) {
                break missingId;
            }

            id = R.id.reward_tl;
            TabLayout rewardTabs = (TabLayout) ViewFinder.findView(rootView, id);
            if (rewardTabs == null) {
                break missingId;
            }

            id = R.id.reward_vp;
            ViewPager2 rewardPager = (ViewPager2) ViewFinder.findView(rootView, id);
            if (rewardPager == null) {
                break missingId;
            }

            id = R.id.v_sv_top;
            View topSvView = ViewFinder.findView(rootView, id);
            if (topSvView == null) {
                break missingId;
            }

            // The root is cast only here, so a root of the wrong class fails after every child
            // lookup has already succeeded.
            return new RocketAwardBinding((ConstraintLayout) rootView, awardText, countDownDot1,
                    countDownDot2, countDownHour, countDownMinute, countDownSecond, countDownTitle,
                    binding_rankCountDown, restartCountDown, rewardLayout, rewardTabs, rewardPager,
                    topSvView);
        }
        // getResourceName turns the numeric id into its package:type/entry name for a readable
        // message. It throws Resources.NotFoundException itself if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller gets an exception and never a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
