/*
 * Plays a video on a SurfaceView through a MediaPlayer and exposes it as a
 * MediaController.MediaPlayerControl. setVideoURI records the source and calls openVideo, which
 * only builds a player once both a URI and a live surface exist, so surfaceCreated triggers it
 * again when the surface arrives later. The internal listeners update currentState and then
 * forward to the optional external listeners. currentState tracks the player, while targetState
 * records what the caller asked for, so a start() or seekTo() issued before preparation is stored
 * and applied from onPrepared or surfaceChanged.
 */
package com.lanlatix.frame.effect.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.MediaController;

import androidx.annotation.NonNull;

import java.util.Map;

import app.common.data.AppBaseHolder;

public class WPVideoView extends SurfaceView implements MediaController.MediaPlayerControl {
    private static final String TAG = "HelloVideoView";
    /**
     * 0 means no session yet; once set, openVideo hands it to every new player so the session
     * survives reopening.
     */
    public int audioSessionId;
    /**
     * Last percentage reported by the buffering listener, reset to 0 by openVideo.
     */
    public int bufferPercentage;
    public MediaPlayer.OnCompletionListener completionListener;
    // -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed
    public int currentState;
    public MediaPlayer.OnErrorListener errorListener;
    public MediaPlayer.OnInfoListener infoListener;
    public MediaPlayer mediaPlayer;
    public boolean mute;
    public MediaPlayer.OnPreparedListener preparedListener;
    public boolean scaleToFit;
    /**
     * Seek requested before the player could seek, applied after preparation; 0 means none
     * pending.
     */
    public int seekWhenPrepared;
    /**
     * Set by surfaceChanged and compared with the video size to decide when playback may start.
     */
    public int surfaceHeight;
    public SurfaceHolder surfaceHolder;
    public int surfaceWidth;
    /**
     * Uses the same codes as currentState but holds the state the caller requested, not the
     * player's actual state.
     */
    public int targetState;
    /**
     * Extra request headers passed to setDataSource, null when set through setVideoURI(Uri) or
     * setVideoPath.
     */
    public Map<String, String> headers;
    public Uri videoUri;
    /**
     * 0 until the player reports a size; a zero width or height skips resizing and aspect-ratio
     * adjustment.
     */
    public int videoWidth;
    public int videoHeight;

    public WPVideoView(Context context) {
        this(context, null);
    }

    public WPVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WPVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mute = false;
        scaleToFit = false;
        surfaceHolder = null;
        mediaPlayer = null;
        currentState = 0;
        targetState = 0;
        videoWidth = 0;
        videoHeight = 0;

