/*
 * Download resource type whose download flag defaults to true.
 */
package app.download

import com.lanlatix.frame.download.task.DownloadResType

data class DefaultResType(override val download: Boolean = true): DownloadResType
