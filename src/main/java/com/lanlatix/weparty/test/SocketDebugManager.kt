/*
 * Holds a fixed catalogue of test socket notifications and a mutable selection that starts at the
 * first entry. request reads the chosen item's JSON asset on the IO dispatcher and parses it. It
 * then stamps every nested seqid with the current time and every uid with the logged-in account's
 * id, and lets the item's optional handler edit the object. Finally it posts the text through the
 * lazily created SocketDebugApi to the current user. Non-User items and missing or unparsable
 * assets return a Result2.Failure without any network call.
 */
package com.lanlatix.weparty.test

import android.util.Log
import app.common.data.LazyUtils
import app.common.data.Result2
import com.lanlatix.frame.base.CommonParamError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import java.nio.charset.Charset
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Single shared instance, built the first time it is accessed.
 */
val socketDebugManager by lazy { SocketDebugManager() }
class SocketDebugManager {
    /**
     * Created on first use rather than when the manager is constructed, so the network service
     * only has to exist by the first request.
     */
    val httpService by LazyUtils.lazyUnsynchronized { App.instance.networkService.createApi(SocketDebugApi::class.java) }

    /**
     * Every entry here is Type.User, so request accepts all of them.
     */
    val debugItems = listOf(
        SocketDebugItemData(Type.User, "URI_GIFT_LOTTERY_BIG_REWARD_NOTIFY", "礼物水果机-BinWin-广播", "json/URI_GIFT_LOTTERY_BIG_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User, "URI_GIFT_LOTTERY_REWARD_NOTIFY", "礼物水果机中奖广播", "json/URI_GIFT_LOTTERY_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User, "DRAGON_TIGER_FIGHT_REWARD_NOTIFY", "龙虎斗广播", "json/DRAGON_TIGER_FIGHT_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User, "GREEDY_BOX_REWARD_NOTIFY", "贪婪盒子广播", "json/GREEDY_BOX_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User, "PERSONAL_LOTTERY_REWARD_NOTIFY", "个人版水果机Lucky777广播", "json/PERSONAL_LOTTERY_REWARD_NOTIFY.json"),

        SocketDebugItemData(Type.User, "NEW_GREEDYO_REWARD_NOTIFY", "摩天轮水果机广播", "json/NEW_GREEDYO_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User, "GREEDYO_REWARD_NOTIFY", "水果机lucky fruit广播", "json/GREEDYO_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User, "NEW_GREEDYO_PRO_REWARD_NOTIFY", "水果机lucky pro广播", "json/NEW_GREEDYO_PRO_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User, "RUSSIAN_TURNTABLE_REWARD_NOTIFY", "俄罗斯转盘广播", "json/RUSSIAN_TURNTABLE_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User, "SLOT_REWARD_NOTIFY", "jackpot广播", "json/SLOT_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User, "NEW_SLOT_PRO_REWARD_NOTIFY", "jackpot slot广播", "json/NEW_SLOT_PRO_REWARD_NOTIFY.json"),
        SocketDebugItemData(Type.User, "TEEN_PATTI_REWARD_NOTIFY", "teen patti广播", "json/TEEN_PATTI_REWARD_NOTIFY.json"),

        SocketDebugItemData(Type.User, "TEXAS_POKER_REWARD_NOTIFY", "德州牛仔广播", "json/TEXAS_POKER_REWARD_NOTIFY.json"),



        SocketDebugItemData(Type.User, "URI_SVIP_GLOBAL_NOTIFY", "SVIP升级广播", "json/URI_SVIP_GLOBAL_NOTIFY.json"),
        SocketDebugItemData(Type.User, "COMMON_LEVEL_CHANGE_NOTIFY", "VIP升级广播", "json/COMMON_LEVEL_CHANGE_NOTIFY.json"),
        SocketDebugItemData(Type.User, "URI_CONGRATULATE_LEVEL_UP_NOTIFY", "财富升级广播", "json/URI_CONGRATULATE_LEVEL_UP_NOTIFY.json"),



    )

    /**
     * Starts as the first catalogue entry; it is null only if the list is empty.
     */
    var selectedItem: SocketDebugItemData? = debugItems.firstOrNull()

    /**
     * Sizes the buffer from available() and decodes it as UTF-8. Any exception is logged and
     * returns null, which request turns into a Failure.
     */
    private fun readAsset(fileName: String) = try {
        App.instance.applicationContext.assets.open(fileName).run {
            val bytes = ByteArray(available())
            read(bytes)
            close()
            String(bytes, Charset.forName("UTF-8"))
        }
    } catch (e: Exception) {
        Log.e("SocketDebugManager", "json解析失败 {e:$e}")
        null
    }

    // Replaces every non-object field with the given key, descending into nested objects
    private fun setFieldRecursively(json: JsonObject, name: String, value: Any) {
        // Nested objects are searched at any depth, but arrays are not entered. A matching key
        // whose value is an object is descended into, not replaced. Only String and Long values
        // are written; any other type leaves matching fields unchanged.
        json.keySet().forEach {
            val element = json.get(it)
            if (element is JsonObject) {
                setFieldRecursively(element, name, value)
            } else if (it == name) {
                if (value is String) {
                    json.addProperty(name, value)
                } else if (value is Long) {
                    json.addProperty(name, value)
                }
            }
        }
    }

    suspend fun request(item: SocketDebugItemData, ): Result2<Any> {
        // Room items are rejected before any asset is read.
        if (item.type != Type.User) {
            return Result2.Failure(CommonParamError("未实现"))
        }

        // A null from either reading or parsing falls through to the Elvis and becomes a Failure.
        val json = withContext(Dispatcher.io()){
            readAsset(item.body)?.let { str ->
                GsonUtils.fromJson(str, JsonObject::class.java)?.let { json ->
                    setFieldRecursively(json, "seqid", System.currentTimeMillis())
                    setFieldRecursively(json, "uid", AccountModule.getUid())
                    // Runs after seqid and uid are stamped, so the handler's edits take
                    // precedence.
                    item.handler?.invoke(item, json)
                    json.toString()
                }
            }
        } ?: return Result2.Failure(CommonParamError("json解析失败"))
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        // The target uid is the current account's own, so the notification is sent to this user.
        return httpService.publishSingleUser( AccountModule.getUid().toString(), requestBody)
    }
}
