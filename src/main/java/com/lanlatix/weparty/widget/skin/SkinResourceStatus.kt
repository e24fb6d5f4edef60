package com.lanlatix.weparty.widget.skin

/**
 * Which of a skin resource's images a SkinView shows: the normal or the selected one.
 */
enum class SkinResourceStatus {
    NORMAL,
    SELECTED
}
