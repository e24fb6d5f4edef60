/*
 * Resolves the entrance and palace-background video paths to full URLs through the OSS service.
 */
package solmedor.assets

import com.lanlatix.frame.oss.ossService

val enterVideoUrl = ossService().getUrl(
    "/activity/wealth_honor/wealth_honor_enter.mp4"
)

val palaceBgVideoUrl = ossService().getUrl(
    "/activity/wealth_honor/wealth_honor_palace_bg.mp4"
)
