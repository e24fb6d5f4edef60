/*
 * Gives typed, final access to the eight required children of a ConstraintLayout-rooted layout.
 * Two of them are wrapped in nested bindings: GameCoinsBinding over v_matching_title and
 * RoomCardBinding over v_top_bar. bind checks IDs in alphabetical order inside a labeled block,
 * stops at the first null, and throws with that ID's resource name. The root is cast only once all
 * eight are found. getView and getRoot both return that same root.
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

public final class RoomOverlayBinding3 implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView bottomOperateFragment;

    @NonNull
    public final FragmentContainerView chatMessageFragment;

    @NonNull
    public final AppCompatImageView ivBg;

    /**
     * Bound from matching_mic_seat_fragment and typed FrameLayout, unlike the two
     * FragmentContainerView fields above it.
     */
    @NonNull
    public final FrameLayout matchingJaldeVikFragment;

    @NonNull
    public final SendGiftNoticeLayout sendGiftNoticeView;

    @NonNull
    public final FrameLayout vCoinsCollect;

    /**
     * Holds the nested GameCoinsBinding built over v_matching_title, not the view itself; vTopBar
     * likewise holds a RoomCardBinding.
     */
    @NonNull
    public final GameCoinsBinding vMatchingTitle;

    @NonNull
    public final RoomCardBinding vTopBar;

    /**
     * Positional and unchecked; the two FragmentContainerView and the two FrameLayout parameters
     * share types, so a swapped pair still compiles.
     */
    public RoomOverlayBinding3(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView bottomOperateFragment,
            @NonNull FragmentContainerView chatMessageFragment, @NonNull AppCompatImageView ivBg,
            @NonNull FrameLayout matchingJaldeVikFragment,
            @NonNull SendGiftNoticeLayout sendGiftNoticeView, @NonNull FrameLayout vCoinsCollect,
            @NonNull GameCoinsBinding vMatchingTitle, @NonNull RoomCardBinding vTopBar) {
        this.rootView = rootView;
        this.bottomOperateFragment = bottomOperateFragment;
        this.chatMessageFragment = chatMessageFragment;
        this.ivBg = ivBg;
        this.matchingJaldeVikFragment = matchingJaldeVikFragment;
        this.sendGiftNoticeView = sendGiftNoticeView;
        this.vCoinsCollect = vCoinsCollect;
        this.vMatchingTitle = vMatchingTitle;
        this.vTopBar = vTopBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /** The root under its own type: the pages lay their dynamic layers into it. */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomOverlayBinding3 bind(@NonNull View rootView) {
        // Reassigned before each lookup so a break leaves it naming the missing view.
        int id;
        missingId: {
            id = R.id.bottom_operate_fragment;
            FragmentContainerView bottomOperateFragment = ViewFinder.findView(rootView, id);
            if (bottomOperateFragment == null) {
                break missingId;
            }

            id = R.id.chat_message_fragment;
            FragmentContainerView chatMessageFragment = ViewFinder.findView(rootView, id);
            if (chatMessageFragment == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.matching_mic_seat_fragment;
            FrameLayout matchingJaldeVikFragment = ViewFinder.findView(rootView, id);
            if (matchingJaldeVikFragment == null) {
                break missingId;
            }

            id = R.id.send_gift_notice_view;
            SendGiftNoticeLayout sendGiftNoticeView = ViewFinder.findView(rootView, id);
            if (sendGiftNoticeView == null) {
                break missingId;
            }

            id = R.id.v_coins_collect;
            FrameLayout vCoinsCollect = ViewFinder.findView(rootView, id);
            if (vCoinsCollect == null) {
                break missingId;
            }

            id = R.id.v_matching_title;
            View vMatchingTitle = ViewFinder.findView(rootView, id);
            if (vMatchingTitle == null) {
                break missingId;
            }
            // Built as soon as its root is found, before v_top_bar is checked; if v_top_bar is
            // then missing, this binding is discarded and the exception names v_top_bar.
            GameCoinsBinding binding_vMatchingTitle = GameCoinsBinding.bind(vMatchingTitle);

            id = R.id.v_top_bar;
            View vTopBar = ViewFinder.findView(rootView, id);
            if (vTopBar == null) {
                break missingId;
            }
            RoomCardBinding binding_vTopBar = RoomCardBinding.bind(vTopBar);

            // A root that is not a ConstraintLayout fails here with ClassCastException rather than
            // the missing-view message.
            return new RoomOverlayBinding3((ConstraintLayout) rootView, bottomOperateFragment,
                    chatMessageFragment, ivBg, matchingJaldeVikFragment, sendGiftNoticeView,
                    vCoinsCollect, binding_vMatchingTitle, binding_vTopBar);
        }
        // With iv_bg missing, id still holds R.id.iv_bg at the break, so the message ends in
        // id/iv_bg; any later missing IDs go unreported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
