package com.lanlatix.weparty.brilelio.manager

/**
 * Created on first access; later callers share the same instance.
 */
val brileLioManager: BrileLioManager2 by lazy {
    BrileLioManager()
}
