/*
 * Holds the state of an IM restriction settings screen: three boolean allow switches and a list of
 * level options, each exposed through LiveData. loadImLimit resets all three switches to true,
 * then fetches the current user's IM_LEVEL_LIMIT decor and marks the matching option among 0, 5
 * and 10. setAllowStatus changes a switch only in memory. setLevelLimit sends the new level
 * through ProfileModule and, on success, re-marks the options and reports back through a one-off
 * LiveData. setLevelLimit updates the option list only after loadImLimit has filled it.
 */
package com.lanlatix.weparty.zalrirel.imlimit.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.network.error.StatusFlag
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.ImLevelLimitDecor
import kotlinx.coroutines.launch

class ImLimitViewModel : BaseViewModel() {
    private var allowFlag0: Boolean = true
    private val allowFlag0Live = MutableLiveData<Boolean>()
    private var allowFlag1: Boolean = true
    private val allowFlag1Live = MutableLiveData<Boolean>()
    private var allowFlag2: Boolean = true
    private val allowFlag2Live = MutableLiveData<Boolean>()

    //Im 等级限制
    private val levelItems: MutableList<StatusFlag> = mutableListOf()
    private val levelItemsLive = MutableLiveData<List<StatusFlag>>()

    val allowFlag2LiveData: MutableLiveData<Boolean>
        get() = allowFlag2Live

    val allowFlag0LiveData: MutableLiveData<Boolean>
        get() = allowFlag0Live

    val allowFlag1LiveData: MutableLiveData<Boolean>
        get() = allowFlag1Live

    fun loadImLimit() {
        getOrCreateScope().launch {
            allowFlag0 = true
            setLiveData(allowFlag0Live, allowFlag0)
            allowFlag1 = true
            setLiveData(allowFlag1Live, allowFlag1)
            allowFlag2 = true
            setLiveData(allowFlag2Live, allowFlag2)

            val myId = ProfileModule.getCurrentUid()
            val decorRes = ProfileModule.fetchDecorMap(setOf(myId), DecorType.IM_LEVEL_LIMIT, false)
            // A failed fetch, a missing entry for this uid or a decor of another type all yield
            // null here, so the level falls back to 0 and the first option is marked.
            val imLevelLimit = ((decorRes as? Result2.Success)?.data?.get(myId)) as? ImLevelLimitDecor
            val level = imLevelLimit?.levelLimit ?: 0

            levelItems.clear()
            levelItems.addAll(
                listOf(
                    StatusFlag(0, level == 0),
                    StatusFlag(5, 5 == level),
                    StatusFlag(10, 10 == level),
                )
            )
            // setLevelLimit later edits the items of this same list object and sets it again.
            setLiveData(levelItemsLive, levelItems)
        }
    }

    fun getLevelItemsLiveData(): MutableLiveData<List<StatusFlag>> {
        return levelItemsLive
    }

    /**
     * type picks switch 0, 1 or 2, and any other value does nothing; when allow already equals the
     * current flag, nothing is posted, so observers only see real changes.
     */
    fun setAllowStatus(type: Int, allow: Boolean) {
        getOrCreateScope().launch {
            when (type) {
                0 -> {
                    if (allow != allowFlag0) {
                        allowFlag0 = !allowFlag0
                        setLiveData(allowFlag0Live, allowFlag0)
                    }
                }

                1 -> {
                    if (allow != allowFlag1) {
                        allowFlag1 = !allowFlag1
                        setLiveData(allowFlag1Live, allowFlag1)
                    }
                }

                2 -> {
                    if (allow != allowFlag2) {
                        allowFlag2 = !allowFlag2
                        setLiveData(allowFlag2Live, allowFlag2)
                    }
                }
            }
        }
    }

    /**
     * Each call returns a new SingleLiveData that the caller must observe; a Failure is passed
     * through as is, and a result that is neither Success nor Failure posts nothing.
     */
    fun setLevelLimit(level: Int): SingleLiveData<Result2<Boolean>> {
        val liveData = SingleLiveData<Result2<Boolean>>()
        getOrCreateScope().launch {
            val decorRes = ProfileModule.fetchDecor(DecorType.IM_LEVEL_LIMIT, level.toString())
            if (decorRes is Result2.Failure) {
                setLiveData(liveData, decorRes)
            } else if (decorRes is Result2.Success) {
                levelItems.forEach {
                    // For level 5, the option with code 5 becomes enabled and options 0 and 10 are
                    // cleared; a level missing from the list clears all three.
                    it.enabled = it.code == level
                }
                setLiveData(levelItemsLive, levelItems)
                setLiveData(liveData, Result2.Success(true))
            }
        }
        return liveData
    }
}
