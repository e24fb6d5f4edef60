/*
 * Builds a dot node named FansDot that fetches fans once when created. Only a successful result
 * dispatches a BooleanDot carrying its data; failures dispatch nothing.
 */
package com.lanlatix.weparty.follow.dot

import app.common.data.Result2 as ApiResult

import com.lanlatix.frame.dot.BooleanDot
import com.lanlatix.frame.dot.Dot
import com.lanlatix.weparty.follow.FollowManager

import java.util.ArrayList

import kotlinx.coroutines.launch

class FansDot(children: ArrayList<Dot> = arrayListOf()) : Dot(children, "FansDot") {
    init {
        launch {
            (FollowManager.instance.fetchFans() as? ApiResult.Success)?.let { dispatch(BooleanDot(it.data)) }
        }
    }
}
