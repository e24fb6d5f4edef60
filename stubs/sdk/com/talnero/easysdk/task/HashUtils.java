// Stand-in for the easysdk hash helpers (com.talnero.easysdk, not a public artifact): md5 of a stream, text of a file.
package com.talnero.easysdk.task;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public final class HashUtils {
    private HashUtils() {
    }

    /** Lower-case hex md5 of the stream's bytes; null when it can't be read. */
    public static String md5(InputStream in, boolean close) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) digest.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            if (close) IoUtils.closeQuietly(in);
        }
    }

    /** The file's text (UTF-8); null when it can't be read. */
    public static String readText(File file, boolean close) {
        try {
            return IoUtils.readFully(new FileInputStream(file), true);
        } catch (IOException e) {
            return null;
        }
    }
}
