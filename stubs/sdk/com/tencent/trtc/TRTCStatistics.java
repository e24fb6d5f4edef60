// Stand-in for the TRTC SDK's TRTCStatistics (the served LiteAV jar loads native code at start, which
// the JVM host can't): the figures the stand-in engine can know.
package com.tencent.trtc;

public class TRTCStatistics {
    public int rtt;
    public int upLoss;
    public int downLoss;
}
