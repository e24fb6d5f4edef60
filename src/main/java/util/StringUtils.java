/*
 * Lowercasing and formatting pinned to Locale.US, so the results do not vary with the device's
 * default locale.
 */
package util;

import java.util.Locale;

public class StringUtils {
    public static String toLower(String string) {
        return string.toLowerCase(Locale.US);
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
