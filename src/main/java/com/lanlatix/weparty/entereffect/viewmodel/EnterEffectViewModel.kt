/*
 * Connects the shared enter-effect manager to a UI. On creation it registers as a listener and
 * drains the manager's buffered entries. Each later entry is held in a uid-keyed map while the
 * effect stream has no observers, and is emitted directly once it has them. Speed-up decor goes to
 * a separate LiveData. Download requests run in the model's scope and report a file or null
 * through one-shot LiveData. The model unregisters from the manager in onCleared.
 */
package com.lanlatix.weparty.entereffect.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.family.listener.FamilyMemberActionListener
import app.common.data.Result2
import app.media.MediaRepository
import app.room.enter.RoomUserEnterAttr
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData as PendingLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.entereffect.manager.getEnterEffectManager
import com.lanlatix.weparty.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor
import kotlinx.coroutines.launch

class EnterEffectViewModel : BaseViewModel(), MediaRepository, FamilyMemberActionListener {

    private val notifyLiveData: PendingLiveData<RoomUserEnterAttr> = PendingLiveDataImpl()
    private val configLiveData: LiveData<RoomGiftLevelUpSpeedUpDecor> = MutableLiveData()
    /**
     * Entries waiting for an observer, at most one per uid, exposed through getEffectList.
     */
    private val notifyMap = HashMap<Long, RoomUserEnterAttr>()

    init {
        // Registering before draining means entries arriving afterwards come through
        // onMemberSelected instead of the manager's buffer, so the drained map holds only earlier
        // ones.
        getEnterEffectManager().addListener(this)
        notifyMap.putAll(getEnterEffectManager().getNotifyMap())
    }

    /**
     * Reached on the main thread via onMemberSelected. When observers exist, any stored entry for
     * the same uid is dropped so getEffectList no longer returns it.
     */
    private fun updateNotify(notify: RoomUserEnterAttr) {
        if (!observeEffects().hasObservers()) {
            notifyMap[notify.uid] = notify
        } else {
            // 移除已存储的坐骑
            notifyMap.remove(notify.uid)
            observeEffects().emit2(notify, false)
        }
    }

    override fun observeProfileDecor(): LiveData<RoomGiftLevelUpSpeedUpDecor> {
        return configLiveData
    }

    override fun getEffectList(): List<RoomUserEnterAttr> {
        return notifyMap.map { it.value }
    }

    override fun observeEffects(): PendingLiveData<RoomUserEnterAttr> {
        return notifyLiveData
    }

    /**
     * 下载资源文件
     * @param url 文件下载路径
     * @param priority 下载优先级
     */
    override fun downloadFile(url: String, priority: TaskPriority): LiveData<WeFile?> {
        val liveData = SingleLiveData<WeFile?>()
        getOrCreateScope().launch {
            // Any failure result becomes null, so observers cannot tell an empty url from a failed
            // download.
            val file = (getEnterEffectManager().downloadFile(url, priority) as? Result2.Success)?.data
            liveData.emit2(file)
        }
        return liveData
    }

    override fun onMemberSelected(notify: RoomUserEnterAttr) {
        runOnMainThread {
            updateNotify(notify)
        }
    }

    override fun onMemberMenuClicked(config: RoomGiftLevelUpSpeedUpDecor) {
        observeProfileDecor().emit2(config, false)
    }

    override fun downloadEffect(
        oldCarUrl: String,
        newCarUrl: String?,
        _animType: Int,
        forceOldUrl: Boolean,
        priority: TaskPriority
    ): LiveData<EffectSaveResource?> {
        val liveData = SingleLiveData<EffectSaveResource?>()
        // With forceOldUrl false, newCarUrl "b" and _animType 3, the result is url "b" and type 3.
        // If newCarUrl is null or empty, oldCarUrl is used and the type is read from that url.
        val url = if (forceOldUrl || newCarUrl.isNullOrEmpty()) oldCarUrl else newCarUrl
        val animType = if (forceOldUrl || newCarUrl.isNullOrEmpty()) EffectAnimType.getTypeFromUrl(
            oldCarUrl
        ) else _animType
        getOrCreateScope().launch {
            val t = EffectAnimType.fromType(animType)
            // An unrecognized anim type emits a resource with no file and skips the download.
            if (t == null) {
                liveData.emit2(EffectSaveResource(null, animType))
                return@launch
            }
            val file = (getEnterEffectManager().downloadFile(url, priority) as? Result2.Success)?.data
            liveData.emit2(EffectSaveResource(file, animType))
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        getEnterEffectManager().removeListener(this)
    }
}
