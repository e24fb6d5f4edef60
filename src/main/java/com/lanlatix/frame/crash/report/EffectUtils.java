package com.lanlatix.frame.crash.report;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tags that group crash reports: the top frames of a native backtrace or a Java stack, the
 * library a native crash happened in, and a thread name without its numbers.
 */
public final class EffectUtils {

    private static final int TAG_FRAMES = 4;
    // "#00 pc 000000000001a2b4  /data/app/.../lib/arm64/libfoo.so (func+20)"
    private static final Pattern NATIVE_FRAME = Pattern.compile("#\\d+\\s+pc\\s+\\S+\\s+(\\S+)(?:\\s+\\((.*?)\\))?");
    // "at com.example.Foo.bar(Foo.java:12)"
    private static final Pattern JAVA_FRAME = Pattern.compile("at\\s+([\\w$.<>]+)\\(");

    private EffectUtils() {
    }

    /** The function (or, without symbols, the library) of each of the top frames, each followed by "$". */
    public static String getNativeTag(String nativeStack) {
        if (TextUtils.isEmpty(nativeStack)) return "";
        StringBuilder tag = new StringBuilder();
        Matcher matcher = NATIVE_FRAME.matcher(nativeStack);
        for (int i = 0; i < TAG_FRAMES && matcher.find(); i++) {
            String function = matcher.group(2);
            tag.append(TextUtils.isEmpty(function) ? libName(matcher.group(1)) : function.replaceAll("\\+\\d+$", "")).append("$");
        }
        return tag.toString();
    }

    /** The library of the first frame (first) or of the second frame, or "". */
    public static String getCrashLib(String nativeStack, boolean first) {
        if (TextUtils.isEmpty(nativeStack)) return "";
        Matcher matcher = NATIVE_FRAME.matcher(nativeStack);
        if (!matcher.find()) return "";
        if (!first && !matcher.find()) return "";
        return libName(matcher.group(1));
    }

    /** The thread name with its numbers left out, so "pool-3-thread-12" gives "pool--thread-". */
    public static String formatThreadName(String threadName) {
        if (TextUtils.isEmpty(threadName)) return "";
        return threadName.replaceAll("\\d+", "");
    }

    /** The method names of the top frames of a Java stack text, each followed by "$". */
    public static String getJavaTag(String javaStack) {
        if (TextUtils.isEmpty(javaStack)) return "";
        StringBuilder tag = new StringBuilder();
        Matcher matcher = JAVA_FRAME.matcher(javaStack);
        for (int i = 0; i < TAG_FRAMES && matcher.find(); i++) {
            String method = matcher.group(1);
            tag.append(method.substring(method.lastIndexOf('.') + 1)).append("$");
        }
        return tag.toString();
    }

    private static String libName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
