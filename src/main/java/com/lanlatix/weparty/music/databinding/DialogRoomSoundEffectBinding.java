/*
 * Holds the sound-effect panel's four effect rows and its close icon, each looked up once by id
 * under the root, which is cast to FrameLayout. bind runs the lookups inside a labeled block. Each
 * failed lookup breaks out with id still set to that view's id, and the code after the block turns
 * it into the exception message. Only a run in which all five lookups succeed reaches the return.
 */
package com.lanlatix.weparty.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.music.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of res/layout/dialog_room_sound_effect.xml that the sound effect panel reads, looked up once by bind.
 */
public final class DialogRoomSoundEffectBinding implements ViewProvider {
    /**
     * The same object bind received, not looked up by id.
     */
    @NonNull
    public final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.LinearLayout applauseLayout;

    @NonNull
    public final android.widget.LinearLayout awkwardLayout;

    /**
     * Typed as plain View, so the layout may use any view class for the close icon.
     */
    @NonNull
    public final android.view.View closeIcon;

    @NonNull
    public final android.widget.LinearLayout laughterLayout;

    @NonNull
    public final android.widget.LinearLayout victoryLayout;

    /**
     * Private, so instances come only from bind with every argument already checked.
     */
    private DialogRoomSoundEffectBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout applauseLayout, @NonNull android.widget.LinearLayout awkwardLayout, @NonNull android.view.View closeIcon, @NonNull android.widget.LinearLayout laughterLayout, @NonNull android.widget.LinearLayout victoryLayout) {
        this.rootView = rootView;
        this.applauseLayout = applauseLayout;
        this.awkwardLayout = awkwardLayout;
        this.closeIcon = closeIcon;
        this.laughterLayout = laughterLayout;
        this.victoryLayout = victoryLayout;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getView() {
        return rootView;
    }

    /** Looks each view up under rootView; a missing one is named in the exception. */
    @NonNull
    public static DialogRoomSoundEffectBinding bind(@NonNull View rootView) {
        // Declared outside the block so its last value survives a break and reaches the message.
        int id;
        // A break leaves the block past the return and falls through to the throw.
        missingId: {
            id = R.id.ll_applause;
            android.widget.LinearLayout applauseLayout = ViewFinder.findView(rootView, id);
            if (applauseLayout == null) {
                break missingId;
            }
            id = R.id.ll_awkward;
            android.widget.LinearLayout awkwardLayout = ViewFinder.findView(rootView, id);
            if (awkwardLayout == null) {
                break missingId;
            }
            id = R.id.close_icon;
            android.view.View closeIcon = ViewFinder.findView(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }
            id = R.id.ll_laughter;
            android.widget.LinearLayout laughterLayout = ViewFinder.findView(rootView, id);
            if (laughterLayout == null) {
                break missingId;
            }
            id = R.id.ll_victory;
            android.widget.LinearLayout victoryLayout = ViewFinder.findView(rootView, id);
            if (victoryLayout == null) {
                break missingId;
            }
            // The root's cast is checked only here, after all five children are found.
            return new DialogRoomSoundEffectBinding((android.widget.FrameLayout) rootView, applauseLayout, awkwardLayout, closeIcon, laughterLayout, victoryLayout);
        }
        // Java keeps labels and variables apart, so this String can share the label's name without
        // a clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
