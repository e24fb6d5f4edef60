/*
 * Declares a final class with no fields or methods, so it cannot be subclassed.
 */
package com.lanlatix.weparty.webview;

public final class WebViewBridge {
}
