/*
 * Binds the message panel layout, whose only child that callers need is its close button. bind
 * checks that one view and then casts the root to FrameLayout.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of res/layout/fragment_room_message_panel.xml that its callers read, looked up once by bind.
 */
public final class FragmentRoomMessagePanelBinding implements ViewProvider {
    @NonNull
    public final android.widget.FrameLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    private FragmentRoomMessagePanelBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView ivClose) {
        this.rootView = rootView;
        this.ivClose = ivClose;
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
    public static FragmentRoomMessagePanelBinding bind(@NonNull View rootView) {
        // If iv_close is absent, the root is never cast, so a layout lacking it reports the
        // missing view even when its root type is also wrong.
        androidx.appcompat.widget.AppCompatImageView ivClose = ViewFinder.findView(rootView, R.id.iv_close);
        if (ivClose == null) throw missing(rootView, R.id.iv_close);
        return new FragmentRoomMessagePanelBinding((android.widget.FrameLayout) rootView, ivClose);
    }

    /**
     * Builds, but does not throw, the exception; bind throws it, and getResourceName turns the ID
     * into a readable name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
