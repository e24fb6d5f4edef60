/*
 * Holds typed references to the root and the five child views of the member card's follow, chat
 * and ban row. bind looks each child up by id through ViewFinder in a fixed order and stops at the
 * first one it cannot find. It then casts the given root to ConstraintLayout and passes everything
 * to the private constructor, so a binding only exists once every view has been found. getView
 * hands the root back through the ViewProvider contract.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The follow / chat / ban row of the room member card (the follow_ban_gift_cl group of
 * res/layout/fragment_room_member_info.xml), looked up once by bind.
 */
public final class RoomMemberFollowBanGiftBinding implements ViewProvider {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final com.lanlatix.weparty.commonui.widget.CommonButton banBtn;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView chatBtn;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView chatTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView followBtn;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView followTv;

    /**
     * Private, so the only way to get an instance is bind, which checks every reference first.
     */
    private RoomMemberFollowBanGiftBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout root, @NonNull com.lanlatix.weparty.commonui.widget.CommonButton banBtn, @NonNull androidx.appcompat.widget.AppCompatTextView chatBtn, @NonNull androidx.appcompat.widget.AppCompatTextView chatTv, @NonNull androidx.appcompat.widget.AppCompatTextView followBtn, @NonNull androidx.appcompat.widget.AppCompatTextView followTv) {
        this.root = root;
        this.banBtn = banBtn;
        this.chatBtn = chatBtn;
        this.chatTv = chatTv;
        this.followBtn = followBtn;
        this.followTv = followTv;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getView() {
        // Returns the view passed to bind, not a child of it.
        return this.root;
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    @NonNull
    public static RoomMemberFollowBanGiftBinding bind(@NonNull View rootView) {
        // The checks run in field order, so a layout missing both ban_btn and chat_btn is reported
        // as missing ban_btn.
        com.lanlatix.weparty.commonui.widget.CommonButton banBtn = ViewFinder.findView(rootView, R.id.ban_btn);
        if (banBtn == null) throw missing(rootView, R.id.ban_btn);
        androidx.appcompat.widget.AppCompatTextView chatBtn = ViewFinder.findView(rootView, R.id.chat_btn);
        if (chatBtn == null) throw missing(rootView, R.id.chat_btn);
        androidx.appcompat.widget.AppCompatTextView chatTv = ViewFinder.findView(rootView, R.id.chat_tv);
        if (chatTv == null) throw missing(rootView, R.id.chat_tv);
        androidx.appcompat.widget.AppCompatTextView followBtn = ViewFinder.findView(rootView, R.id.follow_btn);
        if (followBtn == null) throw missing(rootView, R.id.follow_btn);
        androidx.appcompat.widget.AppCompatTextView followTv = ViewFinder.findView(rootView, R.id.follow_tv);
        if (followTv == null) throw missing(rootView, R.id.follow_tv);
        // The root is cast rather than searched for; a root of any other view class fails here
        // with ClassCastException after all the child checks have passed.
        return new RoomMemberFollowBanGiftBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, banBtn, chatBtn, chatTv, followBtn, followTv);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the full package:type/entry name of the id, so the message names
        // the layout id that was not found.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
