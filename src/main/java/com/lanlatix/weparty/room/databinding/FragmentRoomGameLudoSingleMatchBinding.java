package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of res/layout/fragment_room_game_ludo_single_match.xml that its callers read, looked up once by bind.
 */
public final class FragmentRoomGameLudoSingleMatchBinding implements ViewProvider {
    @NonNull
    public final android.widget.FrameLayout rootView;

    @NonNull
    public final android.view.View layoutBetsCountCoins;

    @NonNull
    public final android.view.View layoutCoinsCollectAnim;

    @NonNull
    public final android.view.View sendGiftNoticeView;

    @NonNull
    public final android.view.View vTopBar;

    private FragmentRoomGameLudoSingleMatchBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.view.View layoutBetsCountCoins, @NonNull android.view.View layoutCoinsCollectAnim, @NonNull android.view.View sendGiftNoticeView, @NonNull android.view.View vTopBar) {
        this.rootView = rootView;
        this.layoutBetsCountCoins = layoutBetsCountCoins;
        this.layoutCoinsCollectAnim = layoutCoinsCollectAnim;
        this.sendGiftNoticeView = sendGiftNoticeView;
        this.vTopBar = vTopBar;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getView() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    @NonNull
    public static FragmentRoomGameLudoSingleMatchBinding bind(@NonNull View rootView) {
        android.view.View layoutBetsCountCoins = ViewFinder.findView(rootView, R.id.layout_bets_count_coins);
        if (layoutBetsCountCoins == null) throw missing(rootView, R.id.layout_bets_count_coins);
        android.view.View layoutCoinsCollectAnim = ViewFinder.findView(rootView, R.id.layout_coins_collect_anim);
        if (layoutCoinsCollectAnim == null) throw missing(rootView, R.id.layout_coins_collect_anim);
        android.view.View sendGiftNoticeView = ViewFinder.findView(rootView, R.id.send_gift_notice_view);
        if (sendGiftNoticeView == null) throw missing(rootView, R.id.send_gift_notice_view);
        android.view.View vTopBar = ViewFinder.findView(rootView, R.id.v_top_bar);
        if (vTopBar == null) throw missing(rootView, R.id.v_top_bar);
        return new FragmentRoomGameLudoSingleMatchBinding((android.widget.FrameLayout) rootView, layoutBetsCountCoins, layoutCoinsCollectAnim, sendGiftNoticeView, vTopBar);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
