/*
 * Gives the local music page direct fields for its layout's views, so no caller has to search the
 * view tree by id again. bind tries the six child ids in a fixed order and builds the binding only
 * when all of them are found. The first id that is missing ends the search and raises an exception
 * that names it. getView returns the same root that was passed to bind, for the ViewProvider
 * interface.
 */
package com.lanlatix.weparty.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.music.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of res/layout/fragment_local_music.xml that the local music page reads, looked up once by bind.
 */
public final class FragmentLocalMusicBinding implements ViewProvider {
    /**
     * The view passed to bind, cast to FrameLayout. getView returns this exact object.
     */
    @NonNull
    public final android.widget.FrameLayout rootView;

    @NonNull
    public final com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView emptyView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHelp;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView musicList;

    /**
     * Held as a plain View, so any view type with the scan_btn id satisfies bind.
     */
    @NonNull
    public final android.view.View scanButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView scanIcon;

    @NonNull
    public final com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton sysSoundSwitch;

    /**
     * Private, so bind is the only way in, and a binding never exists with a field left unset.
     */
    private FragmentLocalMusicBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView emptyView, @NonNull androidx.appcompat.widget.AppCompatImageView ivHelp, @NonNull androidx.recyclerview.widget.RecyclerView musicList, @NonNull android.view.View scanButton, @NonNull androidx.appcompat.widget.AppCompatImageView scanIcon, @NonNull com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton sysSoundSwitch) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ivHelp = ivHelp;
        this.musicList = musicList;
        this.scanButton = scanButton;
        this.scanIcon = scanIcon;
        this.sysSoundSwitch = sysSoundSwitch;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getView() {
        return rootView;
    }

    /** Looks each view up under rootView; a missing one is named in the exception. */
    @NonNull
    public static FragmentLocalMusicBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id that failed. For
        // example, if iv_help is absent, the lookups stop there and the message names iv_help.
        int id;
        // The end of this labeled block is reached only through a break, because its last
        // statement returns.
        missingId: {
            id = R.id.empty_view;
            com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView emptyView = ViewFinder.findView(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.iv_help;
            androidx.appcompat.widget.AppCompatImageView ivHelp = ViewFinder.findView(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }
            id = R.id.music_list;
            androidx.recyclerview.widget.RecyclerView musicList = ViewFinder.findView(rootView, id);
            if (musicList == null) {
                break missingId;
            }
            id = R.id.scan_btn;
            android.view.View scanButton = ViewFinder.findView(rootView, id);
            if (scanButton == null) {
                break missingId;
            }
            id = R.id.scan_icon;
            androidx.appcompat.widget.AppCompatImageView scanIcon = ViewFinder.findView(rootView, id);
            if (scanIcon == null) {
                break missingId;
            }
            id = R.id.switch_sys_sound;
            com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton sysSoundSwitch = ViewFinder.findView(rootView, id);
            if (sysSoundSwitch == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root is not a FrameLayout, even if every
            // child view was found.
            return new FragmentLocalMusicBinding((android.widget.FrameLayout) rootView, emptyView, ivHelp, musicList, scanButton, scanIcon, sysSoundSwitch);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
