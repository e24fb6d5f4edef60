/*
 * Ties the views of one inflated layout to typed, final public fields so callers can read them
 * without repeated lookups. The static bind method walks the root's tree once. It looks up every
 * required child by resource ID in a fixed order and stops at the first lookup that comes back
 * null. When all of them resolve, it casts the root and passes everything to the constructor,
 * which only stores it. When one is absent, the thrown message names that ID. getView exposes the
 * root to code that works through the ViewProvider interface.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * Instances are plain holders: every field is public and final and is set once by the constructor,
 * so each inflated layout needs its own binding.
 */
public final class RankRewardBinding implements ViewProvider {
    /**
     * The root of the bound hierarchy; bind fills it by casting the view it was given, so it is
     * the same object the child lookups searched under.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The three fields for places one to three come from av_top1, av_top2 and av_top3. The same
     * 1/2/3 numbering runs through the per-place layouts, coin icons, coin texts and username
     * fields below, each taken from the ID with the matching digit.
     */
    @NonNull
    public final NetworkImageView avTop1;

    @NonNull
    public final NetworkImageView avTop2;

    @NonNull
    public final NetworkImageView avTop3;

    /**
     * A ConstraintLayout Barrier positions other views against the edge of a group and draws
     * nothing, but it is still a View with an ID, so bind requires it like any other child.
     */
    @NonNull
    public final Barrier barrierRight;

