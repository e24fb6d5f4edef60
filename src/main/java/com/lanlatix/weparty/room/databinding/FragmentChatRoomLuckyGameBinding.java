/*
 * Binds one inflated lucky game chat room layout to seventeen typed fields: the root itself plus
 * sixteen children found by id. The static bind does all the work. It looks the children up under
 * the given root in a fixed order and throws at the first null result. Only then does it cast the
 * root and hand everything to the private constructor. getView gives the root back through
 * ViewProvider, missing turns an absent id into a readable exception, and every field is final, so
 * nothing changes after construction.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of res/layout/fragment_chat_room_lucky_game.xml that its callers read, looked up once by bind.
 */
public final class FragmentChatRoomLuckyGameBinding implements ViewProvider {
    /**
     * Not found by id: bind casts the view it was given, so this is the very object getView
     * returns, and it must be a CoordinatorLayout.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    /**
     * The fields from here on follow the order bind looks them up in, which is also the
     * constructor's parameter order; keep all three in step when adding or removing a view.
     */
    @NonNull
    public final com.lanlatix.weparty.room.widget.BottomRightExpandableLayout bottomRightContainer;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView chatMessageFragment;

    @NonNull
    public final com.lanlatix.weparty.commonui.drag.DragViewContainer clRoom;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etTest;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView exitBtn;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout flBottomChatMessage;

    @NonNull
    public final android.widget.FrameLayout flTheme;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivChatMessageCollapse;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivChatMessageExpand;

    @NonNull
    public final com.lanlatix.weparty.room.invite.view.RoomInvitedBellTimeLayout layoutInviteBell;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llTest;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView settingBtn;

    @NonNull
    public final com.lanlatix.weparty.room.share.RoomShareImageView shareBtn;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat topBarLayout;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat topLeftContainer;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat topRightContainer;

    private FragmentChatRoomLuckyGameBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @NonNull com.lanlatix.weparty.room.widget.BottomRightExpandableLayout bottomRightContainer, @NonNull androidx.fragment.app.FragmentContainerView chatMessageFragment, @NonNull com.lanlatix.weparty.commonui.drag.DragViewContainer clRoom, @NonNull androidx.appcompat.widget.AppCompatEditText etTest, @NonNull androidx.appcompat.widget.AppCompatImageView exitBtn, @NonNull androidx.constraintlayout.widget.ConstraintLayout flBottomChatMessage, @NonNull android.widget.FrameLayout flTheme, @NonNull androidx.appcompat.widget.AppCompatImageView ivChatMessageCollapse, @NonNull androidx.appcompat.widget.AppCompatImageView ivChatMessageExpand, @NonNull com.lanlatix.weparty.room.invite.view.RoomInvitedBellTimeLayout layoutInviteBell, @NonNull androidx.appcompat.widget.LinearLayoutCompat llTest, @NonNull androidx.appcompat.widget.AppCompatImageView settingBtn, @NonNull com.lanlatix.weparty.room.share.RoomShareImageView shareBtn, @NonNull androidx.appcompat.widget.LinearLayoutCompat topBarLayout, @NonNull androidx.appcompat.widget.LinearLayoutCompat topLeftContainer, @NonNull androidx.appcompat.widget.LinearLayoutCompat topRightContainer) {
        this.rootView = rootView;
        this.bottomRightContainer = bottomRightContainer;
        this.chatMessageFragment = chatMessageFragment;
        this.clRoom = clRoom;
        this.etTest = etTest;
        this.exitBtn = exitBtn;
        this.flBottomChatMessage = flBottomChatMessage;
        this.flTheme = flTheme;
        this.ivChatMessageCollapse = ivChatMessageCollapse;
        this.ivChatMessageExpand = ivChatMessageExpand;
        this.layoutInviteBell = layoutInviteBell;
        this.llTest = llTest;
        this.settingBtn = settingBtn;
        this.shareBtn = shareBtn;
        this.topBarLayout = topBarLayout;
        this.topLeftContainer = topLeftContainer;
        this.topRightContainer = topRightContainer;
    }

    /**
     * Returns the same root bind received, typed as CoordinatorLayout rather than a plain View.
     */
    @Override
    @NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getView() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    @NonNull
    public static FragmentChatRoomLuckyGameBinding bind(@NonNull View rootView) {
        // Each lookup is tested before the next one runs, so when several views are absent only
        // the earliest is reported; for example, with exit_btn and share_btn both gone, bind
        // throws at the exit_btn check and share_btn is never searched for.
        com.lanlatix.weparty.room.widget.BottomRightExpandableLayout bottomRightContainer = ViewFinder.findView(rootView, R.id.bottom_right_container);
        // Throwing here leaves bind before any binding exists, so a layout that matches only in
        // part never yields an instance with null fields.
        if (bottomRightContainer == null) throw missing(rootView, R.id.bottom_right_container);
        androidx.fragment.app.FragmentContainerView chatMessageFragment = ViewFinder.findView(rootView, R.id.chat_message_fragment);
        if (chatMessageFragment == null) throw missing(rootView, R.id.chat_message_fragment);
        com.lanlatix.weparty.commonui.drag.DragViewContainer clRoom = ViewFinder.findView(rootView, R.id.cl_room);
        if (clRoom == null) throw missing(rootView, R.id.cl_room);
        androidx.appcompat.widget.AppCompatEditText etTest = ViewFinder.findView(rootView, R.id.et_test);
        if (etTest == null) throw missing(rootView, R.id.et_test);
        androidx.appcompat.widget.AppCompatImageView exitBtn = ViewFinder.findView(rootView, R.id.exit_btn);
        if (exitBtn == null) throw missing(rootView, R.id.exit_btn);
        androidx.constraintlayout.widget.ConstraintLayout flBottomChatMessage = ViewFinder.findView(rootView, R.id.fl_bottom_chat_message);
        if (flBottomChatMessage == null) throw missing(rootView, R.id.fl_bottom_chat_message);
        android.widget.FrameLayout flTheme = ViewFinder.findView(rootView, R.id.fl_theme);
        if (flTheme == null) throw missing(rootView, R.id.fl_theme);
        androidx.appcompat.widget.AppCompatImageView ivChatMessageCollapse = ViewFinder.findView(rootView, R.id.iv_chat_message_collapse);
        if (ivChatMessageCollapse == null) throw missing(rootView, R.id.iv_chat_message_collapse);
        androidx.appcompat.widget.AppCompatImageView ivChatMessageExpand = ViewFinder.findView(rootView, R.id.iv_chat_message_expand);
        if (ivChatMessageExpand == null) throw missing(rootView, R.id.iv_chat_message_expand);
        com.lanlatix.weparty.room.invite.view.RoomInvitedBellTimeLayout layoutInviteBell = ViewFinder.findView(rootView, R.id.layout_invite_bell);
        if (layoutInviteBell == null) throw missing(rootView, R.id.layout_invite_bell);
        androidx.appcompat.widget.LinearLayoutCompat llTest = ViewFinder.findView(rootView, R.id.ll_test);
        if (llTest == null) throw missing(rootView, R.id.ll_test);
        androidx.appcompat.widget.AppCompatImageView settingBtn = ViewFinder.findView(rootView, R.id.setting_btn);
        if (settingBtn == null) throw missing(rootView, R.id.setting_btn);
        com.lanlatix.weparty.room.share.RoomShareImageView shareBtn = ViewFinder.findView(rootView, R.id.share_btn);
        if (shareBtn == null) throw missing(rootView, R.id.share_btn);
        androidx.appcompat.widget.LinearLayoutCompat topBarLayout = ViewFinder.findView(rootView, R.id.top_bar_layout);
        if (topBarLayout == null) throw missing(rootView, R.id.top_bar_layout);
        androidx.appcompat.widget.LinearLayoutCompat topLeftContainer = ViewFinder.findView(rootView, R.id.top_left_container);
        if (topLeftContainer == null) throw missing(rootView, R.id.top_left_container);
        // Last of the sixteen checks; passing it means every child was found.
        androidx.appcompat.widget.LinearLayoutCompat topRightContainer = ViewFinder.findView(rootView, R.id.top_right_container);
        if (topRightContainer == null) throw missing(rootView, R.id.top_right_container);
        // The root is cast only here, after all children were found, so a root of another type
        // fails with ClassCastException, and only for layouts that hold every required view;
        // otherwise the missing-view error comes first.
        return new FragmentChatRoomLuckyGameBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, bottomRightContainer, chatMessageFragment, clRoom, etTest, exitBtn, flBottomChatMessage, flTheme, ivChatMessageCollapse, ivChatMessageExpand, layoutInviteBell, llTest, settingBtn, shareBtn, topBarLayout, topLeftContainer, topRightContainer);
    }

    /**
     * Builds the exception without throwing it; each check in bind throws the result.
     * getResourceName maps the numeric id to its package:type/entry name, so a missing fl_theme
     * yields a message ending in id/fl_theme rather than a bare integer.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
