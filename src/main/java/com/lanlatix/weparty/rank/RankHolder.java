/*
 * Declares an empty final class with no members, which cannot be subclassed.
 */
package com.lanlatix.weparty.rank;

public final class RankHolder {
}
