/*
 * URLs for the super rocket activity's MP4 animations, each built by passing a fixed asset path to
 * the OSS service's getUrl.
 */
package app.allalix.model

import com.lanlatix.frame.oss.getOssService

/**
 * These top-level properties share the file's one static initializer, so reading any of them calls
 * getUrl for all eight paths at that moment.
 */
val status1Url = getOssService().getUrl("/activity/super_rocket/operation_super_rocket_status1.mp4")
val status2Url = getOssService().getUrl("/activity/super_rocket/operation_super_rocket_status2.mp4")
val status3Url = getOssService().getUrl("/activity/super_rocket/operation_super_rocket_status3.mp4")
val status4Url = getOssService().getUrl("/activity/super_rocket/operation_super_rocket_status4.mp4")
val statusCountdownUrl =
        getOssService().getUrl("/activity/super_rocket/operation_super_rocket_status_countdown.mp4")
val statusUpUrl =
        getOssService().getUrl("/activity/super_rocket/operation_super_rocket_status_up.mp4")
val statusUp750Url = getOssService().getUrl("/activity/super_rocket/operation_super_rocket_status_up_750_1624_vap.mp4")
val countdownBgUrl =
        getOssService().getUrl("/activity/super_rocket/operation_super_rocket_countdown_bg.mp4")
