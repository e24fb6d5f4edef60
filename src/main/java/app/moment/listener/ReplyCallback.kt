/*
 * Both methods are abstract; onLongCallback identifies the reply by position rather than by
 * ReplyInfo.
 */
package app.moment.listener

import android.view.View
import com.lanlatix.weparty.moment.data.ReplyInfo

interface ReplyCallback {
    fun onMomentAddComment(replyInfo: ReplyInfo)

    fun onLongCallback(view: View, position: Int)
}
