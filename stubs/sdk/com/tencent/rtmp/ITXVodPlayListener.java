// Stand-in for the LiteAV on-demand player's listener (Tencent LiteAV SDK; its native player cannot run on the JVM).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
