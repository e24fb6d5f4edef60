/*
 * Static helpers that each take a player of type b and a value to apply to it. In the code shown
 * every body is empty, so calls change nothing, and getConfig hands back null.
 */
package effect;

import android.graphics.SurfaceTexture;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectAudioFrameDataListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.i.b;
import com.tencent.tcmediax.tceffectplayer.l.a;

public final class EffectPlayerControls {

    public static void release(b player) {
    }

    public static void setSurfaceSize(b player, int width, int height) {
    }

    public static void seekTo(b player, long timeUs) {
    }

    /**
     * Takes the surface together with its size, while setSurfaceSize takes only the width and
     * height.
     */
    public static void setSurface(b player, SurfaceTexture surface, int width, int height) {
    }

    public static void setAudioFrameListener(b player, ITCEffectAudioFrameDataListener listener) {
    }

    public static void setVideoMode(b player, TCEffectPlayerConstant.VideoMode mode) {
    }

    public static void setAnimView(b player, TCEffectAnimView animView) {
    }

    public static void setPlayTime(b player, long playTime) {
    }

    /**
     * Always returns null here, so a caller that reads the config must handle null.
     */
    public static a getConfig(b player) {
        return null;
    }

    public static void start(b player) {
    }

    public static void stop(b player) {
    }

    public static void setResourceFetcher(b player, IFetchResource fetcher) {
    }

    public static void setResourceClickListener(b player, OnResourceClickListener listener) {
    }
}
