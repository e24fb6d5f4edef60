/*
 * Declares an empty final class with no fields or methods, and nothing can subclass it.
 */
package com.lanlatix.weparty.couple.activity;

public final class CoupleActivityHelper {
}
