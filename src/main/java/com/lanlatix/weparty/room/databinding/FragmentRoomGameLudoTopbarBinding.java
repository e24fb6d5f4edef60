/*
 * Gives callers typed access to the six child views of the Ludo game top bar and to its
 * FrameLayout root. bind looks each child up by ID in a fixed order and throws at the first one
 * that is absent. Only when all are found does it cast the root and pass everything to the private
 * constructor, which is the only way to build an instance. getView exposes the root to code
 * written against ViewProvider.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of res/layout/fragment_room_game_ludo_topbar.xml that its callers read, looked up once by bind.
 */
public final class FragmentRoomGameLudoTopbarBinding implements ViewProvider {
    /**
     * The view passed to bind, kept with its FrameLayout type; getView returns this same
     * reference.
     */
    @NonNull
    public final android.widget.FrameLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivChat;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMessage;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSetting;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTrophy;

    @NonNull
    public final com.lanlatix.frame.commonui.recycleview.AutoRollRecycleView rvGift;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMember;

    /**
     * Private, so bind is the only caller, and bind reaches it only after every child lookup has
     * returned non-null.
     */
    private FragmentRoomGameLudoTopbarBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView ivChat, @NonNull androidx.appcompat.widget.AppCompatImageView ivMessage, @NonNull androidx.appcompat.widget.AppCompatImageView ivSetting, @NonNull androidx.appcompat.widget.AppCompatImageView ivTrophy, @NonNull com.lanlatix.frame.commonui.recycleview.AutoRollRecycleView rvGift, @NonNull androidx.appcompat.widget.AppCompatTextView tvMember) {
        this.rootView = rootView;
        this.ivChat = ivChat;
        this.ivMessage = ivMessage;
        this.ivSetting = ivSetting;
        this.ivTrophy = ivTrophy;
        this.rvGift = rvGift;
        this.tvMember = tvMember;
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
    public static FragmentRoomGameLudoTopbarBinding bind(@NonNull View rootView) {
        // The lookups run in field order. When one fails, the views after it are never looked up,
        // so the message names only the first absent ID.
        androidx.appcompat.widget.AppCompatImageView ivChat = ViewFinder.findView(rootView, R.id.iv_chat);
        if (ivChat == null) throw missing(rootView, R.id.iv_chat);
        androidx.appcompat.widget.AppCompatImageView ivMessage = ViewFinder.findView(rootView, R.id.iv_message);
        if (ivMessage == null) throw missing(rootView, R.id.iv_message);
        androidx.appcompat.widget.AppCompatImageView ivSetting = ViewFinder.findView(rootView, R.id.iv_setting);
        if (ivSetting == null) throw missing(rootView, R.id.iv_setting);
        androidx.appcompat.widget.AppCompatImageView ivTrophy = ViewFinder.findView(rootView, R.id.iv_trophy);
        if (ivTrophy == null) throw missing(rootView, R.id.iv_trophy);
        com.lanlatix.frame.commonui.recycleview.AutoRollRecycleView rvGift = ViewFinder.findView(rootView, R.id.rv_gift);
        if (rvGift == null) throw missing(rootView, R.id.rv_gift);
        androidx.appcompat.widget.AppCompatTextView tvMember = ViewFinder.findView(rootView, R.id.tv_member);
        if (tvMember == null) throw missing(rootView, R.id.tv_member);
        // The root cast runs last. A root that is not a FrameLayout throws ClassCastException, but
        // only after all six children were found.
        return new FragmentRoomGameLudoTopbarBinding((android.widget.FrameLayout) rootView, ivChat, ivMessage, ivSetting, ivTrophy, rvGift, tvMember);
    }

    /**
     * Builds the exception without throwing it, so each caller writes throw missing(...) and the
     * branch visibly ends. getResourceName turns the integer ID into its full resource name for
     * the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
