package com.lanlatix.weparty.commonui.widget.floatview.view

// Stand-in (missing class): how a float view was hidden.
/**
 * MODE_AUTO: hidden by the code (or not hidden); MODE_MANUAL: the user swiped it away.
 */
enum class HideMode {
    MODE_AUTO,
    MODE_MANUAL
}
