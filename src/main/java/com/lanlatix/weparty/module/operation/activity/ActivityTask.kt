/*
 * Maps named activity tasks to the integer codes they carry.
 */
package com.lanlatix.weparty.module.operation.activity

enum class ActivityTask(val code: Int) {
    LUCKY_GAME_DAILY_SIGN_IN(91),
}
