// Stand-in for the easysdk close helper (com.talnero.easysdk, not a public artifact).
package com.talnero.easysdk.task;

import java.io.Closeable;

public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }
}
