/*
 * Defines the statistics report sent when adding a dynamic decor view fails; DecorDynamicLayers
 * fills the error and message properties before calling report.
 */
package com.lanlatix.weparty.room.jaldevik

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * 动态布局添加View失败，数据上报
 * [Action.ADD_VIEW]
 */
class DecorDynamicLayerEvent(override val action: StatAction) : BaseReporter("dynamic_layer") {

    enum class Action(override val value: String, val desc: String) : StatAction {
        ADD_VIEW("addView", "添加View")
    }

    val errorParam = Property2("error")

    val messageParam = Property2("message")
}
