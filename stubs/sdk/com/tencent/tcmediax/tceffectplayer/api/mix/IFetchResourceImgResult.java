// Stand-in for the TCEffect player's (com.tencent.tcmediax, not served by any registry) answer
// to an image fetch: the bitmap for the layer, or null to keep the layer as it is.
package com.tencent.tcmediax.tceffectplayer.api.mix;

import android.graphics.Bitmap;

public interface IFetchResourceImgResult {
    void fetch(Bitmap bitmap);
}
