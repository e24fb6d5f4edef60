/*
 * Holds typed references to the twenty-one required child views of the super rocket single-ranking
 * layout and to its ConstraintLayout root. The object can be built by inflating the layout or by
 * wrapping a tree that is already inflated. inflate creates the tree and hands it to bind. bind
 * looks up each id under the root in declaration order and stops at the first one that is absent;
 * if all are present, it passes them with the cast root to the constructor. Every field is final
 * and set once, so each inflated tree needs its own binding.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

/**
 * Binding implementation for R.layout.layout_super_rocket_single_ranking
 */
public final class AllaLixSingleRankingBinding implements ViewProvider {
    /**
     * The tree's top-level view is the same object that was passed to bind. It is not looked up by
     * id, so bind never null-checks it and only casts it.
     */
    @NonNull
    public final ConstraintLayout root;

    /** VIEW: R.id.fl_avatar_bg */
    @NonNull
    public final FrameLayout avatarBg;

    /** VIEW: R.id.iv_avatar */
    @NonNull
    public final AvatarView avatar;

    /** VIEW: R.id.iv_box */
    @NonNull
    public final AppCompatImageView box;

    /** VIEW: R.id.iv_rank1_avatar */
    @NonNull
    public final AvatarView rank1Avatar;

    /** VIEW: R.id.iv_rank2_avatar */
    @NonNull
    public final AvatarView rank2Avatar;

    /** VIEW: R.id.iv_rank3_avatar */
    @NonNull
    public final AvatarView rank3Avatar;

    /** VIEW: R.id.iv_ranking */
    @NonNull
    public final AppCompatImageView ranking;

    /** VIEW: R.id.iv_unknown */
    @NonNull
    public final AppCompatImageView unknownIcon;

    /** VIEW: R.id.ll_contribution */
    @NonNull
    public final LinearLayout contribution;

    /** VIEW: R.id.ll_rank_avatar */
    @NonNull
    public final LinearLayout rankAvatar;

    /** VIEW: R.id.ll_reward */
    @NonNull
    public final LinearLayout reward;

    /** VIEW: R.id.ranking_barrier */
    @NonNull
    public final Barrier rankingBarrier;

    /** VIEW: R.id.right_barrier */
    @NonNull
    public final Barrier rightBarrier;

    /** VIEW: R.id.tv_box_num */
    @NonNull
    public final WenextTextView boxNum;

    /** VIEW: R.id.tv_contribution */
    @NonNull
    public final AppCompatTextView contributionText;

    /** VIEW: R.id.tv_name */
    @NonNull
    public final UserNameTextView name;

    /** VIEW: R.id.tv_ranking */
    @NonNull
    public final AppCompatTextView rankingText;

    /** VIEW: R.id.tv_reward */
    @NonNull
    public final WenextTextView rewardText;

    /** VIEW: R.id.v_level */
    @NonNull
    public final UserLevelView levelView;

    /** VIEW: R.id.v_ranking_bg */
    @NonNull
    public final View rankingBg;

    /** VIEW: R.id.v_s_vip_level */
    @NonNull
    public final UserSvipLevelView svipLevel;

