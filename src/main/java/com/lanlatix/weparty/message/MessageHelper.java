/*
 * Declares a final class with an empty body, holding no state or methods.
 */
package com.lanlatix.weparty.message;

public final class MessageHelper {
}
