/*
 * Loads one week's family rank board and turns it into a row list for the UI. Each loadData call
 * cancels the previous load. It then runs the reward-config request and the board request in
 * parallel and waits for both. The list starts with the reward header when one exists, followed by
 * the board's entries tagged WEEKLY or by a single empty-state placeholder. The list is always
 * posted as Success, and rankInfoData gets the caller's family rank or null.
 */
package com.lanlatix.weparty.family.home.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.LazyUtils
import app.common.data.Result2
import app.room.cpstar.FamilyWeeklyReq
import app.room.cpstar.PlaceholderItem
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.family.datasource.remote.FamilyRemoteApi
import com.lanlatix.weparty.module.family.data.FamilyRankInfo
import com.lanlatix.weparty.module.family.data.FamilyRankType
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FamilyWeeklyRankViewModel: BaseViewModel() {
  private val familyHttpService by LazyUtils.lazyUnsychronized {
    App.instance.networkService.createService(
      FamilyRemoteApi::class.java
    )
  }

  /**
   * Mixed rows: an optional FamilyRewardItemData, then FamilyRankItemData entries or one
   * PlaceholderItem.
   */
  val rankListData: LiveData<Result2<List<Any>>> = MutableLiveData()

  // Reward header, fetched once and reused by later loads
  private var rewardData: FamilyRewardItemData? = null

  val rankInfoData: LiveData<FamilyRankInfo?> = MutableLiveData()

  // The load in flight; a newer week's load cancels it, so a late answer cannot replace the list
  private var loadJob: Job? = null

  fun loadData(
    boardDate: String,
    familyId: Long?
  ) {
    loadJob?.cancel()
    loadJob = getOrCreateScope().launch {
      val rewardDeferred = async {
        // A cached header skips the config request; the cache is set only on a successful answer
        // with a non-empty group, so a failed fetch is retried on the next load.
        rewardData?.let {
          return@async it
        }
        val req = familyHttpService.getWeeklyConfig()
        if (req is Result2.Success) {
          req.data.data?.let { res->
            res.parentRewardInfo?.let { info ->
              if (info.isEmpty()) return@let
              // At most three rewards of the first group that has any
              info.filter { it.rewards.isNotEmpty()}.firstOrNull()?.let { rewardInfo ->
                rewardData = FamilyRewardItemData(
                  rewardInfo.rewards.take(3).map {
                    it.fromRewardDetail(
                      rewardBgRes = com.lanlatix.weparty.family.R.drawable.family_rank_reward_item_time_bg,
                      rewardDescColor = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEBA2)
                    )
                  })
              }
            }
          }
        }
        rewardData
      }

      val weekListDefer = async {
        familyHttpService.fetchWeeklyRankBoard(
          FamilyWeeklyReq(
            boardDate = boardDate,
            familyId = familyId
          )
        )
      }

      // The awaited value is also written to rewardData, so the field is read below; for example,
      // three board entries plus a header give four rows.
      rewardDeferred.await()
      val weekListResult = weekListDefer.await()
      val list = mutableListOf<Any>()
      if (rewardData != null) {
        list.add(rewardData!!)
      }
      when (weekListResult) {
        is Result2.Failure -> {
          list.add(
            PlaceholderItem(
              res = R.drawable.common_session_list_empty_ic
            )
          )
          // A failed request still posts Success, so the UI shows the placeholder rather than an
          // error state.
          rankListData.postState(value = Result2.Success(list))
          rankInfoData.postState(value = null)
        }
        is Result2.Success -> {
          val res = weekListResult.data.data
          if (res != null) {
            if (res.rankList.isNotEmpty()) {
              list.addAll(res.rankList.map { FamilyRankItemData(rankInfo = it, rankType = FamilyRankType.WEEKLY) })
            } else {
              val emptyData = PlaceholderItem(
                res = R.drawable.common_session_list_empty_ic
              )
              list.add(emptyData)
            }
            rankListData.postState(value = Result2.Success(list))
            // myFamilyRank is posted even when rankList is empty.
            rankInfoData.postState(value = res.myFamilyRank)
          } else {
            list.add(
              PlaceholderItem(
                res = R.drawable.common_session_list_empty_ic
              )
            )
            rankListData.postState(value = Result2.Success(list))
            rankInfoData.postState(value = null)
          }
        }
      }
    }
  }
}
