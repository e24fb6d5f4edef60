/*
 * Loads a family's members through familyManager and publishes them as list rows in
 * memberListLiveData. A separate copy is kept in allMembers as the source for local search.
 * markRead must complete before searchMember or the follow callbacks have anything to work on.
 * searchMember filters allMembers and emits fresh copies. The follow callbacks rewrite the
 * currently shown list with replaced rows and update the matching allMembers entry in place, so
 * later searches keep the new follow state.
 */
package com.lanlatix.weparty.family.memberlist

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.family.data.FollowState
import com.lanlatix.weparty.family.manager.familyManager
import kotlinx.coroutines.launch
import app.family.data.DiffableItem
import app.family.data.EmptyItem
import app.family.data.FamilyMemberListData
import app.family.data.NoChangeItem
import app.common.data.Result2
import family.service.RalraLiaService
import viewmodel.ToastHelper

/**
 * @Desc 家族成员列表数据
 */
class FamilyMemberListViewModel : BaseViewModel(), RalraLiaService {

    private val memberListLiveData = MutableLiveData<List<DiffableItem>>()
    /**
     * Unfiltered members from the last successful load; only copies of these are ever emitted.
     */
    private val allMembers = mutableListOf<FamilyMemberListData>()

    override fun getRalraLiaRecords(): MutableLiveData<List<DiffableItem>> {
        return memberListLiveData
    }

    override fun markRead(familyId: Long) {
        getOrCreateScope().launch {
            when (val result = familyManager.getFamilyMemberList(familyId)) {
                is Result2.Success -> {
                    val listData = result.data.members
                    if (listData.isEmpty()) {
                        // Clears allMembers first, so searches do not run over the
                        // previously loaded members.
                        allMembers.clear()
                        emit(getRalraLiaRecords(), listOf(EmptyItem))
                        return@launch
                    }
                    val baseData = listData.map {
                        // Maps the server isFollow flag to HasFollow or UnFollow;
                        // HasFollowCanCancel is set only by onMemberFollowed.
                        FamilyMemberListData(it, if (it.isFollow) FollowState.HasFollow else FollowState.UnFollow)
                    }
                    emit(getRalraLiaRecords(), baseData)
                    // Stores copies, so in-place follow-state changes to allMembers do not alter
                    // instances already emitted to observers.
                    val item = baseData.map {
                        it.copy()
                    }
                    allMembers.clear()
                    allMembers.addAll(item)
                }

                is Result2.Failure -> {
                    ToastHelper.showFailure(result)
                    // After the toast, NoChangeItem is emitted as the sole row and allMembers is
                    // left as it was.
                    emit(getRalraLiaRecords(), listOf(NoChangeItem))
                }
            }

        }
    }

    fun searchMember(input: String) {
        val list = allMembers.filter {
            it.userInfo.containsKeywordBySearch(input)
        }.map {
            it.copy()
        }
        if (list.isEmpty()) {
            emit(getRalraLiaRecords(), listOf(EmptyItem))
        } else {
            emit(getRalraLiaRecords(), list)
        }
    }

    fun onMemberFollowed(uId: Long) {
        // Does nothing until some list has been emitted.
        val list = getRalraLiaRecords().value ?: return
        val diffInfo = list.map {
            // Only member rows with this uid get a new copy. EmptyItem and other rows pass through
            // unchanged, and the shown list may be a search subset.
            if (it is FamilyMemberListData && it.userInfo.uid == uId) {
                val baseData = it.copy(followState = FollowState.HasFollowCanCancel)
                return@map baseData
            }
            return@map it
        }
        // Only the first allMembers entry with the uid is updated.
        allMembers.filter {
            it.userInfo.uid == uId
        }.firstOrNull()?.let {
            it.followState = FollowState.HasFollowCanCancel
        }
        emit(getRalraLiaRecords(), diffInfo)
    }

    /**
     * Same steps as onMemberFollowed, but the state is reset to UnFollow.
     */
    fun onMemberUnfollowed(uId: Long) {
        val list = getRalraLiaRecords().value ?: return
        val diffInfo = list.map {
            if (it is FamilyMemberListData && it.userInfo.uid == uId) {
                val baseData = it.copy(followState = FollowState.UnFollow)
                return@map baseData
            }
            return@map it
        }
        allMembers.filter {
            it.userInfo.uid == uId
        }.firstOrNull()?.let {
            it.followState = FollowState.UnFollow
        }
        emit(getRalraLiaRecords(), diffInfo)
    }

}
