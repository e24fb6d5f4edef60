// Stand-in for the TCEffect player's (com.tencent.tcmediax, not served by any registry) answer
// to a text fetch: plain text (or null to keep the layer), or a styled text.
package com.tencent.tcmediax.tceffectplayer.api.mix;

import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectText;

public interface IFetchResourceTxtResult {
    void fetch(String text);

    void loadTextForPlayer(TCEffectText text);
}
