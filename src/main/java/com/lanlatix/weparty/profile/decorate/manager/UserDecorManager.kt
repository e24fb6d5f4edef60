/*
 * Fetches users' decorations from the profile API, parses each config string into a DecorItem, and
 * keeps the results in an LRU cache keyed by uid and then by DecorType. When useCache is set, the
 * read paths (both getDecor overloads, getDecorMap and applyDecor) first answer from that cache.
 * An item counts as fresh while less than DECOR_CACHE_EFFECTIVE_TIME has passed since the
 * elapsed-realtime stamp held in its itemId. A miss goes through the API, then parseDecorConfig,
 * then updateDecorCache, which stamps and stores the item and tells DecorUpdateListener
 * subscribers when its content changed. findDecor writes the signed-in user's config and caches it
 * only after that write succeeds.
 */
package com.lanlatix.weparty.profile.decorate.manager

import android.os.SystemClock
import android.util.LruCache
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrame
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.ChatBubbleConfig
import com.lanlatix.weparty.module.profile.decorate.data.ChatBubbleDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.EmptyDecor
import com.lanlatix.weparty.module.profile.decorate.data.FamilyGroupChatDecor
import com.lanlatix.weparty.module.profile.decorate.data.FishingGameConfig
import com.lanlatix.weparty.module.profile.decorate.data.FishingGameDecor
import com.lanlatix.weparty.module.profile.decorate.data.HighPotentialVibrationPromptDecor
import com.lanlatix.weparty.module.profile.decorate.data.HomeDynamicConfig
import com.lanlatix.weparty.module.profile.decorate.data.HomeDynamicDecor
import com.lanlatix.weparty.module.profile.decorate.data.ImLevelLimitDecor
import com.lanlatix.weparty.module.profile.decorate.data.MomentBgConfig
import com.lanlatix.weparty.module.profile.decorate.data.MomentBgDecor
import com.lanlatix.weparty.module.profile.decorate.data.QuickLudoUserDecor
import com.lanlatix.weparty.module.profile.decorate.data.RoomGiftLevelUpSpeedUp
import com.lanlatix.weparty.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor
import com.lanlatix.weparty.module.profile.decorate.data.RoomMemberInfoCardConfig
import com.lanlatix.weparty.module.profile.decorate.data.RoomMemberInfoCardDecor
import com.lanlatix.weparty.module.profile.decorate.data.SignatureDecor
import com.lanlatix.weparty.module.profile.decorate.data.TeenPattiDecor
import com.lanlatix.weparty.module.profile.decorate.data.UploadCoverDecor
import com.lanlatix.weparty.module.profile.decorate.data.UserRippleConfig
import com.lanlatix.weparty.module.profile.decorate.data.UserRippledDecor
import com.lanlatix.weparty.profile.datasource.ProfileApi
import app.profile.DecorUpdateListener
import app.common.data.Result2 as DataResource
import app.config.model.UserBatchCommonConfigReq
import app.config.model.UserConfigUpdateReq
import java.util.EnumMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The cache belongs to each instance, so the lazy userDecorManager below and every
 * createUserDecorManager() result keep separate caches and separate listener sets.
 */
class UserDecorManager : BaseFrame<DecorUpdateListener>(), UserDecorManager2 {

    companion object {
        // How long a cached decor stays valid, in milliseconds of elapsed realtime
        private const val DECOR_CACHE_EFFECTIVE_TIME = 600_000L
    }

    /**
     * Answers for many uids and one type. Fresh cache hits go straight into result and are removed
     * from un, and a single batch request covers only the remaining uids. The returned map joins
     * both groups.
     */
    override suspend fun getDecorMap(
        uids: Set<Long>,
        type: DecorType,
        useCache: Boolean
    ): DataResource<Map<Long, DecorItem>> {

        val result = HashMap<Long, DecorItem>()
        val un = uids.toMutableList()
        if (useCache) {
            for (uid in uids) {
                val cacheData = decorCache[uid]
                val decor = cacheData?.get(type)
                // Worked example: an item stamped at 1,000,000 ms and read at 1,500,000 is 500,000
                // old, under 600,000, so it is a hit. Read at 1,600,000, it is a miss and is
                // fetched again.
                if (decor != null && (SystemClock.elapsedRealtime() - decor.itemId) < DECOR_CACHE_EFFECTIVE_TIME) {
                    result[uid] = decor
                    un.remove(uid)
                }
            }
        }
        // Every uid was a fresh hit, or uids was empty, so no request is made.
        if (un.isEmpty()) {
            return DataResource.Success(result)
        }

        val res = profileHttpService.getBatchUserConfig(
            UserBatchCommonConfigReq(
                configTypes = listOf(type.value),
                uids = un
            )
        )
        // On failure, the hits already collected are dropped and the failure is returned as it
        // came.
        return when (res) {
            is DataResource.Success -> {
                val userCommonConfig = res.data.data?.userCommonConfigMap
                for (it in un) {
                    // A uid absent from the response, or lacking this config type, still gets an
                    // entry. parseDecorConfig turns the null value into EmptyDecor.EMPTY, which is
                    // cached too, as an empty item of this uid's own. A user with no decor
                    // therefore costs no request for the next 10 minutes.
                    val decor = userCommonConfig?.get(it)?.firstOrNull { it.configType == type.value }
                    // The config's expire time is passed as ts. Only the level-up speed-up type
                    // keeps it in its decor.
                    val item = parseDecorConfig(type, decor?.configValue, decor?.configExpireTime)
                    updateDecorCache(it, type, item)
                    result[it] = item
                }
                DataResource.Success(result)
            }
            is DataResource.Failure -> res
        }
    }

