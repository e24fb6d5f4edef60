/*
 * Holds the wedding red packet result dialog's avatars, names, reward lists, images and texts, all
 * as final fields set once. bind looks up each of the fourteen ids in a fixed order and throws at
 * the first one whose lookup gives null. It uses missing to build a NullPointerException that
 * names that id's resource. Otherwise it wraps the root, cast to FrameLayout, with every view it
 * found, and getView returns that root.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of res/layout/dialog_wedding_red_packet_result.xml that its callers read, looked up once by bind.
 */
public final class DialogWeddingRedPacketResultBinding implements ViewProvider {
    /**
     * This is the layout's top view itself, which bind takes as given rather than finding by id;
     * it is what getView returns.
     */
    @NonNull
    public final android.widget.FrameLayout rootView;

    /**
     * The numbered avatar fields line up with the numbered name fields: ivAvatarTop1 with
     * tvNameTop1, and so on.
     */
    @NonNull
    public final com.lanlatix.weparty.commonui.imageview.AvatarView ivAvatarTop1;

    @NonNull
    public final com.lanlatix.weparty.commonui.imageview.AvatarView ivAvatarTop2;

    @NonNull
    public final com.lanlatix.weparty.commonui.imageview.AvatarView ivAvatarTop3;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHeart;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHeartBroken;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRewards;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvUserRewards;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNameTop1;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNameTop2;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNameTop3;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNoUserTips;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTips;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * The constructor stores the views as given and checks nothing. bind has already checked each
     * one before calling it, so the fields hold no nulls.
     */
    private DialogWeddingRedPacketResultBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.lanlatix.weparty.commonui.imageview.AvatarView ivAvatarTop1, @NonNull com.lanlatix.weparty.commonui.imageview.AvatarView ivAvatarTop2, @NonNull com.lanlatix.weparty.commonui.imageview.AvatarView ivAvatarTop3, @NonNull androidx.appcompat.widget.AppCompatImageView ivClose, @NonNull androidx.appcompat.widget.AppCompatImageView ivHeart, @NonNull androidx.appcompat.widget.AppCompatImageView ivHeartBroken, @NonNull androidx.recyclerview.widget.RecyclerView rvRewards, @NonNull androidx.recyclerview.widget.RecyclerView rvUserRewards, @NonNull androidx.appcompat.widget.AppCompatTextView tvNameTop1, @NonNull androidx.appcompat.widget.AppCompatTextView tvNameTop2, @NonNull androidx.appcompat.widget.AppCompatTextView tvNameTop3, @NonNull androidx.appcompat.widget.AppCompatTextView tvNoUserTips, @NonNull androidx.appcompat.widget.AppCompatTextView tvTips, @NonNull androidx.appcompat.widget.AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivAvatarTop1 = ivAvatarTop1;
        this.ivAvatarTop2 = ivAvatarTop2;
        this.ivAvatarTop3 = ivAvatarTop3;
        this.ivClose = ivClose;
        this.ivHeart = ivHeart;
        this.ivHeartBroken = ivHeartBroken;
        this.rvRewards = rvRewards;
        this.rvUserRewards = rvUserRewards;
        this.tvNameTop1 = tvNameTop1;
        this.tvNameTop2 = tvNameTop2;
        this.tvNameTop3 = tvNameTop3;
        this.tvNoUserTips = tvNoUserTips;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same FrameLayout passed to the constructor, which is the ViewProvider entry
     * point for callers that need the dialog's content view.
     */
    @Override
    @NonNull
    public android.widget.FrameLayout getView() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    @NonNull
    public static DialogWeddingRedPacketResultBinding bind(@NonNull View rootView) {
        // Each check comes right after its lookup and throws at once, so once one view is missing,
        // the views after it are not looked up. For example, with iv_close and tv_title both
        // absent, the message names iv_close.
        com.lanlatix.weparty.commonui.imageview.AvatarView ivAvatarTop1 = ViewFinder.findView(rootView, R.id.iv_avatar_top1);
        // Unlike a labelled block, each failure throws with its own id, so the id passed to
        // findView and the id passed to missing must match in every pair. If they differ, the
        // message names a different view from the one that was missing.
        if (ivAvatarTop1 == null) throw missing(rootView, R.id.iv_avatar_top1);
        com.lanlatix.weparty.commonui.imageview.AvatarView ivAvatarTop2 = ViewFinder.findView(rootView, R.id.iv_avatar_top2);
        if (ivAvatarTop2 == null) throw missing(rootView, R.id.iv_avatar_top2);
        com.lanlatix.weparty.commonui.imageview.AvatarView ivAvatarTop3 = ViewFinder.findView(rootView, R.id.iv_avatar_top3);
        if (ivAvatarTop3 == null) throw missing(rootView, R.id.iv_avatar_top3);
        androidx.appcompat.widget.AppCompatImageView ivClose = ViewFinder.findView(rootView, R.id.iv_close);
        if (ivClose == null) throw missing(rootView, R.id.iv_close);
        androidx.appcompat.widget.AppCompatImageView ivHeart = ViewFinder.findView(rootView, R.id.iv_heart);
        if (ivHeart == null) throw missing(rootView, R.id.iv_heart);
        androidx.appcompat.widget.AppCompatImageView ivHeartBroken = ViewFinder.findView(rootView, R.id.iv_heart_broken);
        if (ivHeartBroken == null) throw missing(rootView, R.id.iv_heart_broken);
        androidx.recyclerview.widget.RecyclerView rvRewards = ViewFinder.findView(rootView, R.id.rv_rewards);
        if (rvRewards == null) throw missing(rootView, R.id.rv_rewards);
        androidx.recyclerview.widget.RecyclerView rvUserRewards = ViewFinder.findView(rootView, R.id.rv_user_rewards);
        if (rvUserRewards == null) throw missing(rootView, R.id.rv_user_rewards);
        androidx.appcompat.widget.AppCompatTextView tvNameTop1 = ViewFinder.findView(rootView, R.id.tv_name_top1);
        if (tvNameTop1 == null) throw missing(rootView, R.id.tv_name_top1);
        androidx.appcompat.widget.AppCompatTextView tvNameTop2 = ViewFinder.findView(rootView, R.id.tv_name_top2);
        if (tvNameTop2 == null) throw missing(rootView, R.id.tv_name_top2);
        androidx.appcompat.widget.AppCompatTextView tvNameTop3 = ViewFinder.findView(rootView, R.id.tv_name_top3);
        if (tvNameTop3 == null) throw missing(rootView, R.id.tv_name_top3);
        androidx.appcompat.widget.AppCompatTextView tvNoUserTips = ViewFinder.findView(rootView, R.id.tv_no_user_tips);
        if (tvNoUserTips == null) throw missing(rootView, R.id.tv_no_user_tips);
        androidx.appcompat.widget.AppCompatTextView tvTips = ViewFinder.findView(rootView, R.id.tv_tips);
        if (tvTips == null) throw missing(rootView, R.id.tv_tips);
        androidx.appcompat.widget.AppCompatTextView tvTitle = ViewFinder.findView(rootView, R.id.tv_title);
        if (tvTitle == null) throw missing(rootView, R.id.tv_title);
        // The cast assumes the layout's top view is a FrameLayout. Any other root fails here with
        // ClassCastException instead of the NullPointerException used for missing children.
        return new DialogWeddingRedPacketResultBinding((android.widget.FrameLayout) rootView, ivAvatarTop1, ivAvatarTop2, ivAvatarTop3, ivClose, ivHeart, ivHeartBroken, rvRewards, rvUserRewards, tvNameTop1, tvNameTop2, tvNameTop3, tvNoUserTips, tvTips, tvTitle);
    }

    /**
     * Returns the exception rather than throwing it, so each call site reads throw missing(...),
     * which lets the compiler see that control ends there after each null check.
     */
    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the full package:type/entry name of id, so the message identifies
        // which layout entry is absent.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
