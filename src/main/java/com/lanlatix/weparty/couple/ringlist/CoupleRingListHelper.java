/*
 * Declares an empty final class: it has no state, no methods, and cannot be subclassed.
 */
package com.lanlatix.weparty.couple.ringlist;

public final class CoupleRingListHelper {
}