    /**
     * Single uid and single type, with the same freshness rule as getDecorMap. A miss requests
     * just this type.
     */
    override suspend fun getDecor(
        uid: Long,
        type: DecorType,
        useCache: Boolean
    ): DataResource<DecorItem> {
        if (useCache) {
            val decor = decorCache[uid]?.get(type)
            if (decor != null && (SystemClock.elapsedRealtime() - decor.itemId) < DECOR_CACHE_EFFECTIVE_TIME) {
                return DataResource.Success(decor)
            }
        }
        val res = profileHttpService.getUserConfig(uid, listOf(type.value))
        return when (res) {
            is DataResource.Success -> {
                val userInfo = res.data.data
                val decor = userInfo?.configs?.get(type.value)
                // A response without ts passes 0.
                val item = parseDecorConfig(type, decor, userInfo?.ts ?: 0L)
                updateDecorCache(uid, type, item)
                DataResource.Success(item)
            }
            is DataResource.Failure -> res
        }
    }


    /**
     * Always sends a request and never reads the cache. It reads the DELETE_ACCOUNT entry of the
     * returned configs. A null or empty configs map gives a null value.
     */
    override suspend fun deleteAccount(
        uid: Long,
        type: DecorType,
        useCache: Boolean
    ): DataResource<Boolean> {
        val res = profileHttpService.getUserConfig(uid, listOf(type.value))
        return when (res) {
            is DataResource.Success -> {
                val userInfo = res.data.data
                val decor = userInfo?.configs?.takeIf { it.isNotEmpty() }?.get(DecorType.DELETE_ACCOUNT.value)
                // Elvis binds tighter than !=, so this is (decor ?: "") != "1". For example, "1"
                // gives false, while null becomes "" and gives true.
                DataResource.Success(decor ?: "" != "1")
            }
            is DataResource.Failure -> res
        }
    }

    /**
     * Saves config for the signed-in user first. The cache and listeners are updated only when the
     * write succeeds, and they use the config that was sent, not one read back.
     */
    override suspend fun findDecor(
        type: DecorType,
        config: String
    ): DataResource<DecorItem> {
        val res = profileHttpService.setUserConfig(
            UserConfigUpdateReq(configId = type.value, configValue = config)
        )
        return when (res) {
            is DataResource.Success -> {
                val uid = ProfileModule.getCurrentUid()
                // A null ts makes a speed-up decor take the current wall-clock time.
                val item = parseDecorConfig(type, config, null)
                updateDecorCache(uid, type, item)
                DataResource.Success(item)
            }
            is DataResource.Failure -> res
        }
    }

    /**
     * Makes no request. A fresh cached item for uid wins over config; otherwise config is parsed
     * and cached as uid's item.
     */
    override suspend fun applyDecor(
        uid: Long,
        config: String,
        type: DecorType,
        useCache: Boolean
    ): DataResource<DecorItem> {
        if (useCache) {
            val decor = decorCache[uid]?.get(type)
            if (decor != null && (SystemClock.elapsedRealtime() - decor.itemId) < DECOR_CACHE_EFFECTIVE_TIME) {
                return DataResource.Success(decor)
            }
        }
        // ts is 0 rather than null, so a speed-up decor built here keeps 0 instead of the current
        // time.
        val item = parseDecorConfig(type, config, 0)
        updateDecorCache(uid, type, item)
        return DataResource.Success(item)
    }

