/*
 * Defines an empty final class with only the implicit public no-argument constructor.
 */
package com.lanlatix.weparty.webview;

public final class WebViewScripts {
}
