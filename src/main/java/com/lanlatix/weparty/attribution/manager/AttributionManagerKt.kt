/*
 * Holds one shared manager, created on first access through a synchronized lazy.
 */
package com.lanlatix.weparty.attribution.manager

val attributionManager: IAttributionManager by lazy { AttributionManager() }
