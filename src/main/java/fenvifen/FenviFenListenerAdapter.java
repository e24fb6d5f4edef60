/*
 * Wraps an ITCEffectLightGameListener in a type that XmagicApi accepts as its
 * XmagicFenviFenListener, and keeps it in a public final field.
 */
package fenvifen;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectLightGameListener;
import com.tencent.xmagic.XmagicApi;

public final class FenviFenListenerAdapter implements XmagicApi.XmagicFenviFenListener {
    public final ITCEffectLightGameListener listener;

    public FenviFenListenerAdapter(ITCEffectLightGameListener listener) {
        this.listener = listener;
    }
}
