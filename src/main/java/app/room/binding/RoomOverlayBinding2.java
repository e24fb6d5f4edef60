/*
 * Binds a room overlay layout rooted in a ConstraintLayout: two fragment containers, a background
 * image, two FrameLayouts, a gift combo view, a gift notice layout and two included sub-layouts
 * wrapped in their own bindings. bind looks up ids in a fixed order. Each included layout's root
 * is found and immediately passed to that layout's bind, so nested bindings are built part-way
 * through the sequence. The first id whose lookup returns null is named in a NullPointerException;
 * otherwise all parts go to the constructor, and getView returns the root.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout;
import com.lanlatix.weparty.module.gift.view.SendGiftComboView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomOverlayBinding2 implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView bottomOperateFragment;

    @NonNull
    public final FragmentContainerView chatMessageFragment;

    @NonNull
    public final AppCompatImageView ivBg;

    /**
     * Nested binding built from the view with id layout_bets_count_coins, giving typed access to
     * that include's children.
     */
    @NonNull
    public final BetsCountCoinsBinding betsCountCoins;

    @NonNull
    public final FrameLayout layoutCoinsCollectAnim;

    /**
     * Bound to the view with id matching_mic_seat_fragment, as in MatchingRoomBinding; the field
     * name does not follow the id.
     */
    @NonNull
    public final FrameLayout matchingJaldeVikFragment;

    @NonNull
    public final SendGiftComboView sendGiftComboView;

    @NonNull
    public final SendGiftNoticeLayout sendGiftNoticeView;

    @NonNull
    public final TopBarBinding topBar;

    @NonNull
    public static RoomOverlayBinding2 bind(@NonNull View view) {
        // Each lookup reassigns id first, so if for example send_gift_combo_view is absent, the
        // checks stop there and the message names send_gift_combo_view, not any later id.
        int id = R.id.bottom_operate_fragment;
        missingId: {
            FragmentContainerView bottomOperateFragment = (FragmentContainerView) ViewFinder.findView(view, id);
            if (bottomOperateFragment == null) {
                break missingId;
            }

            id = R.id.chat_message_fragment;
            FragmentContainerView chatMessageFragment = (FragmentContainerView) ViewFinder.findView(view, id);
            if (chatMessageFragment == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView ivBg = (AppCompatImageView) ViewFinder.findView(view, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.layout_bets_count_coins;
            View layoutBetsCountCoins = ViewFinder.findView(view, id);
            if (layoutBetsCountCoins == null) {
                break missingId;
            }

            // BetsCountCoinsBinding.bind runs before the remaining ids are checked, so an
            // exception from it propagates before layout_coins_collect_anim and later views are
            // looked up.
            BetsCountCoinsBinding betsCountCoins = BetsCountCoinsBinding.bind(layoutBetsCountCoins);
            id = R.id.layout_coins_collect_anim;
            FrameLayout layoutCoinsCollectAnim = (FrameLayout) ViewFinder.findView(view, id);
            if (layoutCoinsCollectAnim == null) {
                break missingId;
            }

            id = R.id.matching_mic_seat_fragment;
            FrameLayout matchingJaldeVikFragment = (FrameLayout) ViewFinder.findView(view, id);
            if (matchingJaldeVikFragment == null) {
                break missingId;
            }

            id = R.id.send_gift_combo_view;
            SendGiftComboView sendGiftComboView = (SendGiftComboView) ViewFinder.findView(view, id);
            if (sendGiftComboView == null) {
                break missingId;
            }

            id = R.id.send_gift_notice_view;
            SendGiftNoticeLayout sendGiftNoticeView = (SendGiftNoticeLayout) ViewFinder.findView(view, id);
            if (sendGiftNoticeView == null) {
                break missingId;
            }

            id = R.id.v_top_bar;
            View vTopBar = ViewFinder.findView(view, id);
            if (vTopBar == null) {
                break missingId;
            }

            // The top bar is bound last; reaching here means every earlier lookup succeeded.
            TopBarBinding topBar = TopBarBinding.bind(vTopBar);
            // The root is cast unchecked, so a root of another type gives ClassCastException
            // rather than the missing-view error.
            return new RoomOverlayBinding2((ConstraintLayout) view, bottomOperateFragment, chatMessageFragment, ivBg, betsCountCoins, layoutCoinsCollectAnim, matchingJaldeVikFragment, sendGiftComboView, sendGiftNoticeView, topBar);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Accepts already-built nested bindings, so a direct caller must bind the bets-count and
     * top-bar includes itself before constructing.
     */
    public RoomOverlayBinding2(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView bottomOperateFragment, @NonNull FragmentContainerView chatMessageFragment, @NonNull AppCompatImageView ivBg, @NonNull BetsCountCoinsBinding betsCountCoins, @NonNull FrameLayout layoutCoinsCollectAnim, @NonNull FrameLayout matchingJaldeVikFragment, @NonNull SendGiftComboView sendGiftComboView, @NonNull SendGiftNoticeLayout sendGiftNoticeView, @NonNull TopBarBinding topBar) {
        this.rootView = rootView;
        this.bottomOperateFragment = bottomOperateFragment;
        this.chatMessageFragment = chatMessageFragment;
        this.ivBg = ivBg;
        this.betsCountCoins = betsCountCoins;
        this.layoutCoinsCollectAnim = layoutCoinsCollectAnim;
        this.matchingJaldeVikFragment = matchingJaldeVikFragment;
        this.sendGiftComboView = sendGiftComboView;
        this.sendGiftNoticeView = sendGiftNoticeView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }
}
