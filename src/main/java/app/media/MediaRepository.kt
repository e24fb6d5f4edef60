/*
 * Declares media operations: observing a profile decoration, reading or observing room-entry
 * effects, and downloading plain files or effects at a chosen task priority.
 */
package app.media

import androidx.lifecycle.LiveData
import app.room.enter.RoomUserEnterAttr
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor

interface MediaRepository {
    fun observeProfileDecor(): LiveData<RoomGiftLevelUpSpeedUpDecor>

    fun getEffectList(): List<RoomUserEnterAttr>

    fun observeEffects(): PendingLiveData<RoomUserEnterAttr>

    fun downloadFile(url: String, priority: TaskPriority): LiveData<WeFile?>

    /**
     * The coverUrl may be null, and the downloaded effect resource is delivered through LiveData
     * whose value may also be null.
     */
    fun downloadEffect(url: String, coverUrl: String?, type: Int, isVideo: Boolean, priority: TaskPriority): LiveData<EffectSaveResource?>
}
