// Stand-in for the LiteAV SDK's TXPlayerGlobalSetting (not served by any registry): it keeps the
// players' cache folder and its size limit (in MB) for the players to read.
package com.tencent.rtmp;

public class TXPlayerGlobalSetting {
    private static String cacheFolderPath;
    private static int maxCacheSize;

    public static void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public static String getCacheFolderPath() {
        return cacheFolderPath;
    }

    public static void setMaxCacheSize(int sizeMb) {
        maxCacheSize = sizeMb;
    }

    public static int getMaxCacheSize() {
        return maxCacheSize;
    }
}
