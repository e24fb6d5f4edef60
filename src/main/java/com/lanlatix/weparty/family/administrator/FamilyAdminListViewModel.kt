/*
 * Holds the state of a screen that picks family administrators from the member list, up to a
 * server-given limit. loadMemberList fills memberItems, both selection sets and the limit from
 * familyManager, then publishes rows and a "selected/limit" counter through LiveData. toggleSelect
 * and filterMembers work from that state, so they only have data after a load. Each row carries a
 * SelectState: Selected for chosen members, UnSelect while the limit is not reached, and Disable
 * once it is. savedSelectedUids keeps the admin set as loaded, so callers can compare it with
 * currentSelectedUids.
 */
package com.lanlatix.weparty.family.administrator

import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.family.data.DiffableItem
import app.family.data.EmptyItem
import app.family.data.FamilyMemberListData
import app.family.data.NoChangeItem
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.family.data.SelectState
import com.lanlatix.weparty.family.manager.familyManager
import kotlinx.coroutines.launch
import viewmodel.ToastHelper

class FamilyAdminListViewModel: BaseViewModel() {
    /**
     * Rows for the list: member rows, or a single EmptyItem or NoChangeItem placeholder.
     */
    val memberList = MutableLiveData<List<DiffableItem>>()
    /**
     * Counter text in the form selected/limit, for example "2/3".
     */
    val selectCount = MutableLiveData<String>()
    val savedSelectedUids = mutableSetOf<Long>()

    private var selectedUids = mutableSetOf<Long>()

    /**
     * Loaded members without the owner; filterMembers searches these and recomputes their states.
     */
    private val memberItems = mutableListOf<FamilyMemberListData>()

    /**
     * Used whenever no server limit is available, that is, on an empty list or a failed load.
     */
    private val defaultSelectLimit = 3

    private var selectLimit = defaultSelectLimit

    /**
     * Returns the live set itself, so later toggles show through the same reference.
     */
    fun currentSelectedUids(): Set<Long> = selectedUids

    fun currentSelectLimit(): Int = selectLimit

    fun loadMemberList(familyId: Long) {
        getOrCreateScope().launch {
            val result = familyManager.getFamilyMemberList(familyId)
            when (result) {
                is Result2.Success -> {
                    val data = result.data
                    // With no members, the limit, the sets and the items go back to defaults and
                    // one EmptyItem is shown.
                    if (data.members.isEmpty()) {
                        selectLimit = defaultSelectLimit
                        memberList.send(listOf(EmptyItem))
                        selectCount.send("0/$selectLimit")
                        savedSelectedUids.clear()
                        selectedUids.clear()
                        memberItems.clear()
                    } else {
                        selectLimit = data.selectLimit
                        // The count comes from the server's admin uids, not from the rows. For
                        // example, 2 admins with limit 3 leave the other members UnSelect, and 3
                        // admins with limit 3 make them Disable.
                        val selectCount = data.adminUids.size
                        // The owner is filtered out, so the owner never appears as a selectable
                        // row.
                        val newMemberList = data.members.filter { !it.isFamilyOwner }.map { member ->
                            val selectState = when {
                                member.isFamilyAdmin -> SelectState.Selected
                                selectCount < selectLimit -> SelectState.UnSelect
                                else -> SelectState.Disable
                            }
                            FamilyMemberListData(member, selectState = selectState)
                        }
                        memberItems.clear()
                        memberItems.addAll(newMemberList)
                        // If every member was the owner, the filtered list is empty and an
                        // EmptyItem is shown instead.
                        memberList.send(if (newMemberList.isEmpty()) listOf(EmptyItem) else newMemberList)
                        selectedUids.clear()
                        selectedUids.addAll(data.adminUids)
                        savedSelectedUids.clear()
                        savedSelectedUids.addAll(data.adminUids)
                        // Qualified because the local Int selectCount shadows the LiveData
                        // property.
                        this@FamilyAdminListViewModel.selectCount.send("$selectCount/$selectLimit")
                    }
                }
                is Result2.Failure -> {
                    ToastHelper.showFailure(result)
                    selectLimit = defaultSelectLimit
                    // A failed load shows a NoChangeItem placeholder rather than an EmptyItem.
                    memberList.send(listOf(NoChangeItem))
                    selectCount.send("0/$selectLimit")
                    savedSelectedUids.clear()
                    selectedUids.clear()
                    memberItems.clear()
                }
            }
        }
    }

    fun toggleSelect(uid: Long) {
        // Before the first load has published rows there is nothing to toggle.
        memberList.value ?: return
        val lastSize = selectedUids.size
        // Whether the limit was reached before this toggle, compared below to detect a crossing.
        val lastSet = lastSize >= selectLimit
        val newList = mutableListOf<DiffableItem>()
        memberList.value!!.forEach { item ->
            var newItem = item
            if (item is FamilyMemberListData && item.userInfo.uid == uid) {
                // Any state other than Selected, Disable included, selects the row; the view
                // binder sends taps on disabled rows to selectMaxCallBack instead.
                when (item.selectState) {
                    SelectState.Selected -> {
                        selectedUids.remove(uid)
                        newItem = item.copy(selectState = SelectState.UnSelect)
                    }
                    else -> {
                        selectedUids.add(uid)
                        newItem = item.copy(selectState = SelectState.Selected)
                    }
                }
            }
            newList.add(newItem)
        }
        val size = selectedUids.size
        // Example with limit 3 and 2 selected: selecting a third turns newSet true, so the
        // remaining UnSelect rows become Disable. Deselecting one afterwards turns them back to
        // UnSelect.
        val newSet = size >= selectLimit
        // Only when the limit is reached or left again do the other items need a new state
        val finalSelectList = if (lastSet == newSet) {
            newList
        } else {
            newList.map {
                if (it is FamilyMemberListData) {
                    when {
                        newSet && it.selectState == SelectState.UnSelect -> {
                            it.copy(selectState = SelectState.Disable)
                        }
                        !newSet && it.selectState == SelectState.Disable -> {
                            it.copy(selectState = SelectState.UnSelect)
                        }
                        else -> it
                    }
                } else {
                    it
                }
            }
        }
        // Only the shown rows are rewritten; memberItems keeps its load-time states, and
        // filterMembers rebuilds them from selectedUids.
        memberList.send(finalSelectList)
        selectCount.send("$size/$selectLimit")
    }

    fun filterMembers(input: String) {
        val selectSet = selectedUids
        val filtered = memberItems.filter { item ->
            item.userInfo.containsKeywordBySearch(input)
        }.map { item ->
            val selectState = when {
                // States come from selectedUids, so selections made on a filtered view survive a
                // new search.
                selectSet.contains(item.userInfo.uid) -> {
                    SelectState.Selected
                }
                selectSet.size < selectLimit -> SelectState.UnSelect
                else -> SelectState.Disable
            }
            if (item.selectState != selectState) {
                item.copy(selectState = selectState)
            } else {
                item
            }
        }
        // A search with no matches shows a single EmptyItem.
        if (filtered.isEmpty()) {
            memberList.send(listOf(EmptyItem))
        } else {
            memberList.send(filtered)
        }
    }
}
