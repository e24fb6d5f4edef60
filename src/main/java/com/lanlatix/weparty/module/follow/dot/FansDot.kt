/*
 * Builds a Dot named "FansDot" and launches a coroutine that asks FollowModule whether following
 * is enabled, showing a HiddenDot built from that Boolean on success.
 */
package com.lanlatix.weparty.module.follow.dot

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.weparty.module.follow.FollowModule
import app.common.data.Result2
import kotlinx.coroutines.launch

class FansDot(
    children: ArrayList<Dot> = ArrayList(),
) : Dot(children, "FansDot") {

    init {
        launch {
            when (val result = FollowModule.isFollowEnabled()) {
                is Result2.Success -> {
                    show(HiddenDot(result.data))
                }
                is Result2.Failure -> {}
            }
        }
    }
}
