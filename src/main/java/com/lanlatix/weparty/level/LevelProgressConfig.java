/*
 * Defines a final class with no fields or methods, so subclassing is blocked.
 */
package com.lanlatix.weparty.level;

public final class LevelProgressConfig {}
