/*
 * Builds the skin store list and sends use or stop-use requests. getAppSkinList puts the locally
 * in-use skin first, followed by the server's skins, and publishes the result as list items. If
 * the server list already marks an item as in use, it records that item's id in selectedGoodsId.
 * useSkin later sends that id when the user picks a skin that is already in use. On success,
 * useSkin updates SkinManager's current theme.
 */
package com.lanlatix.weparty.skin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import com.lanlatix.weparty.module.store.data.GoodUseStatus as SkinUseStatus
import com.lanlatix.weparty.skin.data.UserSkinOpType
import com.lanlatix.weparty.skin.SkinListItemData
import com.lanlatix.weparty.skin.manager.skinManager
import app.common.data.Result2
import kotlinx.coroutines.launch
import skinmodel.SkinInfo
import skinhttp.SkinHttpApi

class SkinListViewModel : BaseViewModel() {
    /**
     * Mirrors the most recently published list, so its positions match skinListLiveData items.
     */
    val goodsList = arrayListOf<SkinGoodInfo>()
    /**
     * Stays -1 until a server item reporting isInUse() is found.
     */
    var selectedGoodsId = -1L
    val skinListLiveData : MutableLiveData<List<SkinListItemData>> = MutableLiveData()

    private val skinHttpService by lazy {
        App.instance.networkService.getService(SkinHttpApi::class.java)
    }

    fun getAppSkinList(){
        viewModelScope().launch {
            val inUseGoodInfo = skinManager.getGoodInfo(SkinUseStatus.IN_USE)
            when (val result = skinHttpService.getAppSkinList()) {
                is Result2.Success -> {
                    val dataList = result.data.data ?: listOf()
                    // If the server reports an in-use item, the local in-use entry's status is set
                    // to UN_UNS so that two entries are not both shown as in use.
                    val selectGoodInfo = dataList.find { it.isInUse() }
                    selectGoodInfo?.let {
                        selectedGoodsId = selectGoodInfo.goodsId
                        inUseGoodInfo.status = SkinUseStatus.UN_UNS.status
                    }
                    val finalDataList = arrayListOf<SkinGoodInfo>()
                    // The local in-use entry always comes first, whether or not the server list is
                    // empty.
                    finalDataList.add(inUseGoodInfo)
                    finalDataList.addAll(dataList)
                    goodsList.clear()
                    goodsList.addAll(finalDataList)
                    val listData = goodsList.map { goodsInfo -> SkinListItemData(goodsInfo) }
                    skinListLiveData.setLiveData(listData)
                }
                is Result2.Failure -> {
                    // When the request fails, the list shows only the local in-use entry.
                    skinListLiveData.setLiveData(listOf(SkinListItemData(inUseGoodInfo)))
                }
            }
        }
    }

    fun useSkin(skinGoodInfo : SkinGoodInfo,opType: UserSkinOpType) : LiveData<Result2<Any>>{
        // Each call gets its own SingleLiveData, so each caller observes only the result of its
        // own request.
        val userSkinLiveData: LiveData<Result2<Any>> = SingleLiveData<Result2<Any>>()
        viewModelScope().launch {
            val inUse = skinManager.isSkinInUse(skinGoodInfo.goodsId)
            // For a skin that is already in use, the request targets selectedGoodsId with the
            // NO_USE operation. If no server item was found in use, that id is -1.
            val finalGoodsId = if(inUse) selectedGoodsId else skinGoodInfo.goodsId
            val finalOpType = if(inUse) UserSkinOpType.NO_USE.op else opType.op

            val result = skinHttpService.useSkin(finalGoodsId,finalOpType)
            when(result){
                is Result2.Success -> {
                    if (inUse) {
                        // When a stop-use request succeeds, whatever getCurrentTheme returns is
                        // set again as the current theme.
                        skinManager.setCurrentTheme(skinManager.getCurrentTheme())
                    } else {
                        skinManager.setCurrentTheme(SkinInfo(skinGoodInfo))
                    }
                    userSkinLiveData.setLiveData(result)
                }
                is Result2.Failure -> {
                    userSkinLiveData.setLiveData(result)
                }
            }
        }
        // The LiveData is returned at once and receives the result when the request finishes.
        return userSkinLiveData
    }

}
