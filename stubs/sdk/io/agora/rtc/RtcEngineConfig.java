// Stand-in for the Agora voice SDK's RtcEngineConfig (no registry serves the called API).
package io.agora.rtc;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public LogConfig mLogConfig;

    public static class LogConfig {
        public String filePath;
        public int fileSize;
        public int level;
    }
}
