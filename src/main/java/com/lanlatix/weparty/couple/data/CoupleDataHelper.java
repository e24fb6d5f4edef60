/*
 * Defines a final class with no members, so it carries no state or behavior.
 */
package com.lanlatix.weparty.couple.data;

public final class CoupleDataHelper {
}
