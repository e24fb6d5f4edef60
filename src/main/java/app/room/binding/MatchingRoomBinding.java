/*
 * Binds the matching-room screen: a ConstraintLayout root with two fragment containers, a
 * background image, two FrameLayouts, a gift notice layout and two included sub-layouts. bind
 * looks up the six direct children first. It then finds each include's root view and wraps it with
 * that layout's own binding class, so the result gives typed access to nested views as well. Any
 * null lookup leaves the labeled block and ends in a NullPointerException naming that id;
 * otherwise the constructor stores everything and getView returns the root.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MatchingRoomBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView bottomOperateFragment;

    @NonNull
    public final FragmentContainerView chatMessageFragment;

    @NonNull
    public final AppCompatImageView ivBg;

    /**
     * Bound to the view with id matching_mic_seat_fragment; the field name does not follow the id.
     */
    @NonNull
    public final FrameLayout matchingJaldeVikFragment;

    @NonNull
    public final SendGiftNoticeLayout sendGiftNoticeView;

    /**
     * Held as a nested binding rather than a raw View, built from the view with id
     * v_matching_title.
     */
    @NonNull
    public final MatchingTitleBinding matchingTitle;

    @NonNull
    public final TopBarBinding topBar;

    @NonNull
    public final FrameLayout vCoinsCollect;

    @NonNull
    public static MatchingRoomBinding bind(@NonNull View view) {
        // Ids are checked in the order written, so the first absent one is the one reported; for
        // example, if both iv_bg and v_top_bar are absent, the message names iv_bg.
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

            id = R.id.matching_mic_seat_fragment;
            FrameLayout matchingJaldeVikFragment = (FrameLayout) ViewFinder.findView(view, id);
            if (matchingJaldeVikFragment == null) {
                break missingId;
            }

            id = R.id.send_gift_notice_view;
            SendGiftNoticeLayout sendGiftNoticeView = (SendGiftNoticeLayout) ViewFinder.findView(view, id);
            if (sendGiftNoticeView == null) {
                break missingId;
            }

            id = R.id.v_coins_collect;
            FrameLayout vCoinsCollect = (FrameLayout) ViewFinder.findView(view, id);
            if (vCoinsCollect == null) {
                break missingId;
            }

            id = R.id.v_matching_title;
            View vMatchingTitle = ViewFinder.findView(view, id);
            if (vMatchingTitle == null) {
                break missingId;
            }

            // MatchingTitleBinding.bind runs before v_top_bar is looked up, so any exception it
            // throws for the included layout escapes here and v_top_bar is never checked.
            MatchingTitleBinding matchingTitle = MatchingTitleBinding.bind(vMatchingTitle);
            id = R.id.v_top_bar;
            View vTopBar = ViewFinder.findView(view, id);
            if (vTopBar == null) {
                break missingId;
            }

            TopBarBinding topBar = TopBarBinding.bind(vTopBar);
            return new MatchingRoomBinding((ConstraintLayout) view, bottomOperateFragment, chatMessageFragment, ivBg, matchingJaldeVikFragment, sendGiftNoticeView, vCoinsCollect, matchingTitle, topBar);
        }
        // getResourceName turns the numeric id back into its full resource name for the message;
        // it throws Resources.NotFoundException instead if the id has no resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public MatchingRoomBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView bottomOperateFragment, @NonNull FragmentContainerView chatMessageFragment, @NonNull AppCompatImageView ivBg, @NonNull FrameLayout matchingJaldeVikFragment, @NonNull SendGiftNoticeLayout sendGiftNoticeView, @NonNull FrameLayout vCoinsCollect, @NonNull MatchingTitleBinding matchingTitle, @NonNull TopBarBinding topBar) {
        this.rootView = rootView;
        this.bottomOperateFragment = bottomOperateFragment;
        this.chatMessageFragment = chatMessageFragment;
        this.ivBg = ivBg;
        this.matchingJaldeVikFragment = matchingJaldeVikFragment;
        this.sendGiftNoticeView = sendGiftNoticeView;
        this.vCoinsCollect = vCoinsCollect;
        this.matchingTitle = matchingTitle;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }
}
