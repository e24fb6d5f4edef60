// Stand-in for the Tencent TCEffect player, which no registry serves; keeps settings and plays nothing.
// Without the player's licence (TCMediaXBase always refuses it here) each play ends in an error.
package com.tencent.tcmediax.tceffectplayer.api;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;

public class TCEffectAnimView extends FrameLayout {
    /** The error code a play gets when the player holds no licence. */
    private static final int ERROR_NO_LICENCE = -1;

    public interface IAnimPlayListener {
        void onPlayStart();

        void onPlayEvent(int event, Bundle playState);

        void onPlayEnd();

        void onPlayError(int error);
    }

    private IAnimPlayListener playListener;
    private IFetchResource fetchResource;
    private TCEffectConfig config;
    private TCEffectPlayerConstant.ScaleType scaleType;
    private int loopCount = 1;
    private boolean mute;
    private String path;
    private float progress;

    public TCEffectAnimView(Context context) {
        super(context);
    }

    public void setPlayListener(IAnimPlayListener listener) {
        playListener = listener;
    }

    public void setFetchResource(IFetchResource fetchResource) {
        this.fetchResource = fetchResource;
    }

    public void setConfig(TCEffectConfig config) {
        this.config = config;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setScaleType(TCEffectPlayerConstant.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void startPlay(String path) {
        this.path = path;
        progress = 0;
        if (playListener != null) {
            playListener.onPlayError(ERROR_NO_LICENCE);
        }
    }

    public void stopPlay(boolean clearLastFrame) {
        path = null;
    }

    public void pause() {
    }

    public void seekProgress(float progress) {
        this.progress = progress;
    }

    /** Nothing is ever decoded here, so the view never plays. */
    public boolean isPlaying() {
        return false;
    }
}
