/*
 * Declares an empty final class that cannot be subclassed and has no members.
 */
package com.lanlatix.weparty.level;

public final class LevelBadgeConfig {}
