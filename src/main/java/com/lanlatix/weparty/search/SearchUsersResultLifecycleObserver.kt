/*
 * Lets a subclass receive the uids chosen in a search-users activity through onUidsSelected. It
 * must be added as a lifecycle observer so that onCreate registers the launcher before launch is
 * called.
 */
package com.lanlatix.weparty.search

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.search.SearchUsersContract
import app.search.SearchUsersRequest

/**
 * 搜索uid的回调生命周期
 */
abstract class SearchUsersResultLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    lateinit var searchUsersLauncher: ActivityResultLauncher<SearchUsersRequest>

    override fun onCreate(owner: LifecycleOwner) {
        // Registering here, before the owner reaches STARTED, meets the registry's timing rule,
        // and the registration is removed when the owner is destroyed.
        searchUsersLauncher = registry.register("SearchUsers",owner, SearchUsersContract()) {
            onUidsSelected(it.uidList)
        }
    }

    /**
     * 搜索到的uid
     */
    abstract fun onUidsSelected(uids: List<Long>)

    /**
     * 启动搜索用户界面
     * @param type 类型
     * @param keyword 搜索用户的关键词
     * @param privilegeCode 权限码
     */
    fun launch(type: Int = 0, keyword: String, privilegeCode: String = "") {
        searchUsersLauncher.launch(SearchUsersRequest(type, keyword, privilegeCode))
    }

}
