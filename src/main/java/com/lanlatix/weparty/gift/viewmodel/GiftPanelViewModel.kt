/*
 * Builds the ordered list of gift panel tabs for a scene and picks which tab opens first, then
 * posts both through a single-use LiveData. getAvailableGiftTypes launches a coroutine that runs
 * two checks at once: a remote query for an activity tab, cached in memory for ten minutes, and,
 * only inside a room, a game-module switch for the fruit tab. Those results, the scene and the
 * user's region decide which optional tabs appear. The last tab type saved in local storage
 * decides the starting selection.
 */
package com.lanlatix.weparty.gift.viewmodel

import androidx.lifecycle.LiveData
import gift.api.GiftApi
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.gift.data.GiftTypesResult
import com.lanlatix.weparty.gift.datasource.local.GiftLocalService
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.GiftType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.common.data.Result2

class GiftPanelViewModel : BaseViewModel() {
    /**
     * Remembered result of the remote activity-tab check, paired with lastCheckTime; it stays null
     * until the first fetch, so the first call always goes to the network.
     */
    private var cachedHasActivityTab: Boolean? = null
    private var lastCheckTime: Long = 0

    private val giftHttpService: GiftApi by lazy {
        App.instance.networkService.create(GiftApi::class.java)
    }

    /**
     * 获取可用礼物类型列表
     * @param fromScene 场景类型
     * @return 礼物类型列表
     */
    fun getAvailableGiftTypes(fromScene: Int): LiveData<GiftTypesResult> {
        val resultLiveData = SingleLiveData<GiftTypesResult>()
        getOrCreateScope().launch {
            // coroutineScope waits for both async checks before the list is built; outside a room
            // the fruit check just returns false without asking GameModule.
            val (hasActivityTab, hasFruitTab) = coroutineScope {
                val activityDeferred = async { hasActivityGiftTab() }
                val fruitDeferred = async {
                    if (fromScene == FromScene.IN_ROOM.scene) {
                        hasFruitGiftTab()
                    } else {
                        false
                    }
                }
                Pair(activityDeferred.await(), fruitDeferred.await())
            }

            // 根据远程返回的 tab 数据和本地控制动态构建礼物类型列表
            val giftTypeList = mutableListOf<GiftPageType>().apply {
                // 1. RECENTLY - 固定显示，排在第一位
                add(GiftPageType.RECENTLY)
                // 2. NORMAL - 固定显示，排在第二位
                add(GiftPageType.NORMAL)
                // 3. ACTIVITY - 根据远程配置判断
                if (hasActivityTab) {
                    add(GiftPageType.ACTIVITY)
                }
                // 4. LUCKY - 本地控制，晚于NORMAL和ACTIVITY
                add(GiftPageType.LUCKY)
                // 5. FRUIT - 本地控制（房间内才显示），晚于LUCKY
                // 需要同时满足：1. 房间内 2. 功能开关开启（在调用者处已判断）
                if (hasFruitTab) {
                    add(GiftPageType.FRUIT)
                }
                // 6-8. EXCLUSIVE、SVIP、VIP
                add(GiftPageType.EXCLUSIVE)
                add(GiftPageType.SVIP)
                add(GiftPageType.VIP)
                // 9. 其他类型
                add(GiftPageType.CUSTOMIZE)
                // 10. MEMBER 和 TRICK - 仅房间内显示
                if (fromScene == FromScene.IN_ROOM.scene) {
                    add(GiftPageType.MEMBER)
                    add(GiftPageType.TRICK)
                }
                // 11. FLAG - 国家不是中国才显示
                val userInfo = ProfileModule.getCurrentUserInfo()
                // The tab is hidden only when the current user's region equals the CNA region
                // value.
                if (userInfo?.region != Region.CNA.region) {
                    add(GiftPageType.FLAG)
                }
                // 12. BACKPACK - 固定显示在最后位置
                add(GiftPageType.BACKPACK)
            }

            val lastPageType = GiftLocalService.lastGiftPageTypeIndex
            var firstSelectedType = GiftPageType.fromType(lastPageType)

            // A stored type that is unknown or absent from this list falls back to NORMAL; for
            // example, a saved ACTIVITY tab after the remote query stops reporting ACTIVITY.
            if (firstSelectedType == null || giftTypeList.indexOf(firstSelectedType) < 0) {
                // 回退到NORMAL
                firstSelectedType = GiftPageType.NORMAL
            } else if (firstSelectedType == GiftPageType.RECENTLY && GiftLocalService.lastSelectedGiftDesc.isEmpty()) {
                // 如果所选类型是RECENTLY，但对应的礼物key是空的，也回退到NORMAL
                firstSelectedType = GiftPageType.NORMAL
            }

            // NORMAL is always added at index 1, so the chosen type is always found and the
            // coercion only guards against -1.
            val firstSelectedIndex = giftTypeList.indexOf(firstSelectedType).coerceAtLeast(0)
            postLiveData(resultLiveData, GiftTypesResult(giftTypeList, firstSelectedIndex))
        }
        return resultLiveData
    }

    /**
     * 检查是否有新的活动礼物标签页面
     * 获取到后缓存，每十分钟重检查一次
     * @return true表示有活动标签页面，false表示没有
     */
    private suspend fun hasActivityGiftTab(): Boolean {
        val currentTime = System.currentTimeMillis()
        cachedHasActivityTab?.let {
            // 600000 ms is ten minutes; within that window the cached answer is returned without a
            // request.
            if ((currentTime - lastCheckTime) < 600000L) {
                return it
            }
        }
        val res = giftHttpService.getDynamicGiftTab()
        // A non-success result, a null payload or a list without the ACTIVITY type all yield
        // false, and that false is cached too, so a failed request is not retried for ten minutes.
        val hasActivityTab = (res as? Result2.Success)?.data?.data?.giftTypeList?.contains(GiftType.ACTIVITY.type) ?: false
        cachedHasActivityTab = hasActivityTab
        lastCheckTime = currentTime
        return hasActivityTab
    }

    /**
     * 检查是否有可用的水果机礼物标签
     * 功能开关开启时，显示礼物面板中的水果机礼物标签
     * @return true表示有可用的水果机礼物标签，false表示没有
     */
    private suspend fun hasFruitGiftTab(): Boolean {
        val fruitSwitchResult =
            GameModule.isGameShow(listOf(DecorType.USER_CONFIG_GIFT_FRUIT_GAME), false)
        // A missing switch entry or show set to false both hide the fruit tab.
        val fruit = fruitSwitchResult[DecorType.USER_CONFIG_GIFT_FRUIT_GAME]
        return fruit != null && fruit.show
    }
}
