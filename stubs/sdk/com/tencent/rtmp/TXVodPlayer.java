// Stand-in for the LiteAV on-demand video player (Tencent LiteAV SDK; its native player cannot run on the JVM): keeps the
// settings it is given and decodes nothing; for a local MP4 whose movie header (moov/mvhd) gives its length, it runs the
// play clock as the player would and reports on the main thread: prepared (2013), begin (2004) and, unless it loops, the
// end (2006) once that length has played. Any other source plays silently and never ends.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.io.RandomAccessFile;

public class TXVodPlayer {
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_PLAY_END = 2006;
    private static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable end = this::onEnd;
    private String url;
    private boolean playing;
    private boolean loop;
    private boolean autoPlay = true;
    private int renderMode;
    private int volume = 100;
    private float rate = 1;
    /** Played milliseconds up to playStart; the length in milliseconds, 0 when unknown. */
    private long position;
    private long durationMs;
    private long playStart;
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
        stopPlay(false);
        this.url = url;
        position = 0;
        durationMs = movieLengthMs(url);
        if (durationMs > 0) event(PLAY_EVT_VOD_PLAY_PREPARED);
        if (autoPlay) play();
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        hold();
        return 0;
    }

    public void pause() {
        hold();
    }

    public void resume() {
        if (url != null && !playing) play();
    }

    /** Length in seconds; 0 while it is unknown. */
    public float getDuration() {
        return durationMs / 1000f;
    }

    public void seek(int seconds) {
        seek((float) seconds);
    }

    public void seek(float seconds) {
        boolean was = playing;
        hold();
        position = (long) (seconds * 1000);
        if (was) play();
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
        boolean was = playing;
        hold();
        this.rate = rate;
        if (was) play();
    }

    public void setAudioPlayoutVolume(int volume) {
        this.volume = volume;
    }

    private void play() {
        playing = true;
        playStart = SystemClock.uptimeMillis();
        if (durationMs <= 0) return;
        event(PLAY_EVT_PLAY_BEGIN);
        main.postDelayed(end, (long) (Math.max(0, durationMs - position) / (rate > 0 ? rate : 1)));
    }

    /** Stops the clock where it stands. */
    private void hold() {
        main.removeCallbacks(end);
        if (playing) position += (long) ((SystemClock.uptimeMillis() - playStart) * rate);
        playing = false;
    }

    private void onEnd() {
        playing = false;
        position = 0;
        if (loop) play();
        else event(PLAY_EVT_PLAY_END);
    }

    private void event(int event) {
        ITXVodPlayListener l = listener;
        main.post(() -> {
            if (l == listener && l != null) l.onPlayEvent(this, event, null);
        });
    }

    /** The length of the local MP4 file at path from its movie header (moov/mvhd), or 0. */
    private static long movieLengthMs(String path) {
        if (path == null) return 0;
        if (path.startsWith("file://")) path = path.substring(7);
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long end = file.length();
            long at = 0;
            while (at + 8 <= end) {
                file.seek(at);
                long size = file.readInt() & 0xffffffffL;
                int type = file.readInt();
                int header = 8;
                if (size == 1) {
                    size = file.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = end - at;
                }
                if (size < header) return 0;
                if (type == 0x6d6f6f76) { // moov: go into it
                    end = Math.min(end, at + size);
                    at += header;
                } else if (type == 0x6d766864) { // mvhd
                    int version = file.readInt() >>> 24;
                    file.skipBytes(version == 1 ? 16 : 8);
                    long timescale = file.readInt() & 0xffffffffL;
                    long duration = version == 1 ? file.readLong() : file.readInt() & 0xffffffffL;
                    return timescale > 0 ? duration * 1000 / timescale : 0;
                } else {
                    at += size;
                }
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
        return 0;
    }
}