    /**
     * Not declared in UserDecorManager2, so callers need this class's own type. It fetches several
     * types for one uid in one request.
     */
    suspend fun getDecor(
        uid: Long,
        types: Set<DecorType>,
        useCache: Boolean
    ): DataResource<Map<DecorType, DecorItem>> {
        val un = mutableSetOf<DecorType>()
        val result = HashMap<DecorType, DecorItem>()
        if (useCache) {
            for (it in types) {
                val decor = decorCache[uid]?.get(it)
                if (decor != null && (SystemClock.elapsedRealtime() - decor.itemId) < DECOR_CACHE_EFFECTIVE_TIME) {
                    result[it] = decor
                    continue
                }
                un.add(it)
            }
            // All requested types were fresh hits. An empty types set also returns here, with an
            // empty map.
            if (types.size == result.size) {
                return DataResource.Success(result)
            }
        } else {
            // Without the cache, every type is requested, even ones that are cached and fresh.
            un.addAll(types)
        }

        val res = profileHttpService.getUserConfig(
            uid, un.map { it.value }
        )

        return when (res) {
            is DataResource.Success -> {
                val userInfo = res.data.data
                for (it in un) {
                    val decor = userInfo?.configs?.get(it.value)
                    // A type absent from configs parses to an empty item and is cached, so it is
                    // not requested again until it goes stale.
                    val item = parseDecorConfig(it, decor, userInfo?.ts ?: 0L)
                    updateDecorCache(uid, it, item)
                    result[it] = item
                }
                DataResource.Success(result)
            }
            is DataResource.Failure -> res
        }
    }

    /**
     * Returns at once and fills the cache inside a launched coroutine, because parseDecorConfig
     * suspends. Keys are DecorType values; a key that fromValue does not map to a type is skipped.
     */
    override fun updateDecorInfo(uid: Long, configMap: Map<Int, String>) {
        // 更新装饰品信息
        launch {
            for (it in configMap) {
                val decorType = DecorType.fromValue(it.key) ?: continue
                val item = parseDecorConfig(decorType, it.value, null)
                updateDecorCache(uid, decorType, item)
            }
        }
    }

    /**
     * Each call from updateDecorCache carries exactly one uid with one type.
     */
    private fun notifyDecorChanged(map: Map<Long, Map<DecorType, DecorItem>>) {
        notifyListeners {
            it.onDecorListUpdated(map)
        }
    }

    /**
     * A null or empty config returns the shared EmptyDecor.EMPTY without leaving the caller's
     * context; any other config is parsed on the IO dispatcher. JSON-backed types give
     * EmptyDecor.EMPTY when froJsonErrorNull returns null. Numeric types fall back to 0; for
     * example, "1" opens TEEN_PATTI, while "yes" gives 0 and it stays closed.
     */
    private suspend fun parseDecorConfig(
        decorType: DecorType,
        config: String?,
        ts: Long?
    ): DecorItem {
        if (config.isNullOrEmpty()) {
            return EmptyDecor.EMPTY
        }
        return withContext(Dispatcher.io()) {
            when (decorType) {
                DecorType.AVATAR_FRAME -> {
                    val decor = config.froJsonErrorNull<AvatarFrame>()
                    decor.let {
                        if (it == null) {
                            EmptyDecor.EMPTY
                        } else {
                            AvatarFrameDecor(
                                it.url, it.scaleRatio, it.extraConfig, it.newDynamicResourceUrl,
                                it.newAnimType
                            )
                        }
                    }
                }

                DecorType.USER_CONFIG_FAMILY_GROUP_CHAT -> {
                    // A non-numeric value becomes 0.
                    val decor = config.toIntOrNull() ?: 0
                    FamilyGroupChatDecor(decor)
                }

                DecorType.MOMENT_BG -> {
                    val decor = config.froJsonErrorNull<MomentBgConfig>()
                    decor.let {
                        if (it == null) {
                            EmptyDecor.EMPTY
                        } else {
                            MomentBgDecor(it.url)
                        }
                    }
                }

                DecorType.CHAT_BUBBLE -> {
                    val decor = config.froJsonErrorNull<ChatBubbleConfig>()
                    decor.let {
                        if (it == null) {
                            EmptyDecor.EMPTY
                        } else {
                            ChatBubbleDecor(it.url, it.scaleRatio)
                        }
                    }
                }

                // PYRAMID_SLOTS and FISHING_GAME both parse FishingGameConfig into
                // FishingGameDecor. open is true only when the nested configValue parses to
                // exactly 1.
                DecorType.PYRAMID_SLOTS -> {
                    val decor = config.froJsonErrorNull<FishingGameConfig>()
                    decor.let {
                        if (it == null) {
                            EmptyDecor.EMPTY
                        } else {
                            FishingGameDecor(
                                open = (it.configValue.toIntOrNull() ?: 0) == 1,
                                url = it.url
                            )
                        }
                    }
                }

                DecorType.TEEN_PATTI -> {
                    TeenPattiDecor(
                        open = (config.toIntOrNull() ?: 0) == 1
                    )
                }

                DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT -> {
                    // Unlike TEEN_PATTI, the raw int is kept rather than compared with 1.
                    HighPotentialVibrationPromptDecor(
                        open = config.toIntOrNull() ?: 0
                    )
                }

                DecorType.LUDO_QUICK_PLAY -> {
                    val freeNum = config.toIntOrNull() ?: 0
                    QuickLudoUserDecor(freeNum)
                }

                DecorType.IM_LEVEL_LIMIT -> {
                    ImLevelLimitDecor(config.toIntOrNull() ?: 0)
                }

                DecorType.INFORMATION_CARD -> {
                    val bg = config.froJsonErrorNull<RoomMemberInfoCardConfig>()
                    if (bg == null) EmptyDecor.EMPTY else RoomMemberInfoCardDecor(
                        bg.subResourceUrl, bg.url, bg.scaleRatio
                    )
                }

                DecorType.HOME_DYNAMIC -> {
                    val bg = config.froJsonErrorNull<HomeDynamicConfig>()
                    if (bg == null) EmptyDecor.EMPTY else HomeDynamicDecor(
                        bg.subResourceUrl, bg.url, bg.scaleRatio
                    )
                }

                // The only branch that builds its decor even when parsing gives null, and the only
                // one that uses ts. A null ts falls back to the current wall-clock time.
                DecorType.USER_ROOM_GIFT_LEVEL_UP_SPEEDUP -> {
                    val speedUpConfig = config.froJsonErrorNull<RoomGiftLevelUpSpeedUp>()
                    RoomGiftLevelUpSpeedUpDecor(
                        speedUpConfig, ts ?: System.currentTimeMillis()
                    )

                }

                DecorType.MIC_VOICEPRINT -> {
                    val bg = config.froJsonErrorNull<UserRippleConfig>()
                    if (bg == null) EmptyDecor.EMPTY else UserRippledDecor(bg.url, bg.scaleRatio)
                }

                DecorType.FISHING_GAME -> {
                    val decor = config.froJsonErrorNull<FishingGameConfig>()
                    decor.let {
                        if (it == null) {
                            EmptyDecor.EMPTY
                        } else {
                            FishingGameDecor(
                                open = (it.configValue.toIntOrNull() ?: 0) == 1,
                                url = it.url
                            )
                        }
                    }
                }

                DecorType.USER_CONFIG_SIGNATURE -> {
                    if (config.isEmpty()) EmptyDecor.EMPTY else SignatureDecor(config)
                }

                DecorType.USER_UPLOAD_COVER -> {
                    //上传主页的图
                    val bg = config.froJsonErrorNull<List<String>>()
                    if (bg == null) EmptyDecor.EMPTY else UploadCoverDecor(bg)
                }

                else -> EmptyDecor.EMPTY
            }
        }
    }

