/*
 * Declares sharing operations: building a share link from an activity, title, text and optional
 * photo and page name, sending to a channel, and fetching share info through LiveData that may
 * hold null.
 */
package app.share.link

import android.app.Activity
import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.common.net.ApiResponse
import app.share.model.ShowInviteRebateRes
import com.lanlatix.frame.share.data.ShareChannel

interface ShareLinkApi {
    /**
     * 获取分享链接
     */
    fun getShareLink(activity: Activity, title: String, content: String, photoUrl: String? = null, pageName: String? = null): LiveData<Result2<String>?>

    /**
     * 分享至渠道
     */
    fun shareTo(channel: ShareChannel)

    /**
     * 获取分享信息
     */
    fun getShareInfo(): LiveData<Result2<ApiResponse<ShowInviteRebateRes>>?>
}
