/*
 * Holds an empty final class; it declares no state and no behavior.
 */
package com.lanlatix.weparty.level.adapter;

public final class LevelListAdapter {}
