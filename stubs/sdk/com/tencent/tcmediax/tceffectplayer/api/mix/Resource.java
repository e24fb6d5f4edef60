// Stand-in for the TCEffect player's (com.tencent.tcmediax, not served by any registry) dynamic
// layer resource: the layer's tag and the bitmap fetched for it.
package com.tencent.tcmediax.tceffectplayer.api.mix;

import android.graphics.Bitmap;

public class Resource {
    public String tag;
    public Bitmap bitmap;

    public Resource(String tag) {
        this.tag = tag;
    }
}
