/*
 * Collects the home-screen actions for the room list and publishes each through its own observable
 * field. getHomeAction runs one coroutine that makes the requests in sequence: account status,
 * new-user gift, banners, then sign-in config. A later request always waits for the earlier ones,
 * and a field is sent only when its request gives a usable value. The gift result decides whether
 * the sign-in config is fetched at all.
 */
package com.lanlatix.weparty.room.roomlist.viewmodel

import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.PendingLiveData as LiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.launch

class RoomListActionViewModel : BaseViewModel() {
    val bannerList = MutableLiveData<List<BannerInfo>>()
    val newUserGift = MutableLiveData<ShowNewUserGiftAction>()
    val dialogEvent = MutableLiveData<ShowSignInAction>()
    val loginState: LiveData<Boolean> = MutableLiveData<Boolean>()

    fun getHomeAction(isAccountLogin: Boolean) {
        getOrCreateScope().launch {
            // Account status is checked only when the caller says the account is logged in, and a
            // Failure result sends nothing to loginState.
            if (isAccountLogin) {
                val result = AccountModule.queryAccountStatus(ProfileModule.getCurrentUid())
                if (result is Result2.Success) {
                    loginState.send(result.data)
                }
            }
            val giftData = OperationModule.fetchNewUserGift(true)
            giftData?.let {
                newUserGift.send(ShowNewUserGiftAction(giftData))
            }

            // 开屏横幅与首页弹窗横幅一起请求，这里只取首页弹窗横幅
            when (
                val result = OperationModule.fetchBanners(
                    listOf(
                        BannerType.SPLASH_BANNER,
                        BannerType.HOME_DIALOG_BANNER
                    )
                )
            ) {
                is Result2.Success -> {
                    // Splash banners in the same result are ignored, and a missing key or an empty
                    // list leaves bannerList untouched.
                    val list = result.data[BannerType.HOME_DIALOG_BANNER]
                    if (!list.isNullOrEmpty()) {
                        bannerList.send(list)
                    }
                }

                is Result2.Failure -> {}
            }

            // 签到弹窗与新用户礼包弹窗互斥，仅在没有新用户礼包时请求
            val dialog = if (giftData == null) OperationModule.fetchUserConfig() else null
            dialog?.let {
                dialogEvent.send(ShowSignInAction(dialog))
            }
        }
    }
}
