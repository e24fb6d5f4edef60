/*
 * Binds one inflated ralsatra chat room layout: the root plus two fragment containers found by id,
 * under fl_game_top and fl_room_chat_message. bind checks both lookups in that order, throws at
 * the first null, then casts the root and builds the immutable binding through the private
 * constructor.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of res/layout/fragment_chat_room_ralsatra.xml that its callers read, looked up once by bind.
 */
public final class FragmentChatRoomRalsatraBinding implements ViewProvider {
    /**
     * Taken from bind's argument by cast, not by id, so it must be a ConstraintLayout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView flGameTop;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView flRoomChatMessage;

    private FragmentChatRoomRalsatraBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.fragment.app.FragmentContainerView flGameTop, @NonNull androidx.fragment.app.FragmentContainerView flRoomChatMessage) {
        this.rootView = rootView;
        this.flGameTop = flGameTop;
        this.flRoomChatMessage = flRoomChatMessage;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getView() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    @NonNull
    public static FragmentChatRoomRalsatraBinding bind(@NonNull View rootView) {
        androidx.fragment.app.FragmentContainerView flGameTop = ViewFinder.findView(rootView, R.id.fl_game_top);
        if (flGameTop == null) throw missing(rootView, R.id.fl_game_top);
        androidx.fragment.app.FragmentContainerView flRoomChatMessage = ViewFinder.findView(rootView, R.id.fl_room_chat_message);
        if (flRoomChatMessage == null) throw missing(rootView, R.id.fl_room_chat_message);
        // Cast only after both containers were found, so a root of another type throws
        // ClassCastException only once the missing-view checks have passed.
        return new FragmentChatRoomRalsatraBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, flGameTop, flRoomChatMessage);
    }

    /**
     * Returns, rather than throws, the exception; its message carries the id's resource name, for
     * example ending in id/fl_game_top.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
