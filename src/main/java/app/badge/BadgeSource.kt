/*
 * Exposes a badge count and a red-dot flag as observable LiveData.
 */
package app.badge

import androidx.lifecycle.LiveData

interface BadgeSource {
    // 红点/角标数量
    val count: LiveData<Int>
    // 是否需要显示全红点
    val showRed: LiveData<Boolean>
}
