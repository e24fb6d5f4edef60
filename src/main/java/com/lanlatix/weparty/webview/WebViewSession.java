/*
 * Declares a final class holding no fields or methods, so it cannot be extended.
 */
package com.lanlatix.weparty.webview;

public final class WebViewSession {
}
