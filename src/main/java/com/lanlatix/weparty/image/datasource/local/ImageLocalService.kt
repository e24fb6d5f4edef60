/*
 * Keeps image settings in preferences; the store name and the account uid are lambdas, read
 * whenever the base class calls them.
 */
package com.lanlatix.weparty.image.datasource.local

import com.lanlatix.weparty.module.account.AccountModule
import app.prefs.TypeDelegationPrefs

// 图片本地存储服务
object ImageLocalService : TypeDelegationPrefs({ "key_image_store" }, {
    AccountModule.instance.getUid().toString()
}) {

    var resizeQueryConfig by PrefKey<String>("key_resize_query_config", "")

}
