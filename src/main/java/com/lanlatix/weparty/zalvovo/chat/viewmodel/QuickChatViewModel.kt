package com.lanlatix.weparty.zalvovo.chat.viewmodel

import androidx.lifecycle.LiveData
import app.zalvovo.bridge.QuickText
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import kotlinx.coroutines.launch

/**
 * The quick texts a Cocos game's emotion panel offers: the game quick message config
 * (GLOBAL_GAME_QUICK_MESSAGE), one QuickText an entry, in their sort order.
 */
class QuickChatViewModel : BaseViewModel() {

    fun quickTexts(): LiveData<List<QuickText>> = SingleLiveData<List<QuickText>>().also { liveData ->
        getOrCreateScope().launch {
            val texts = globalConfigManager.suspendGetConfigList(GlobalConfigType.GLOBAL_GAME_QUICK_MESSAGE, QuickText::class.java)
            liveData.emit2(texts.orEmpty().sortedBy { it.sortOrder })
        }
    }
}