    /**
     * Field names here drop the cl_ prefix of their IDs, so contentLayout comes from cl_content
     * and noRankLayout from cl_no_rank; match a field to the layout by the ID in bind, not by the
     * field name.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout leftLayout;

    @NonNull
    public final ConstraintLayout myRankLayout;

    @NonNull
    public final ConstraintLayout myRewardLayout;

    @NonNull
    public final ConstraintLayout noRankLayout;

    @NonNull
    public final ConstraintLayout rankLayout;

    @NonNull
    public final ConstraintLayout rankTopLayout;

    @NonNull
    public final ConstraintLayout top1Layout;

    @NonNull
    public final ConstraintLayout top2Layout;

    @NonNull
    public final ConstraintLayout top3Layout;

    @NonNull
    public final ConstraintLayout totalCoinsLayout;

    @NonNull
    public final AppCompatImageView icMyRewardCoin;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AvatarView ivMyAvatar;

    @NonNull
    public final AppCompatImageView ivMyBetCoin;

    @NonNull
    public final AppCompatImageView ivMyRank;

    @NonNull
    public final AppCompatImageView ivTop1Coin;

    @NonNull
    public final AppCompatImageView ivTop2Coin;

    @NonNull
    public final AppCompatImageView ivTop3Coin;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final NetworkImageView nivCountryFlag;

    @NonNull
    public final UserSvipLevelView svipLevelView;

    @NonNull
    public final WenextTextView tvMyBetCoin;

    @NonNull
    public final AppCompatTextView tvMyName;

    @NonNull
    public final AppCompatTextView tvMyRank;

    @NonNull
    public final WenextTextView tvMyReward;

    @NonNull
    public final WenextTextView tvMyRewardCoin;

    @NonNull
    public final WenextTextView tvTop1Coin;

    @NonNull
    public final UserNameTextView tvTop1Username;

    @NonNull
    public final WenextTextView tvTop2Coin;

    @NonNull
    public final UserNameTextView tvTop2Username;

    @NonNull
    public final WenextTextView tvTop3Coin;

    @NonNull
    public final UserNameTextView tvTop3Username;

    @NonNull
    public final WenextTextView tvTotalCoins;

    @NonNull
    public final WenextTextView tvWinDesc;

    public RankRewardBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avTop1,
            @NonNull NetworkImageView avTop2, @NonNull NetworkImageView avTop3,
            @NonNull Barrier barrierRight, @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout myRankLayout,
            @NonNull ConstraintLayout myRewardLayout, @NonNull ConstraintLayout noRankLayout,
            @NonNull ConstraintLayout rankLayout, @NonNull ConstraintLayout rankTopLayout,
            @NonNull ConstraintLayout top1Layout, @NonNull ConstraintLayout top2Layout,
            @NonNull ConstraintLayout top3Layout, @NonNull ConstraintLayout totalCoinsLayout,
            @NonNull AppCompatImageView icMyRewardCoin, @NonNull AppCompatImageView ivClose,
            @NonNull AvatarView ivMyAvatar, @NonNull AppCompatImageView ivMyBetCoin,
            @NonNull AppCompatImageView ivMyRank, @NonNull AppCompatImageView ivTop1Coin,
            @NonNull AppCompatImageView ivTop2Coin, @NonNull AppCompatImageView ivTop3Coin,
            @NonNull UserLevelView levelView, @NonNull NetworkImageView nivCountryFlag,
            @NonNull UserSvipLevelView svipLevelView, @NonNull WenextTextView tvMyBetCoin,
            @NonNull AppCompatTextView tvMyName, @NonNull AppCompatTextView tvMyRank,
            @NonNull WenextTextView tvMyReward, @NonNull WenextTextView tvMyRewardCoin,
            @NonNull WenextTextView tvTop1Coin, @NonNull UserNameTextView tvTop1Username,
            @NonNull WenextTextView tvTop2Coin, @NonNull UserNameTextView tvTop2Username,
            @NonNull WenextTextView tvTop3Coin, @NonNull UserNameTextView tvTop3Username,
            @NonNull WenextTextView tvTotalCoins, @NonNull WenextTextView tvWinDesc) {
        this.rootView = rootView;
        this.avTop1 = avTop1;
        this.avTop2 = avTop2;
        this.avTop3 = avTop3;
        this.barrierRight = barrierRight;
        this.contentLayout = contentLayout;
        this.leftLayout = leftLayout;
        this.myRankLayout = myRankLayout;
        this.myRewardLayout = myRewardLayout;
        this.noRankLayout = noRankLayout;
        this.rankLayout = rankLayout;
        this.rankTopLayout = rankTopLayout;
        this.top1Layout = top1Layout;
        this.top2Layout = top2Layout;
        this.top3Layout = top3Layout;
        this.totalCoinsLayout = totalCoinsLayout;
        this.icMyRewardCoin = icMyRewardCoin;
        this.ivClose = ivClose;
        this.ivMyAvatar = ivMyAvatar;
        this.ivMyBetCoin = ivMyBetCoin;
        this.ivMyRank = ivMyRank;
        this.ivTop1Coin = ivTop1Coin;
        this.ivTop2Coin = ivTop2Coin;
        this.ivTop3Coin = ivTop3Coin;
        this.levelView = levelView;
        this.nivCountryFlag = nivCountryFlag;
        this.svipLevelView = svipLevelView;
        this.tvMyBetCoin = tvMyBetCoin;
        this.tvMyName = tvMyName;
        this.tvMyRank = tvMyRank;
        this.tvMyReward = tvMyReward;
        this.tvMyRewardCoin = tvMyRewardCoin;
        this.tvTop1Coin = tvTop1Coin;
        this.tvTop1Username = tvTop1Username;
        this.tvTop2Coin = tvTop2Coin;
        this.tvTop2Username = tvTop2Username;
        this.tvTop3Coin = tvTop3Coin;
        this.tvTop3Username = tvTop3Username;
        this.tvTotalCoins = tvTotalCoins;
        this.tvWinDesc = tvWinDesc;
    }

    /**
     * Hands back the same root the constructor stored, typed as ConstraintLayout, so code holding
     * only a ViewProvider can still reach the whole inflated tree.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * rootView must be the root of the inflated layout and a ConstraintLayout; otherwise the cast
     * at the return throws ClassCastException, and that cast runs only after every child has been
     * found. The method either returns a fully populated binding or throws; it never returns null.
     */
    @NonNull
    public static RankRewardBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; it is declared outside the labeled block so the code after
        // the block can still read which lookup failed.
        int id;
        // Every lookup breaks out of this labeled block on null, skipping the return; falling out
        // of the block therefore happens only on failure, which is why the lines after it throw
        // unconditionally.
        missingId: {
            // id is assigned before each lookup, so a break leaves it holding the ID just tried.
            // For example, if av_top1 and av_top2 resolve but av_top3 does not, id equals
            // R.id.av_top3 at the break, and that is the name reported.
            id = R.id.av_top1;
            NetworkImageView avTop1 = ViewFinder.findView(rootView, id);
            // Stops at the first missing view; later IDs are not looked up, so when several are
            // absent only the earliest in this sequence is reported.
            if (avTop1 == null) {
                break missingId;
            }

            id = R.id.av_top2;
            NetworkImageView avTop2 = ViewFinder.findView(rootView, id);
            if (avTop2 == null) {
                break missingId;
            }

            id = R.id.av_top3;
            NetworkImageView avTop3 = ViewFinder.findView(rootView, id);
            if (avTop3 == null) {
                break missingId;
            }

            id = R.id.barrier_right;
            Barrier barrierRight = ViewFinder.findView(rootView, id);
            if (barrierRight == null) {
                break missingId;
            }

            // The lookups run in alphabetical order of ID, from av_top1 through tv_win_desc. A new
            // required view can go anywhere in the sequence; its position only decides which of
            // several missing IDs gets reported first.
            id = R.id.cl_content;
            ConstraintLayout contentLayout = ViewFinder.findView(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.cl_left;
            ConstraintLayout leftLayout = ViewFinder.findView(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.cl_my_rank;
            ConstraintLayout myRankLayout = ViewFinder.findView(rootView, id);
            if (myRankLayout == null) {
                break missingId;
            }

            id = R.id.cl_my_reward;
            ConstraintLayout myRewardLayout = ViewFinder.findView(rootView, id);
            if (myRewardLayout == null) {
                break missingId;
            }

            // bind has no optional views: the no-rank container and the rank containers must all
            // be present in the same layout, or binding fails here.
            id = R.id.cl_no_rank;
            ConstraintLayout noRankLayout = ViewFinder.findView(rootView, id);
            if (noRankLayout == null) {
                break missingId;
            }

            id = R.id.cl_rank;
            ConstraintLayout rankLayout = ViewFinder.findView(rootView, id);
            if (rankLayout == null) {
                break missingId;
            }

            id = R.id.cl_rank_top;
            ConstraintLayout rankTopLayout = ViewFinder.findView(rootView, id);
            if (rankTopLayout == null) {
                break missingId;
            }

            id = R.id.cl_top1;
            ConstraintLayout top1Layout = ViewFinder.findView(rootView, id);
            if (top1Layout == null) {
                break missingId;
            }

            id = R.id.cl_top2;
            ConstraintLayout top2Layout = ViewFinder.findView(rootView, id);
            if (top2Layout == null) {
                break missingId;
            }

            id = R.id.cl_top3;
            ConstraintLayout top3Layout = ViewFinder.findView(rootView, id);
            if (top3Layout == null) {
                break missingId;
            }

            id = R.id.cl_total_coins;
            ConstraintLayout totalCoinsLayout = ViewFinder.findView(rootView, id);
            if (totalCoinsLayout == null) {
                break missingId;
            }

            id = R.id.ic_my_reward_coin;
            AppCompatImageView icMyRewardCoin = ViewFinder.findView(rootView, id);
            if (icMyRewardCoin == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_my_avatar;
            AvatarView ivMyAvatar = ViewFinder.findView(rootView, id);
            if (ivMyAvatar == null) {
                break missingId;
            }

            id = R.id.iv_my_bet_coin;
            AppCompatImageView ivMyBetCoin = ViewFinder.findView(rootView, id);
            if (ivMyBetCoin == null) {
                break missingId;
            }

            id = R.id.iv_my_rank;
            AppCompatImageView ivMyRank = ViewFinder.findView(rootView, id);
            if (ivMyRank == null) {
                break missingId;
            }

            id = R.id.iv_top1_coin;
            AppCompatImageView ivTop1Coin = ViewFinder.findView(rootView, id);
            if (ivTop1Coin == null) {
                break missingId;
            }

            id = R.id.iv_top2_coin;
            AppCompatImageView ivTop2Coin = ViewFinder.findView(rootView, id);
            if (ivTop2Coin == null) {
                break missingId;
            }

            id = R.id.iv_top3_coin;
            AppCompatImageView ivTop3Coin = ViewFinder.findView(rootView, id);
            if (ivTop3Coin == null) {
                break missingId;
            }

            id = R.id.level_view;
            UserLevelView levelView = ViewFinder.findView(rootView, id);
            if (levelView == null) {
                break missingId;
            }

            id = R.id.niv_country_flag;
            NetworkImageView nivCountryFlag = ViewFinder.findView(rootView, id);
            if (nivCountryFlag == null) {
                break missingId;
            }

            id = R.id.svip_level_view;
            UserSvipLevelView svipLevelView = ViewFinder.findView(rootView, id);
            if (svipLevelView == null) {
                break missingId;
            }

            id = R.id.tv_my_bet_coin;
            WenextTextView tvMyBetCoin = ViewFinder.findView(rootView, id);
            if (tvMyBetCoin == null) {
                break missingId;
            }

            id = R.id.tv_my_name;
            AppCompatTextView tvMyName = ViewFinder.findView(rootView, id);
            if (tvMyName == null) {
                break missingId;
            }

            id = R.id.tv_my_rank;
            AppCompatTextView tvMyRank = ViewFinder.findView(rootView, id);
            if (tvMyRank == null) {
                break missingId;
            }

            id = R.id.tv_my_reward;
            WenextTextView tvMyReward = ViewFinder.findView(rootView, id);
            if (tvMyReward == null) {
                break missingId;
            }

            id = R.id.tv_my_reward_coin;
            WenextTextView tvMyRewardCoin = ViewFinder.findView(rootView, id);
            if (tvMyRewardCoin == null) {
                break missingId;
            }

            id = R.id.tv_top1_coin;
            WenextTextView tvTop1Coin = ViewFinder.findView(rootView, id);
            if (tvTop1Coin == null) {
                break missingId;
            }

            id = R.id.tv_top1_username;
            UserNameTextView tvTop1Username = ViewFinder.findView(rootView, id);
            if (tvTop1Username == null) {
                break missingId;
            }

            id = R.id.tv_top2_coin;
            WenextTextView tvTop2Coin = ViewFinder.findView(rootView, id);
            if (tvTop2Coin == null) {
                break missingId;
            }

            id = R.id.tv_top2_username;
            UserNameTextView tvTop2Username = ViewFinder.findView(rootView, id);
            if (tvTop2Username == null) {
                break missingId;
            }

            id = R.id.tv_top3_coin;
            WenextTextView tvTop3Coin = ViewFinder.findView(rootView, id);
            if (tvTop3Coin == null) {
                break missingId;
            }

            id = R.id.tv_top3_username;
            UserNameTextView tvTop3Username = ViewFinder.findView(rootView, id);
            if (tvTop3Username == null) {
                break missingId;
            }

            id = R.id.tv_total_coins;
            WenextTextView tvTotalCoins = ViewFinder.findView(rootView, id);
            if (tvTotalCoins == null) {
                break missingId;
            }

            id = R.id.tv_win_desc;
            WenextTextView tvWinDesc = ViewFinder.findView(rootView, id);
            if (tvWinDesc == null) {
                break missingId;
            }

            // Argument order must follow the constructor's parameter list exactly. Several
            // neighbours share a type, such as the coin text views, so swapping two of them would
            // still compile but would bind the wrong view to a field.
            return new RankRewardBinding((ConstraintLayout) rootView, avTop1, avTop2, avTop3,
                    barrierRight, contentLayout, leftLayout, myRankLayout, myRewardLayout,
                    noRankLayout, rankLayout, rankTopLayout, top1Layout, top2Layout, top3Layout,
                    totalCoinsLayout, icMyRewardCoin, ivClose, ivMyAvatar, ivMyBetCoin, ivMyRank,
                    ivTop1Coin, ivTop2Coin, ivTop3Coin, levelView, nivCountryFlag, svipLevelView,
                    tvMyBetCoin, tvMyName, tvMyRank, tvMyReward, tvMyRewardCoin, tvTop1Coin,
                    tvTop1Username, tvTop2Coin, tvTop2Username, tvTop3Coin, tvTop3Username,
                    tvTotalCoins, tvWinDesc);
        }
        // Reached only by a break. getResourceName turns the numeric ID into its full resource
        // name in Android's package:type/entry form, so the message names the missing view rather
        // than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a layout that lacks a required view fails at bind time instead of
        // when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
