/*
 * Builds the text and the filter used when saving crashes. getExceptionInfo and isSdkException
 * both first unwrap to the innermost cause, so the reported class, message and frames are those of
 * the root cause.
 */
package crash;

import android.content.Context;
import android.text.TextUtils;

import app.util.SystemUtils;

public class ExceptionUtils {

    public static String getDeviceInfo(Context context) {
        String deviceInfo = SystemUtils.getDeviceInfo(context);
        return deviceInfo;
    }

    /**
     * The output is "Class: message" followed by one "Class.method() File:line" line per frame,
     * cut to 10240 characters; a null message appears as the text null.
     */
    public static String getExceptionInfo(Throwable ex) {
        if (ex == null) {
            return null;
        }
        while(ex.getCause() != null) {
            ex = ex.getCause();
        }
        String className = ex.getClass().getName();
        String message = ex.getMessage();
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        // Also used as the builder's initial capacity; longer traces still grow the builder before
        // they are truncated.
        int maxlen = 10240;
        StringBuilder sb = new StringBuilder(maxlen);
        sb.append(className).append(": ").append(message).append("\n");
        StackTraceElement[] stackTrace = ex.getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            sb.append(stackTraceElement.getClassName())
                    .append(".")
                    .append(stackTraceElement.getMethodName())
                    .append("() ")
                    .append(stackTraceElement.getFileName())
                    .append(":")
                    .append(stackTraceElement.getLineNumber())
                    .append("\n");
        }
        if (sb.length() >= maxlen) {
            return sb.toString().substring(0, maxlen);
        }
        return sb.toString();
    }

    /**
     * True only when some frame of the root cause belongs to a class whose name contains the SDK
     * package prefix; frames of wrapping exceptions are not checked.
     */
    public static boolean isSdkException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        while(ex.getCause() != null) {
            ex = ex.getCause();
        }
        String className = ex.getClass().getName();
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        StackTraceElement[] stackTrace = ex.getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (stackTraceElement.getClassName().contains("com.talnero.easysdk")) {
                return true;
            }
        }
        return false;
    }
}