        // Registering the callback is what lets openVideo run once the surface exists.
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        currentState = 0;
        targetState = 0;
    }

    /**
     * Fixes the surface buffer to the reported video size so a following surfaceChanged can match
     * it; on a getter exception the previous size is kept.
     */
    public MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            try {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
            } catch (Exception e) {
                AppBaseHolder.INSTANCE.getLogger().e("VideoView", "catch exception" + e.toString(), e);
            }
            if (videoWidth != 0 && videoHeight != 0) {
                getHolder().setFixedSize(videoWidth, videoHeight);
                requestLayout();
            }
        }
    };

    /**
     * Marks the player prepared before calling the external listener, so that listener already
     * sees isInPlaybackState() as true.
     */
    public MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            currentState = 2;
            if (preparedListener != null) {
                preparedListener.onPrepared(mediaPlayer);
            }
            try {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
            } catch (Exception e) {
                AppBaseHolder.INSTANCE.getLogger().e("VideoView", "catch exception" + e.toString(), e);
            }
            int seekToPosition = seekWhenPrepared;
            if (seekToPosition != 0) {
                // In state 2 seekTo acts on the player at once and clears seekWhenPrepared.
                seekTo(seekToPosition);
            }

            if (videoWidth != 0 && videoHeight != 0) {
                getHolder().setFixedSize(videoWidth, videoHeight);
                // Starts here only if the surface already has the video size; otherwise
                // setFixedSize leads to surfaceChanged, which starts playback once the sizes
                // match, e.g. a 1080x1920 surface for 1280x720 video waits.
                if (surfaceWidth == videoWidth && surfaceHeight == videoHeight) {
                    if (targetState == 3) {
                        start();
                    }
                }
                adjustAspectRatio();
            } else if (targetState == 3) {
                start();
            }
        }
    };

    public MediaPlayer.OnCompletionListener internalCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Both states become 5 so a later surfaceChanged does not restart playback.
            currentState = 5;
            targetState = 5;
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        }
    };

    public MediaPlayer.OnInfoListener internalInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int arg1, int arg2) {
            if (infoListener != null) {
                infoListener.onInfo(mp, arg1, arg2);
            }
            // Always reports the info as handled, whether or not an external listener exists.
            return true;
        }
    };

    public MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            AppBaseHolder.INSTANCE.getLogger().d(TAG, "Error: " + what + "," + extra);
            // Both states become -1, so isInPlaybackState turns false and the control methods stop
            // reaching the player; returning true keeps MediaPlayer from also calling the
            // completion listener.
            currentState = -1;
            targetState = -1;
            if (errorListener != null) {
                errorListener.onError(mediaPlayer, what, extra);
            }
            return true;
        }
    };

    public MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new MediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            bufferPercentage = percent;
        }
    };

    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            surfaceWidth = w;
            surfaceHeight = h;
            boolean isValidState = (targetState == 3);
            boolean hasValidSize = (videoWidth == w && videoHeight == h);
            // Second half of the start handshake with onPrepared: play only when a player exists,
            // the caller wants playback and the surface now matches the video size.
            if (mediaPlayer != null && isValidState && hasValidSize) {
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared);
                }
                start();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            AppBaseHolder.INSTANCE.getLogger().d(TAG, "surfaceCreated");
            surfaceHolder = holder;
            // Opens the player if a URI was set before the surface existed.
            openVideo();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            AppBaseHolder.INSTANCE.getLogger().d(TAG, "surfaceDestroyed");

            surfaceHolder = null;
            // Releases the player along with the surface and clears targetState, so a recreated
            // surface reopens the video without starting it.
            releasePlayer(true);
        }
    };

    /**
     * openVideo passes false so a start requested before reopening survives; reset runs before
     * release.
     */
    public final void releasePlayer(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            if (clearTargetState) {
                targetState = 0;
            }
        }
    }

    /**
     * True for states 2 to 5 (prepared, playing, paused, completed), i.e. only when the player may
     * be queried or controlled.
     */
    public final boolean isInPlaybackState() {
        return (mediaPlayer != null &&
                currentState != -1 &&
                currentState != 0 &&
                currentState != 1);
    }

    public final void openVideo() {
        // Whichever of setVideoURI and surfaceCreated happens second gets past this check.
        if (videoUri == null || surfaceHolder == null) {
            return;
        }
        // Keeps targetState so a pending start still applies to the new player.
        releasePlayer(false);
        try {
            mediaPlayer = new MediaPlayer();
            if (audioSessionId != 0) {
                mediaPlayer.setAudioSessionId(audioSessionId);
            } else {
                audioSessionId = mediaPlayer.getAudioSessionId();
            }
            applyMute(mute, mediaPlayer);
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnInfoListener(internalInfoListener);
            mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
            bufferPercentage = 0;
            mediaPlayer.setDataSource(getContext(), videoUri, headers);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.prepareAsync();
            // State 1 until internalPreparedListener sets 2.
            currentState = 1;
        } catch (Exception e) {
            AppBaseHolder.INSTANCE.getLogger().e(TAG, "Unable to open content: " + videoUri, e);
            currentState = -1;
            targetState = -1;
            // Routes the failure through the internal listener so any external error listener is
            // told as well.
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Sets both channels to 0 for muted and to 1 for full volume.
     */
    public final void applyMute(Boolean isMuted, @NonNull MediaPlayer mediaPlayer) {
        if (isMuted) {
            mediaPlayer.setVolume(0, 0);
        } else {
            mediaPlayer.setVolume(1, 1);
        }
    }

    // Enlarges the view to the video's aspect ratio so the video covers it, cropping the overflow.
    public void adjustAspectRatio() {
        if (videoWidth == 0 || videoHeight == 0 || !scaleToFit) {
            return;
        }
        float viewWidth = getMeasuredWidth();
        float viewHeight = getMeasuredHeight();

        // Skips the adjustment until the view has been measured.
        if (viewWidth == 0 || viewHeight == 0)
            return;

        // Both ratios are height over width.
        float videoAspectRatio = (float) videoHeight / videoWidth;
        float viewAspectRatio = viewHeight / viewWidth;

        // Example: 1920x1080 video gives 0.5625 and a 1080x1080 view gives 1.0; the video ratio is
        // smaller, so width becomes 1080 / 0.5625 = 1920 and the params become 1920x1080. Equal
        // ratios leave the size as measured.
        if (videoAspectRatio > viewAspectRatio) {
            viewHeight = (int) (videoAspectRatio * viewWidth);
        } else if (videoAspectRatio < viewAspectRatio) {
            viewWidth = (int) (viewHeight / videoAspectRatio);
        }

        // Requires the view to already have layout params from a parent.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = (int) viewWidth;
        lp.height = (int) viewHeight;
        setLayoutParams(lp);
    }

    public void stopPlayback() {
        // Unlike releasePlayer, this stops before releasing and always clears targetState.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            targetState = 0;
        }
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        if (audioSessionId == 0) {
            MediaPlayer player = new MediaPlayer();
            audioSessionId = player.getAudioSessionId();
            player.release();
        }
        return audioSessionId;
    }

    @Override
    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            return bufferPercentage;
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }
        return -1;
    }

    @Override
    public boolean isPlaying() {
        return (isInPlaybackState() && mediaPlayer.isPlaying());
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
        }
        // targetState becomes 4 even before preparation, so onPrepared and surfaceChanged will not
        // auto-start.
        targetState = 4;
    }

    @Override
    public void seekTo(int position) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(position);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = position;
        }
    }

    /**
     * The value is kept for the next openVideo even when no player exists yet.
     */
    public void setMute(Boolean isMuted) {
        mute = isMuted;
        if (mediaPlayer == null) {
            return;
        }
        applyMute(isMuted, mediaPlayer);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * Read by adjustAspectRatio, which runs from onPrepared, so it affects the next prepared
     * video.
     */
    public void setScaleToFitWithCroppingEnable(Boolean isEnabled) {
        scaleToFit = isEnabled;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    /**
     * Clears any pending seek; without a surface openVideo returns early and surfaceCreated opens
     * the video later.
     */
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        videoUri = uri;
        this.headers = headers;
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    @Override
    public void start() {
        // targetState becomes 3 regardless, so a call made before preparation starts playback once
        // the player is ready and the surface fits.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
        }
        targetState = 3;
    }

}
