/*
 * Wraps an inflated screen in final, typed references to the root, seventeen of its child views
 * and five bindings for layouts nested inside it. bind walks a fixed list of resource ids under
 * the given root and throws at the first id it cannot find. For each nested layout it first finds
 * the container view, then delegates to that layout's own bind class. Only after every lookup
 * succeeds is the root cast to ConstraintLayout and all of it passed to the constructor, whose
 * parameter order differs from the order in which the fields are declared.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.game.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RalraLiaBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Built in bind by passing the view found under layout_money_tree_award to
     * AwardLayoutBinding.bind.
     */
    @NonNull
    public final AwardLayoutBinding awardBinding;

    /**
     * Built from the view found under layout_money_tree_players.
     */
    @NonNull
    public final PlayerListBinding playersBinding;

    /**
     * Built from the view found under layout_money_tree_progress.
     */
    @NonNull
    public final ProgressBinding progressBinding;

    /**
     * Built from the view found under layout_money_tree_round.
     */
    @NonNull
    public final RoundSwitcherBinding roundBinding;

    /**
     * Built from the view found under layout_money_tree_the_top_three.
     */
    @NonNull
    public final AvatarFrameTopBinding topThreeBinding;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clLock;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivLock;

    @NonNull
    public final AppCompatImageView ivRecord;

    @NonNull
    public final AppCompatImageView ivRule;

    @NonNull
    public final NestedScrollView scrollArea;

    @NonNull
    public final TabLayout tabRalraLia;

    /**
     * The two dot views are AppCompatTextView, while the hour, minute and second views below are
     * WenextTextView. A change of view type means changing the field, the constructor parameter
     * and the local in bind together.
     */
    @NonNull
    public final AppCompatTextView tvCountDownDot1;

    @NonNull
    public final AppCompatTextView tvCountDownDot2;

    @NonNull
    public final WenextTextView tvCountDownHour;

    @NonNull
    public final WenextTextView tvCountDownMinute;

    @NonNull
    public final WenextTextView tvCountDownSecond;

    @NonNull
    public final WenextTextView tvLockDecc;

    @NonNull
    public final AppCompatTextView tvRestart;

    /**
     * Looked up under vp_money_tree, so, as with the tab, the field name and the resource id
     * differ and renaming one leaves the other unchanged.
     */
    @NonNull
    public final ViewPager2 vpRalraLia;

    @NonNull
    public final WeAnimView wavTransition;

    /**
     * Stores the arguments without checking them. The parameters run root, clContent through
     * ivRule, then the five bindings, then scrollArea onward. This does not match the field order,
     * so any positional edit must follow this list.
     */
    public RalraLiaBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clLock, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivRecord,
            @NonNull AppCompatImageView ivRule, @NonNull AwardLayoutBinding awardBinding,
            @NonNull PlayerListBinding playersBinding, @NonNull ProgressBinding progressBinding,
            @NonNull RoundSwitcherBinding roundBinding, @NonNull AvatarFrameTopBinding topThreeBinding,
            @NonNull NestedScrollView scrollArea, @NonNull TabLayout tabRalraLia,
            @NonNull AppCompatTextView tvCountDownDot1, @NonNull AppCompatTextView tvCountDownDot2,
            @NonNull WenextTextView tvCountDownHour, @NonNull WenextTextView tvCountDownMinute,
            @NonNull WenextTextView tvCountDownSecond, @NonNull WenextTextView tvLockDecc,
            @NonNull AppCompatTextView tvRestart, @NonNull ViewPager2 vpRalraLia,
            @NonNull WeAnimView wavTransition) {
        this.root = root;
        this.awardBinding = awardBinding;
        this.playersBinding = playersBinding;
        this.progressBinding = progressBinding;
        this.roundBinding = roundBinding;
        this.topThreeBinding = topThreeBinding;
        this.clContent = clContent;
        this.clLock = clLock;
        this.ivClose = ivClose;
        this.ivLock = ivLock;
        this.ivRecord = ivRecord;
        this.ivRule = ivRule;
        this.scrollArea = scrollArea;
        this.tabRalraLia = tabRalraLia;
        this.tvCountDownDot1 = tvCountDownDot1;
        this.tvCountDownDot2 = tvCountDownDot2;
        this.tvCountDownHour = tvCountDownHour;
        this.tvCountDownMinute = tvCountDownMinute;
        this.tvCountDownSecond = tvCountDownSecond;
        this.tvLockDecc = tvLockDecc;
        this.tvRestart = tvRestart;
        this.vpRalraLia = vpRalraLia;
        this.wavTransition = wavTransition;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RalraLiaBinding bind(@NonNull View rootView) {
        // The shared id variable always holds the id of the lookup just made, which is what lets
        // each failed check name the correct missing view.
        int id;
        id = R.id.cl_content;
        ConstraintLayout clContent = ViewFinder.findView(rootView, id);
        if (clContent == null) {
            throw missingResourceException(rootView, id);
        }
        ConstraintLayout clLock;
        id = R.id.cl_lock;
        clLock = ViewFinder.findView(rootView, id);
        if (clLock == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatImageView ivClose;
        id = R.id.iv_close;
        ivClose = ViewFinder.findView(rootView, id);
        if (ivClose == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatImageView ivLock;
        id = R.id.iv_lock;
        ivLock = ViewFinder.findView(rootView, id);
        if (ivLock == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatImageView ivRecord;
        id = R.id.iv_record;
        ivRecord = ViewFinder.findView(rootView, id);
        if (ivRecord == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatImageView ivRule;
        id = R.id.iv_rule;
        ivRule = ViewFinder.findView(rootView, id);
        if (ivRule == null) {
            throw missingResourceException(rootView, id);
        }
        // The container is kept as a plain View because it is only handed on to
        // AwardLayoutBinding.bind, which accepts a View.
        View layout_money_tree_award;
        id = R.id.layout_money_tree_award;
        layout_money_tree_award = ViewFinder.findView(rootView, id);
        if (layout_money_tree_award == null) {
            throw missingResourceException(rootView, id);
        }
        // Anything thrown inside AwardLayoutBinding.bind propagates out of this method, so the
        // lookups after it are not attempted and no RalraLiaBinding is created.
        AwardLayoutBinding awardBinding = AwardLayoutBinding.bind(layout_money_tree_award);
        View layout_money_tree_players;
        id = R.id.layout_money_tree_players;
        layout_money_tree_players = ViewFinder.findView(rootView, id);
        if (layout_money_tree_players == null) {
            throw missingResourceException(rootView, id);
        }
        PlayerListBinding playersBinding = PlayerListBinding.bind(layout_money_tree_players);
        View layout_money_tree_progress;
        id = R.id.layout_money_tree_progress;
        layout_money_tree_progress = ViewFinder.findView(rootView, id);
        if (layout_money_tree_progress == null) {
            throw missingResourceException(rootView, id);
        }
        ProgressBinding progressBinding = ProgressBinding.bind(layout_money_tree_progress);
        View layout_money_tree_round;
        id = R.id.layout_money_tree_round;
        layout_money_tree_round = ViewFinder.findView(rootView, id);
        if (layout_money_tree_round == null) {
            throw missingResourceException(rootView, id);
        }
        RoundSwitcherBinding roundBinding = RoundSwitcherBinding.bind(layout_money_tree_round);
        View layout_money_tree_the_top_three;
        id = R.id.layout_money_tree_the_top_three;
        layout_money_tree_the_top_three = ViewFinder.findView(rootView, id);
        if (layout_money_tree_the_top_three == null) {
            throw missingResourceException(rootView, id);
        }
        // The five nested layouts are bound in the order award, players, progress, round, top
        // three, so a failure in an earlier one hides any failure in a later one.
        AvatarFrameTopBinding topThreeBinding = AvatarFrameTopBinding.bind(layout_money_tree_the_top_three);
        NestedScrollView scrollArea;
        id = R.id.scroll_area;
        scrollArea = ViewFinder.findView(rootView, id);
        if (scrollArea == null) {
            throw missingResourceException(rootView, id);
        }
        TabLayout tabRalraLia;
        // The resource id is tl_money_tree although the field is tabRalraLia, so renaming one
        // does not rename the other.
        id = R.id.tl_money_tree;
        tabRalraLia = ViewFinder.findView(rootView, id);
        if (tabRalraLia == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatTextView tvCountDownDot1;
        id = R.id.tv_count_down_dot_1;
        tvCountDownDot1 = ViewFinder.findView(rootView, id);
        if (tvCountDownDot1 == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatTextView tvCountDownDot2;
        id = R.id.tv_count_down_dot_2;
        tvCountDownDot2 = ViewFinder.findView(rootView, id);
        if (tvCountDownDot2 == null) {
            throw missingResourceException(rootView, id);
        }
        WenextTextView tvCountDownHour;
        id = R.id.tv_count_down_hour;
        tvCountDownHour = ViewFinder.findView(rootView, id);
        if (tvCountDownHour == null) {
            throw missingResourceException(rootView, id);
        }
        WenextTextView tvCountDownMinute;
        id = R.id.tv_count_down_minute;
        tvCountDownMinute = ViewFinder.findView(rootView, id);
        if (tvCountDownMinute == null) {
            throw missingResourceException(rootView, id);
        }
        WenextTextView tvCountDownSecond;
        id = R.id.tv_count_down_second;
        tvCountDownSecond = ViewFinder.findView(rootView, id);
        if (tvCountDownSecond == null) {
            throw missingResourceException(rootView, id);
        }
        WenextTextView tvLockDecc;
        id = R.id.tv_lock_decc;
        tvLockDecc = ViewFinder.findView(rootView, id);
        if (tvLockDecc == null) {
            throw missingResourceException(rootView, id);
        }
        AppCompatTextView tvRestart;
        id = R.id.tv_restart;
        tvRestart = ViewFinder.findView(rootView, id);
        if (tvRestart == null) {
            throw missingResourceException(rootView, id);
        }
        ViewPager2 vpRalraLia;
        id = R.id.vp_money_tree;
        vpRalraLia = ViewFinder.findView(rootView, id);
        if (vpRalraLia == null) {
            throw missingResourceException(rootView, id);
        }
        WeAnimView wavTransition;
        id = R.id.wav_transition;
        wavTransition = ViewFinder.findView(rootView, id);
        if (wavTransition == null) {
            throw missingResourceException(rootView, id);
        }

        // The cast throws ClassCastException if rootView is not a ConstraintLayout. The arguments
        // must follow the constructor's parameter order. For example, swapping tvCountDownDot1 and
        // tvCountDownDot2, which share a type, would still compile but would leave each field
        // holding the other view.
        return new RalraLiaBinding((ConstraintLayout)rootView, clContent, clLock, ivClose, ivLock, ivRecord, ivRule, awardBinding, playersBinding, progressBinding, roundBinding, topThreeBinding, scrollArea, tabRalraLia, tvCountDownDot1, tvCountDownDot2, tvCountDownHour, tvCountDownMinute, tvCountDownSecond, tvLockDecc, tvRestart, vpRalraLia, wavTransition);
    }

    @NonNull
    private static NullPointerException missingResourceException(@NonNull View rootView,
            int missingId) {
        // Builds the message from the resource name of the id that failed, so the error identifies
        // the view by name rather than by number.
        String missingIdName = rootView.getResources().getResourceName(missingId);
        return new NullPointerException("Missing required view with ID: " + missingIdName);
    }

}
