// Stand-in for the LiteAV on-demand video player (Tencent LiteAV SDK; its native player cannot run on the JVM): keeps the settings it is given and plays nothing.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private String url;
    private boolean playing;
    private boolean loop;
    private boolean autoPlay = true;
    private int renderMode;
    private int volume = 100;
    private float rate = 1;
    private float position;
    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public int startVodPlay(String url) {
        this.url = url;
        position = 0;
        playing = autoPlay;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    /** Length in seconds; 0 here, where nothing is decoded. */
    public float getDuration() {
        return 0;
    }

    public void seek(int seconds) {
        position = seconds;
    }

    public void seek(float seconds) {
        position = seconds;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setAudioPlayoutVolume(int volume) {
        this.volume = volume;
    }
}
