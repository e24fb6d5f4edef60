package com.lanlatix.frame.apm.plugins.uiblock

/**
 * The UI block monitor's settings: whether it runs, and the shortest block (ms) it reports.
 */
class UiBlockConfig(val isEnabled: Boolean, val reportThreshold: Long) {

    class Builder {
        var enabled: Boolean = true
        var thresholdMs: Long = 3000L

        fun build(): UiBlockConfig = UiBlockConfig(enabled, thresholdMs)
    }
}