    /**
     * Stores the views as given and checks none of them. bind only passes lookups that were
     * non-null, but any other caller must meet the NonNull contract itself.
     */
    public AllaLixSingleRankingBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout avatarBg,
            @NonNull AvatarView avatar,
            @NonNull AppCompatImageView box,
            @NonNull AvatarView rank1Avatar,
            @NonNull AvatarView rank2Avatar,
            @NonNull AvatarView rank3Avatar,
            @NonNull AppCompatImageView ranking,
            @NonNull AppCompatImageView unknownIcon,
            @NonNull LinearLayout contribution,
            @NonNull LinearLayout rankAvatar,
            @NonNull LinearLayout reward,
            @NonNull Barrier rankingBarrier,
            @NonNull Barrier rightBarrier,
            @NonNull WenextTextView boxNum,
            @NonNull AppCompatTextView contributionText,
            @NonNull UserNameTextView name,
            @NonNull AppCompatTextView rankingText,
            @NonNull WenextTextView rewardText,
            @NonNull UserLevelView levelView,
            @NonNull View rankingBg,
            @NonNull UserSvipLevelView svipLevel) {
        // The assignments follow the parameter order, which in turn follows the order in which
        // bind looks up ids.
        this.root = root;
        this.avatarBg = avatarBg;
        this.avatar = avatar;
        this.box = box;
        this.rank1Avatar = rank1Avatar;
        this.rank2Avatar = rank2Avatar;
        this.rank3Avatar = rank3Avatar;
        this.ranking = ranking;
        this.unknownIcon = unknownIcon;
        this.contribution = contribution;
        this.rankAvatar = rankAvatar;
        this.reward = reward;
        this.rankingBarrier = rankingBarrier;
        this.rightBarrier = rightBarrier;
        this.boxNum = boxNum;
        this.contributionText = contributionText;
        this.name = name;
        this.rankingText = rankingText;
        this.rewardText = rewardText;
        this.levelView = levelView;
        this.rankingBg = rankingBg;
        this.svipLevel = svipLevel;
    }

    /**
     * Satisfies ViewProvider with the narrower ConstraintLayout return type, so callers can use
     * layout-specific API without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * Passing parent with attachToRoot false gives the new root layout params generated by parent
     * without adding it. The add is then done explicitly, and only when attachToParent is true, so
     * parent must be non-null in that case.
     */
    @NonNull
    public static AllaLixSingleRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_super_rocket_single_ranking, parent, false);
        if (attachToParent) {
            // addView appends the inflated root after any existing children of parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns a binding only when every id resolves. The first null lookup breaks out of the
     * labeled block and falls through to the throw, so no later ids are queried.
     */
    @NonNull
    public static AllaLixSingleRankingBinding bind(@NonNull View rootView) {
        // id is declared outside the block and reassigned before each lookup, so after a break it
        // still holds the id that failed, which the exception message reports.
        int id;
        // break missingId skips the remaining lookups and the return. Example: if fl_avatar_bg
        // resolves but iv_avatar does not, id equals R.id.iv_avatar when control reaches the
        // throw, and iv_box onward are never looked up.
        missingId: {
            id = R.id.fl_avatar_bg;
            // Each cast assumes the view under that id has the declared class. A view of a
            // different class raises ClassCastException here, not the NullPointerException below.
            FrameLayout avatarBg = (FrameLayout) ViewFinder.findView(rootView, id);
            if (avatarBg == null) break missingId;

            id = R.id.iv_avatar;
            AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (avatar == null) break missingId;

            id = R.id.iv_box;
            AppCompatImageView box = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (box == null) break missingId;

            id = R.id.iv_rank1_avatar;
            AvatarView rank1Avatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (rank1Avatar == null) break missingId;

            id = R.id.iv_rank2_avatar;
            AvatarView rank2Avatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (rank2Avatar == null) break missingId;

            id = R.id.iv_rank3_avatar;
            AvatarView rank3Avatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (rank3Avatar == null) break missingId;

            id = R.id.iv_ranking;
            AppCompatImageView ranking = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ranking == null) break missingId;

            id = R.id.iv_unknown;
            AppCompatImageView unknownIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (unknownIcon == null) break missingId;

            id = R.id.ll_contribution;
            LinearLayout contribution = (LinearLayout) ViewFinder.findView(rootView, id);
            if (contribution == null) break missingId;

            id = R.id.ll_rank_avatar;
            LinearLayout rankAvatar = (LinearLayout) ViewFinder.findView(rootView, id);
            if (rankAvatar == null) break missingId;

            id = R.id.ll_reward;
            LinearLayout reward = (LinearLayout) ViewFinder.findView(rootView, id);
            if (reward == null) break missingId;

            id = R.id.ranking_barrier;
            Barrier rankingBarrier = (Barrier) ViewFinder.findView(rootView, id);
            if (rankingBarrier == null) break missingId;

            id = R.id.right_barrier;
            Barrier rightBarrier = (Barrier) ViewFinder.findView(rootView, id);
            if (rightBarrier == null) break missingId;

            id = R.id.tv_box_num;
            WenextTextView boxNum = (WenextTextView) ViewFinder.findView(rootView, id);
            if (boxNum == null) break missingId;

            id = R.id.tv_contribution;
            AppCompatTextView contributionText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (contributionText == null) break missingId;

            id = R.id.tv_name;
            UserNameTextView name = (UserNameTextView) ViewFinder.findView(rootView, id);
            if (name == null) break missingId;

            id = R.id.tv_ranking;
            AppCompatTextView rankingText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (rankingText == null) break missingId;

            id = R.id.tv_reward;
            WenextTextView rewardText = (WenextTextView) ViewFinder.findView(rootView, id);
            if (rewardText == null) break missingId;

            id = R.id.v_level;
            UserLevelView levelView = (UserLevelView) ViewFinder.findView(rootView, id);
            if (levelView == null) break missingId;

            id = R.id.v_ranking_bg;
            // There is no cast because the field type is plain View, so any view class is accepted
            // under v_ranking_bg.
            View rankingBg = ViewFinder.findView(rootView, id);
            if (rankingBg == null) break missingId;

            id = R.id.v_s_vip_level;
            UserSvipLevelView svipLevel = (UserSvipLevelView) ViewFinder.findView(rootView, id);
            if (svipLevel == null) break missingId;

            // bind does not check that rootView is the layout's own root. Any ConstraintLayout
            // under which all twenty-one ids resolve is accepted, and a rootView of another class
            // fails this cast.
            return new AllaLixSingleRankingBinding(
                (ConstraintLayout) rootView,
                avatarBg,
                avatar,
                box,
                rank1Avatar,
                rank2Avatar,
                rank3Avatar,
                ranking,
                unknownIcon,
                contribution,
                rankAvatar,
                reward,
                rankingBarrier,
                rightBarrier,
                boxNum,
                contributionText,
                name,
                rankingText,
                rewardText,
                levelView,
                rankingBg,
                svipLevel
            );
        }
        // This is reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so the message ends with the name of the first missing view, such as
        // iv_avatar in the example above. An id unknown to rootView's resources makes
        // getResourceName throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