   /**
    * Holds at most 200 uids, each counted as one entry. Evicting a uid drops all of its types
    * together.
    */
   private  val decorCache = LruCache<Long, EnumMap<DecorType,DecorItem>>(200)

    /**
     * Creates the uid's EnumMap on first use, stores the stamped item, and notifies listeners on a
     * content change.
     */
    private fun updateDecorCache(uid: Long, type: DecorType, item: DecorItem) {
        var decor = decorCache[uid]
        if (decor == null) {
            decor = EnumMap(DecorType::class.java)
            decorCache.put(uid, decor)
        }
        val old = decor[type]
        // EmptyDecor.EMPTY is shared, so each entry gets an empty item of its own; the stamp below
        // then dates this entry only.
        val cached = if (item === EmptyDecor.EMPTY) EmptyDecor() else item
        // The stamp is written into the stored object. For a non-empty item, that is the same
        // object the caller returns, so its itemId changes too.
        cached.itemId = SystemClock.elapsedRealtime()
        decor[type] = cached
        // Listeners hear only of a type new for this uid or of changed content; re-fetching the
        // same decor just refreshes the stamp. The event carries item, which may be the shared
        // EMPTY, not the stamped copy.
        if (old == null || old.isContentSame(item).not()) {
          notifyDecorChanged(hashMapOf(uid to EnumMap<DecorType,DecorItem>(DecorType::class.java).also { it[type] = item }))
        }

    }

    /**
     * The API proxy is created from the app's network service on first use.
     */
    private val profileHttpService: ProfileApi by lazy {
        App.instance.networkService.create(ProfileApi::class.java)
    }

}

/** The one user decoration manager, created on first use (its JVM getter named apart from getUserDecorManager()). */
@get:JvmName("userDecorManagerValue")
val userDecorManager: UserDecorManager2 by lazy {
    // Built on first access, and then the same instance is returned for the rest of the process.
    createUserDecorManager()
}

/**
 * Returns the shared lazy instance.
 */
fun getUserDecorManager(): UserDecorManager2 = userDecorManager

/**
 * Makes a new, unshared manager on every call, with its own empty cache.
 */
fun createUserDecorManager(): UserDecorManager2 = UserDecorManager()
