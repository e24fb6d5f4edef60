/*
 * Declares a final class with no members, closed to subclassing by the final modifier.
 */
package com.lanlatix.weparty.webview;

public final class WebViewRouter {
}
