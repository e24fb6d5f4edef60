/*
 * Serves rank marks for a user's goods and a mark count for a room; each call returns a new
 * SingleLiveData that is filled from a coroutine on the view model's scope. Marks are looked up in
 * a per-uid timeout cache first, and the HTTP service is called only on a cache miss with a
 * non-empty goods list. The HTTP service is created lazily on first use.
 */
package com.lanlatix.weparty.rank

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.rank.data.MarkItem
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.store.goods.GoodsId
import kotlinx.coroutines.launch
import rank2.RankApi
import rank.source.RankMarkSource

class RankViewModel : BaseViewModel(), RankMarkSource {
    private val rankHttpService by lazyUnsynchronized {
        App.instance.networkService.createHttpService(RankApi::class.java)
    }

    // Marks per user, kept for 10 minutes
    private val profileMarkCache by lazy { TimeoutLruCache<Long, List<MarkItem?>>(maxSize = 100, timeoutMs = 10 * 60 * 1000L) }

    override fun loadMarks(
        uid: Long, goodsList: List<Long>, region: String?
    ): LiveData<List<MarkItem?>> {
        val liveData = SingleLiveData<List<MarkItem?>>()

        // The cache key is the uid alone, so a hit is returned whatever goodsList or region is
        // passed.
        val value = profileMarkCache.get(uid)
        if (value != null) {
            send(liveData, value)
            return liveData
        }

        if (goodsList.isEmpty()) {
            send(liveData, emptyList())
            return liveData
        }

        getOrCreateScope().launch {
            val result = rankHttpService.batchGetGoodsRankMarks(
                listOf(GoodsId(uid = uid, ids = goodsList, region = region))
            )
            // On a non-success result the coroutine ends without sending a value, and nothing is
            // cached.
            if (result !is Result2.Success) {
                return@launch
            }

            val list = mutableListOf<MarkItem?>()
            // Output follows goodsList order, and each goods id adds one item for every mark whose
            // id matches it; for example, goodsList [5, 7] with mark ids [7, 5, 5] yields items
            // for 5, 5, 7, and a goods with no match adds nothing.
            for (goods in goodsList) {
                val goodsMarkList = result.data.data?.get(uid)
                if (goodsMarkList.isNullOrEmpty()) {
                    continue
                }

                for (markInfo in goodsMarkList) {
                    if (markInfo.id.toLong() == goods) {
                        val item = MarkItem(
                            timeType = markInfo.extraConfig.time,
                            type = markInfo.subType,
                            rank = markInfo.sort,
                            bgResourceUrl = markInfo.dynamicResourceUrl,
                            placeResourceUrl = markInfo.url,
                            jumpUrl = markInfo.parseExtraConfigInfo()?.jumpUrl
                        )
                        list.add(item)
                    }
                }
            }

            // An empty list is cached too, so later calls for this uid skip the request until the
            // entry times out.
            profileMarkCache.put(uid, list)
            send(liveData, list)
        }

        return liveData
    }

    override fun loadMarkCount(roomId: Long): LiveData<Result2<Int?>> {
        val liveData = SingleLiveData<Result2<Int?>>()
        getOrCreateScope().launch {
            val result = rankHttpService.fetchTalriLix(roomId)
            // A Success with null payload is turned into a Failure carrying CommonDataNullError,
            // so a Success sent here always holds non-null data; a Failure is passed on unchanged.
            val ret = when (result) {
                is Result2.Success -> {
                    val data = result.data.data
                    if (data == null) {
                        Result2.Failure(CommonDataNullError())
                    } else {
                        Result2.Success(data = data)
                    }
                }

                is Result2.Failure -> {
                    result
                }
            }
            send(liveData, ret)
        }
        return liveData
    }
}
