/*
 * Decides whether shared links use the one-link mode, based on a global config switch. It forwards
 * each share request to the frame's shareManager together with that flag. Both share methods call
 * isOneLinkShow on every request, so once a value has been read the flag comes from this
 * instance's cache.
 */
package com.lanlatix.weparty.share

import android.app.Activity
import com.lanlatix.frame.data.json.fromJson2
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.share.shareManager
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.getGlobalConfigManager
import com.google.gson.reflect.TypeToken

class DynamicLinkShare {

    // Reads the one-link switch from the global config; a parsed value is cached.
    fun isOneLinkShow() :Boolean{
        // Only a non-null show value is stored, so a missing config or a missing field is read
        // again on every call and counts as false.
        oneLinkShowCache?.let {
            return it
        }
        // Only the first config value is parsed, as a OneLinkShowConfig, using the type token
        // declared below.
        val config = getGlobalConfigManager().getConfigValues(GlobalConfigType.GLOBAL_ONE_LINK)?.firstOrNull()?.let{
            return@let it.fromJson2<OneLinkShowConfig>(OneLinkConfigType().type)
        }
        // The cache is never reset, so this instance does not see later config changes once a
        // value has been stored.
        oneLinkShowCache = config?.show
        return config?.show == true
    }

    private var oneLinkShowCache : Boolean? = null


    /**
     * Suspends until createDynamicLink finishes and returns its result. mediaType defaults to 0
     * and the link type to NORMAL.
     */
    suspend fun shareAndAwait(activity: Activity,
                              source: String,
                              deeplink:String,
                              metaTitle:String,
                              metaDesc:String,
                              metaImageUrl:String,
                              mediaType:Int = 0,
                              dynamicLinkType: DynamicLinkType = DynamicLinkType.NORMAL)= shareManager.createDynamicLink(activity,
        source,
        deeplink,
        metaTitle,
        metaDesc,
        metaImageUrl,
        mediaType,
        dynamicLinkType,
        isOneLinkShow()
    )

    /**
     * Does not suspend. The generated link is passed to callback instead of being returned.
     */
    fun shareWithCallback(activity: Activity,
                          source: String,
                          deeplink:String,
                          metaTitle:String,
                          metaDesc:String,
                          metaImageUrl:String,
                          mediaType:Int = 0,
                          dynamicLinkType: DynamicLinkType = DynamicLinkType.NORMAL,
                          callback:(link:String)->Unit){
        shareManager.generalShareLinkAsync(activity,
            source,
            deeplink,
            metaTitle,
            metaDesc,
            metaImageUrl,
            mediaType,
            dynamicLinkType,
            isOneLinkShow(),
            callback)
    }

    /**
     * Supplies fromJson2 with the target type to parse into.
     */
    internal class OneLinkConfigType : TypeToken<OneLinkShowConfig>()
}
