// Stand-in for the TRTC SDK's TXAudioEffectManager (the served LiteAV jar loads native code at start,
// which the JVM host can't): keeps each music track's play state and clock and reports start and
// completion to its observer on the main thread; no sound is played.
package com.tencent.liteav.audio;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TXAudioEffectManager {

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        /**
         * This stub never calls onPlayProgress; the TRTC SDK calls it again and again while a
         * track plays.
         */
        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public static class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        /**
         * publish is only stored here, while the SDK uses it to send the music to remote users as
         * well.
         */
        public boolean publish;
        public boolean isShortFile;
        /**
         * startTimeMS and endTimeMS are ignored: the clock here always runs the whole file from 0,
         * whereas the SDK plays only the range they give.
         */
        public long startTimeMS;
        public long endTimeMS;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    private static final class Track {
        AudioMusicParam param;
        long duration;
        long position;
        long startedAt;
        boolean paused;
        int loopsLeft;
        float speedRate = 1f;
        Runnable end;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private final Map<Integer, Track> tracks = new HashMap<>();
    private final Map<Integer, int[]> volumes = new HashMap<>();

    public synchronized void setMusicObserver(int id, TXMusicPlayObserver observer) {
        if (observer == null) {
            observers.remove(id);
        } else {
            observers.put(id, observer);
        }
    }

    public synchronized boolean startPlayMusic(AudioMusicParam param) {
        stopPlayMusic(param.id);
        final int id = param.id;
        if (param.path == null || !new File(param.path).exists()) {
            notifyObserver(id, true, -4001);
            return false;
        }
        Track track = new Track();
        track.param = param;
        track.duration = readDuration(param.path);
        track.loopsLeft = param.loopCount;
        tracks.put(id, track);
        startClock(id, track);
        notifyObserver(id, true, 0);
        return true;
    }

    public synchronized void stopPlayMusic(int id) {
        Track track = tracks.remove(id);
        if (track != null && track.end != null) {
            main.removeCallbacks(track.end);
        }
    }

    public synchronized void pausePlayMusic(int id) {
        Track track = tracks.get(id);
        if (track == null || track.paused) {
            return;
        }
        track.position = currentPos(track);
        track.paused = true;
        main.removeCallbacks(track.end);
    }

    public synchronized void resumePlayMusic(int id) {
        Track track = tracks.get(id);
        if (track == null || !track.paused) {
            return;
        }
        startClock(id, track);
    }

    public synchronized long getMusicCurrentPosInMS(int id) {
        Track track = tracks.get(id);
        return track == null ? -1 : currentPos(track);
    }

    public synchronized long getMusicDurationInMS(String path) {
        for (Track track : tracks.values()) {
            if (track.param.path.equals(path)) {
                return track.duration;
            }
        }
        return path == null || path.isEmpty() ? -1 : readDuration(path);
    }

    public synchronized void seekMusicToPosInMS(int id, int pts) {
        Track track = tracks.get(id);
        if (track == null) {
            return;
        }
        track.position = Math.max(0, pts);
        if (!track.paused) {
            startClock(id, track);
        }
    }

    /** Local playout volume (slot 0) and published volume (slot 1) of each music id. */
    public synchronized void setMusicPlayoutVolume(int id, int volume) {
        volumeSlot(id)[0] = volume;
    }

    public synchronized void setMusicPublishVolume(int id, int volume) {
        volumeSlot(id)[1] = volume;
    }

    public synchronized void setAllMusicVolume(int volume) {
        for (int[] v : volumes.values()) {
            v[0] = volume;
            v[1] = volume;
        }
    }

    public synchronized void setMusicSpeedRate(int id, float speedRate) {
        Track track = tracks.get(id);
        if (track != null && speedRate > 0) {
            track.position = currentPos(track);
            track.speedRate = speedRate;
            if (!track.paused) {
                startClock(id, track);
            }
        }
    }

    private int[] volumeSlot(int id) {
        int[] v = volumes.get(id);
        if (v == null) {
            v = new int[]{100, 100};
            volumes.put(id, v);
        }
        return v;
    }

    private long currentPos(Track track) {
        if (track.paused) {
            return track.position;
        }
        long pos = track.position + (long) ((SystemClock.elapsedRealtime() - track.startedAt) * track.speedRate);
        return track.duration > 0 ? Math.min(pos, track.duration) : pos;
    }

    private void startClock(final int id, final Track track) {
        track.paused = false;
        track.startedAt = SystemClock.elapsedRealtime();
        if (track.end != null) {
            main.removeCallbacks(track.end);
        }
        if (track.duration <= 0) {
            return;
        }
        track.end = () -> onLoopEnd(id, track);
        main.postDelayed(track.end, (long) ((track.duration - track.position) / track.speedRate));
    }

    private synchronized void onLoopEnd(int id, Track track) {
        if (tracks.get(id) != track || track.paused) {
            return;
        }
        if (track.loopsLeft > 0) {
            track.loopsLeft--;
            track.position = 0;
            startClock(id, track);
            return;
        }
        tracks.remove(id);
        notifyObserver(id, false, 0);
    }

    private void notifyObserver(final int id, final boolean start, final int errCode) {
        final TXMusicPlayObserver observer = observers.get(id);
        if (observer == null) {
            return;
        }
        main.post(() -> {
            if (start) {
                observer.onStart(id, errCode);
            } else {
                observer.onComplete(id, errCode);
            }
        });
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
