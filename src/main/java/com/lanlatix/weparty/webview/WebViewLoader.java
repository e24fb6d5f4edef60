/*
 * Declares a memberless final class; instances carry no state beyond object identity.
 */
package com.lanlatix.weparty.webview;

public final class WebViewLoader {
}
