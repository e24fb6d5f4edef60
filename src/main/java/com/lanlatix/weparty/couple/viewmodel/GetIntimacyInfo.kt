/*
 * Loads a user's intimacy info and posts it to the view model's couple-relations LiveData, adding
 * room ids and a guardian ranking. The guardian list is fetched first when a request is given,
 * then the intimacy info. On success, the couple and friend uids are looked up through the profile
 * module and each entry gets its room id. A successful guardian result is attached as the protect
 * rank board, and each path ends in one postResult call.
 */
package com.lanlatix.weparty.couple.viewmodel

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.couple.manager.getCoupleManager
import com.lanlatix.weparty.module.couple.data.CoupleIntimacy
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import app.common.data.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.log.Logger3

suspend fun CoroutineScope.getIntimacyInfo(
    viewModel: CoupleViewModel,
    req: CoupleIntimacy?,
    uid: Long,
    type: CoupleType?,
    status: IntimacyStatus
) {
    // The async is awaited at once, so the guardian list finishes before the intimacy request
    // starts; with a null req, protectRank stays null and the board is never set.
    val protectRank =
        req?.let { async { viewModel.getIntimacyGuardianList(it) }.await() }
    Logger3.i("tag_couple", "CoupleViewModel getIntimacyInfo getGuardianList")
    // A null type is passed on as null rather than defaulted.
    val result = getCoupleManager().getIntimacyInfo(uid, type?.type, status.status)
    when (result) {
        is Result2.Success -> {
            val res = result.data.data
            // A success with a null payload is turned into a CommonDataNullError failure, so
            // observers see an error instead of an empty success.
            if (res == null) {
                Logger3.i("tag_couple", "CoupleViewModel getIntimacyInfo res empty")
                val errorMsg = Result2.Failure(CommonDataNullError())
                viewModel.postResult(viewModel.getCoupleRelations(), errorMsg)
                return
            }
            //整理CP的roomId
            val uidList = ArrayList<Long>()
            // Couples and friends are merged; the toSet() below drops a uid that appears in both.
            uidList.addAll(res.couples?.map { it.uid } ?: listOf())
            uidList.addAll(res.friends?.map { it.uid } ?: listOf())
            if (uidList.isNotEmpty()) {
                val userRoomRes = ProfileModule.fetchUserIdMap(uidList.toSet())
                // If the room lookup fails, the entries keep their current room ids and the
                // success below is still posted.
                when (userRoomRes) {
                    is Result2.Success -> {
                        val userRoomMap = userRoomRes.data
                        res.couples?.forEach {
                            // A uid missing from the map sets userInRoomId to null, overwriting
                            // any earlier value.
                            it.userInRoomId = userRoomMap[it.uid]
                        }
                        res.friends?.forEach {
                            it.userInRoomId = userRoomMap[it.uid]
                        }
                        Logger3.i("tag_couple", "CoupleViewModel getIntimacyInfo getUsersInRoomStatus success")
                    }

                    is Result2.Failure -> {
                        //不崩溃
                    }
                }
            }

            // A failed guardian lookup is dropped silently, and the intimacy data still goes out
            // as a success.
            if (protectRank is Result2.Success) {
                res.protectRankBoard = protectRank.data.data
            }

            Logger3.i("tag_couple", "CoupleViewModel getIntimacyInfo success")
            viewModel.postResult(viewModel.getCoupleRelations(), Result2.Success(res))
        }

        is Result2.Failure -> {
            viewModel.postResult(viewModel.getCoupleRelations(), result)
        }
    }
}
