/*
 * Defines a final class holding no state or behaviour, and it cannot be extended.
 */
package com.lanlatix.weparty.webview;

public final class WebViewHeaders {
}
