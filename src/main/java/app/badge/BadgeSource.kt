package app.badge

import androidx.lifecycle.LiveData as o00000O0_2

/**
 * Badge state is split into a count and a red-dot flag, each observed separately.
 */
interface BadgeSource {
    // 红点/角标数量
    val count: o00000O0_2<Int>
    // 是否需要显示全红点
    val showRed: o00000O0_2<Boolean>
}
