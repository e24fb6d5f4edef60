/*
 * Binds the single-match ludo room layout: a ConstraintLayout root, two plain views found by id,
 * and two sub-layouts that are looked up and then bound in turn by their own binding classes. bind
 * works through the ids in a fixed order and throws at the first null. For each nested group it
 * first checks the container view, then hands it to GameRankCoinBinding.bind or
 * RoomCardBinding.bind. getView and getRoot both return the same root.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of res/layout/fragment_room_game_ludo_single_match.xml that its callers read, looked up once by bind; the groups
 * its callers hand to their components are bound as those components' bindings.
 */
public final class FragmentRoomGameLudoSingleMatchBinding implements ViewProvider {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Not a view but a nested binding, built from the view under layout_bets_count_coins.
     */
    @NonNull
    public final app.room.binding.GameRankCoinBinding layoutBetsCountCoins;

    @NonNull
    public final android.widget.FrameLayout layoutCoinsCollectAnim;

    @NonNull
    public final com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout sendGiftNoticeView;

    @NonNull
    public final app.room.binding.RoomCardBinding vTopBar;

    private FragmentRoomGameLudoSingleMatchBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull app.room.binding.GameRankCoinBinding layoutBetsCountCoins, @NonNull android.widget.FrameLayout layoutCoinsCollectAnim, @NonNull com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout sendGiftNoticeView, @NonNull app.room.binding.RoomCardBinding vTopBar) {
        this.rootView = rootView;
        this.layoutBetsCountCoins = layoutBetsCountCoins;
        this.layoutCoinsCollectAnim = layoutCoinsCollectAnim;
        this.sendGiftNoticeView = sendGiftNoticeView;
        this.vTopBar = vTopBar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getView() {
        return this.rootView;
    }

    /**
     * Returns the same field as getView, so both accessors always agree.
     */
    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    @NonNull
    public static FragmentRoomGameLudoSingleMatchBinding bind(@NonNull View rootView) {
        // The container is checked here before the nested bind sees it, so an absent
        // layout_bets_count_coins is reported by this class with its own id.
        View layoutBetsCountCoinsView = ViewFinder.findView(rootView, R.id.layout_bets_count_coins);
        if (layoutBetsCountCoinsView == null) throw missing(rootView, R.id.layout_bets_count_coins);
        // If the nested bind throws, the exception leaves this method too, and the later views are
        // never looked up.
        app.room.binding.GameRankCoinBinding layoutBetsCountCoins = app.room.binding.GameRankCoinBinding.bind(layoutBetsCountCoinsView);
        android.widget.FrameLayout layoutCoinsCollectAnim = ViewFinder.findView(rootView, R.id.layout_coins_collect_anim);
        if (layoutCoinsCollectAnim == null) throw missing(rootView, R.id.layout_coins_collect_anim);
        com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout sendGiftNoticeView = ViewFinder.findView(rootView, R.id.send_gift_notice_view);
        if (sendGiftNoticeView == null) throw missing(rootView, R.id.send_gift_notice_view);
        View vTopBarView = ViewFinder.findView(rootView, R.id.v_top_bar);
        if (vTopBarView == null) throw missing(rootView, R.id.v_top_bar);
        // Nested binding for the top bar, built last among the children; its own checks run only
        // after every earlier lookup passed.
        app.room.binding.RoomCardBinding vTopBar = app.room.binding.RoomCardBinding.bind(vTopBarView);
        // The root cast happens only after all children, nested ones included, were bound.
        return new FragmentRoomGameLudoSingleMatchBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, layoutBetsCountCoins, layoutCoinsCollectAnim, sendGiftNoticeView, vTopBar);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
