/*
 * Holds the moment square's six child views plus its root, found once by bind so the fragment can
 * reach them as fields. bind looks up each child by id in a fixed order, one nested null check per
 * view. The first view not found ends the search and is named in a NullPointerException. The root
 * itself is not looked up; it is the view passed in, cast to ConstraintLayout.
 */
package com.lanlatix.weparty.moment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.moment.R;
import com.lanlatix.weparty.moment.effect.StaticGiftEffectLayout;
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout;
import com.lanlatix.weparty.module.gift.view.SendGiftComboView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding for fragment_moment_square: the moments list in its refresh layout, over the gift effect layers. */
public final class FragmentMomentSquareBinding implements ViewProvider {
    /**
     * Returned by both getView and getRoot; a root of another class fails on the cast inside bind.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final EffectView giftEffectView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvMoment;
    @NonNull
    public final SendGiftComboView sendGiftComboView;
    @NonNull
    public final SendGiftNoticeLayout sendGiftNoticeView;
    @NonNull
    public final StaticGiftEffectLayout staticGiftEffectView;

    /**
     * Private, so every instance comes from bind, which has checked each child non-null first.
     */
    private FragmentMomentSquareBinding(@NonNull ConstraintLayout rootView, @NonNull EffectView giftEffectView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMoment, @NonNull SendGiftComboView sendGiftComboView, @NonNull SendGiftNoticeLayout sendGiftNoticeView, @NonNull StaticGiftEffectLayout staticGiftEffectView) {
        this.rootView = rootView;
        this.giftEffectView = giftEffectView;
        this.refreshLayout = refreshLayout;
        this.rvMoment = rvMoment;
        this.sendGiftComboView = sendGiftComboView;
        this.sendGiftNoticeView = sendGiftNoticeView;
        this.staticGiftEffectView = staticGiftEffectView;
    }

    /**
     * Answers ViewProvider with the same root that getRoot returns.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Returns the same root as getView; both exist so either accessor reaches it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMomentSquareBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when one fails it still holds that view's id for
        // the message.
        int id = R.id.gift_effect_view;
        EffectView giftEffectView = (EffectView) ViewFinder.findView(view, id);
        if (giftEffectView != null) {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(view, id);
            if (refreshLayout != null) {
                id = R.id.rv_moment;
                RecyclerView rvMoment = (RecyclerView) ViewFinder.findView(view, id);
                if (rvMoment != null) {
                    id = R.id.send_gift_combo_view;
                    SendGiftComboView sendGiftComboView = (SendGiftComboView) ViewFinder.findView(view, id);
                    if (sendGiftComboView != null) {
                        id = R.id.send_gift_notice_view;
                        SendGiftNoticeLayout sendGiftNoticeView = (SendGiftNoticeLayout) ViewFinder.findView(view, id);
                        if (sendGiftNoticeView != null) {
                            id = R.id.static_gift_effect_view;
                            StaticGiftEffectLayout staticGiftEffectView = (StaticGiftEffectLayout) ViewFinder.findView(view, id);
                            if (staticGiftEffectView != null) {
                                // Reached only when all six lookups found their view; the root's
                                // cast happens last.
                                return new FragmentMomentSquareBinding((ConstraintLayout) view, giftEffectView, refreshLayout, rvMoment, sendGiftComboView, sendGiftNoticeView, staticGiftEffectView);
                            }
                        }
                    }
                }
            }
        }
        // For example, with rv_moment missing, id still holds R.id.rv_moment and the message ends
        // with its full resource name, in the form package:id/rv_moment.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
