/*
 * Declares the manager operations used by the service and the view model: a one-time start,
 * draining buffered enter entries by uid, and a suspending download that yields a cached WeFile.
 */
package com.lanlatix.weparty.entereffect.manager

import app.common.data.Result2
import app.family.listener.FamilyMemberActionListener
import app.room.enter.RoomUserEnterAttr
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.IFrame as ActivityLifecycleListener
import com.lanlatix.frame.storage.file.WeFile

interface EnterEffectManager2: ActivityLifecycleListener<FamilyMemberActionListener> {
    fun reset()

    fun getNotifyMap(): Map<Long, RoomUserEnterAttr>

    suspend fun downloadFile(url: String, priority: TaskPriority): Result2<WeFile>
}
