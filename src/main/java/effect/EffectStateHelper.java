/*
 * Reads from a state of type a; getDelegate always gives null and getStatus 0.
 */
package effect;

import com.tencent.tcmediax.tceffectplayer.i.a;
import com.tencent.tcmediax.tceffectplayer.k.c;

public final class EffectStateHelper {

    public static c getDelegate(a state) {
        return null;
    }

    public static int getStatus(a state) {
        return 0;
    }
}
