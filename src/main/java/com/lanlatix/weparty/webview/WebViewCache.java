/*
 * Declares an empty final class whose only constructor is the implicit public no-argument one.
 */
package com.lanlatix.weparty.webview;

public final class WebViewCache {
}
