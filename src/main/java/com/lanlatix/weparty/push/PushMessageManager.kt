/*
 * Handles each incoming PushMessage: a log-upload request sends a push notify log from the IO
 * dispatcher, and any other type is shown as a notification on the event channel only while the
 * app is in the foreground, with a show or ignore stat reported.
 */
package com.lanlatix.weparty.push

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.log.data.NotifyLogType
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.push.data.PushMessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logreport.ReportLogNotify
import logreport.ReportLogType2
import push.PushData
import push.model.PushMessage
import app.util.resource.ResourceUtil

object PushMessageManager {

    fun processPushMessage(pushMessage: PushMessage) {
        if (pushMessage.messageType == PushMessageType.UPLOAD_USER_LOG.type) {
            // A fresh scope for each message, tied to no lifecycle, keeps the upload off the
            // caller's thread.
            CoroutineScope(Dispatcher.io()).launch {
                val json = pushMessage.pushContent
                // A null pushContent passes null as the log payload instead of being parsed.
                App.instance.logService.uploadLog(
                    ReportLogType2.NotifyLog(NotifyLogType.PUSH, json?.froJsonErrorNull<ReportLogNotify>())
                )
            }
        } else {
            if (AppUtil.isForeground()) {
                val stat = PushStatEvent(PushStatEvent.Action.SHOW)
                stat.typeParam.setValue(pushMessage.messageType.toString())
                stat.pushIdParam.setValue(pushMessage.pushId.toString())
                stat.report()
                NotificationUtil.showPushNotification(
                    PushData(
                        pushMessage,
                        ResourceUtil.getString(R.string.channel_event)
                    )
                )
            } else {
                // Background pushes get no notification; only the ignore stat records them.
                val stat = PushStatEvent(PushStatEvent.Action.IGNORE)
                stat.typeParam.setValue(pushMessage.messageType.toString())
                stat.pushIdParam.setValue(pushMessage.pushId.toString())
                stat.report()
            }
        }
    }
}
