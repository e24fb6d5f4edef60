/*
 * A stat event named image_load that reports each field of a failed image fetch as a Property.
 */
package com.lanlatix.frame.image.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * 图片加载统计
 */
class ImageLoadStatEvent(override val action: StatAction) : BaseReporter("image_load") {

    val uri = Property("uri")

    val host = Property("host")

    val error = Property("error")

    /**
     * The CDN's request id (cf-ray / X-Amz-Cf-Id) of the failed fetch.
     */
    val cfRay = Property("cf_ray")

    val duration = Property("duration")

    /**
     * FAILURE is the only action listed for this event.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        FAILURE("failure", "图片加载失败"),
    }
}
