/*
 * Shows a horizontal, selectable row of room members as gift recipients and keeps the chosen uids
 * in selectedUids, a set every selection change pushes to the gift view model through
 * updateSelectButton. Rows come from one of two sources: seat updates from RoomSeatViewModel, or
 * profiles fetched for the given uids when the scene does not handle mic seats. Gift state
 * observers switch selectMode, and taps arriving through onFruitGift then either toggle one uid or
 * replace the whole selection. Row changes are shown by flipping isSelected on adapter items and
 * notifying their positions, not by resubmitting the list.
 */
package com.lanlatix.weparty.room.jaldevik.view.select

import com.lanlatix.weparty.module.gift.data.GiftInfo
import activity.setGone
import activity.setVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.room.binding.MicOnMembersBinding
import app.member.callback.MemberDataCallback
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.SelectItem
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.store.data.GoodIntimacyType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.view.select.adapter.MemberSelectItemViewBinder
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.util.getMicOnMembersOrderByIndex
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import gift.fruit.FruitGiftListener
import app.ui.layout.LifecycleViewComponent
import app.util.resource.ResourceUtil

class HMicOnMembersSelectorComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: MicOnMembersBinding,
    private val uids: LongArray,
    private val scene: FromScene
) : LifecycleViewComponent(lifecycleOwner), MemberDataCallback, FruitGiftListener {

    private val adapter by lazyUnsynchronized { MultiTypeListAdapter<SelectItem>() }
    private val seatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private val giftViewModel by lazyUnsynchronized { GiftModule.observeGiftState(requireHostActivity()) }

    private var selectedUids = HashSet<Long>()
    /**
     * Modes 1 and 2 make a tap replace the selection with one uid; any other value makes a tap
     * toggle that uid.
     */
    private var selectMode = -1 // 1: couple ring, 2: free gift, -1: multi select

    override fun observeViewModel() {
        super.observeViewModel()
        seatViewModel.getMicSeatsInfoLiveData().observe(viewLifecycleOwner, Observer { jaldeVikInfo ->
            val seats = getMicOnMembersOrderByIndex(jaldeVikInfo!!)
            // With explicit uids, the list keeps the order of uids; a uid on no seat still gets an
            // item, built from JaldeVikInfo.create(uid).
            if (uids.isNotEmpty()) {
                // Items follow the order of uids, not seat order, and the seat is looked up by
                // micUid for each uid.
                val users = uids.map { uid ->
                    val seatInfo = seats.find { seat -> seat.micUid == uid } ?: JaldeVikInfo.createWithUid(uid)
                    SelectItem(seatInfo.micUid, seatInfo.micIndex, isSelected = isSelected(seatInfo.micUid))
                }
                adapter.addAllAndSubmit(users.sortMicSelectItemList())
                updateSelectButton()
            } else {
                // Preselect only when nothing is chosen yet, so later seat updates keep the user's
                // picks that are still seated; the current user is skipped, and with no other seated
                // member nothing is preselected.
                if (selectedUids.isEmpty()) {
                    seats.find { it.micUid != ProfileModule.currentUid }?.let { selectedUids.add(it.micUid) }
                }
                // Drops selections whose member has left the seats, so the selection stays a
                // subset of the rows built below.
                selectedUids.retainAll(seats.map { it.micUid }.toSet())
                adapter.addAllAndSubmit(seats.map { seatInfo ->
                    SelectItem(seatInfo.micUid, seatInfo.micIndex, isSelected = isSelected(seatInfo.micUid))
                }.toMutableList().sortMicSelectItemList())
                updateSelectButton()
            }
        })
        // A free gift forces single selection; any other gift, including null, goes back to multi
        // select.
        giftViewModel?.giftDetailState?.observe(viewLifecycleOwner, Observer<GiftInfo?> {
            if (it?.isFreeGift == true) {
                setSelectMode(2)
            } else {
                setSelectMode(-1)
            }
        })

        giftViewModel?.userPackageState?.observe(viewLifecycleOwner) {
            // Only a ring of the couple intimacy type switches to single selection; every other
            // package item resets the mode to -1.
            if (StoreGoodType.of(it.goodsType) == StoreGoodType.RING &&
                GoodIntimacyType.of(it.intimacyType) == GoodIntimacyType.Couple) {
                setSelectMode(1)
            } else {
                setSelectMode(-1)
            }
        }
    }

    override fun initData() {
        super.initData()
        (binding.membersList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.membersList.itemAnimator = null
        binding.membersList.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.membersList.addItemDecoration(MemberItemDecoration())
        adapter.register(SelectItem::class.java, MemberSelectItemViewBinder(this, this, scene))
        binding.membersList.adapter = adapter
        // The button toggles: it clears when every row is selected and otherwise selects all rows.
        binding.selectAllButton.setOnClickListener {
            if (isAllSelected()) clearSelection() else selectAll()
        }
        // Seeds the selection with the given uids, so the seat branch that builds rows from uids
        // shows them already ticked.
        uids.forEach { selectedUids.add(it) }
    }

    private fun isSelected(uid: Long): Boolean {
        return selectedUids.contains(uid)
    }

    /**
     * Compares counts only, so an empty list with an empty selection counts as all selected (0 ==
     * 0) and the button reads cancel.
     */
    private fun isAllSelected(): Boolean {
        return selectedUids.size == adapter.size()
    }

    private fun updateSelectButton() {
        binding.selectAllButton.text = if (isAllSelected()) {
            ResourceUtil.getString(R.string.commonui_cancel)
        } else {
            ResourceUtil.getString(R.string.common_all)
        }
        // Passes the live set itself, so the gift side sees the selection as it stands after each
        // change.
        giftViewModel?.setFavoriteUserIds(selectedUids)
    }

    private fun selectUid(uid: Long) {
        selectedUids.add(uid)
        _selectUid(uid, true)
        updateSelectButton()
    }

    /**
     * Sets isSelected on every current item from selectedUids, then notifies only the rows whose
     * uid is in that list.
     */
    private fun refreshItems() {
        val items = adapter.getCurrentItems().map { item ->
            item.isSelected = isSelected(item.uid)
            item
        }.toMutableList()
        _refreshSelectItems(items)
    }

    private fun _refreshSelectItems(items: List<SelectItem>) {
        val notifyPos = mutableListOf<Int>()
        // Collects each adapter position whose uid matches any of the given items; a uid that
        // matches twice is notified twice.
        adapter.items.forEachIndexed { index, element ->
            val oldItem = element as? SelectItem ?: return@forEachIndexed
            for (newItem in items) {
                if (oldItem.uid == newItem.uid) notifyPos.add(index)
            }
        }
        notifyPos.forEach { adapter.notifyItemChanged(it) }
    }

    /**
     * Used when a tap must leave exactly one member selected, as in modes 1 and 2.
     */
    private fun selectSingle(uid: Long) {
        selectedUids.clear()
        selectedUids.add(uid)
        refreshItems()
        updateSelectButton()
    }

    /**
     * Selects every uid currently in the adapter, so isAllSelected becomes true and the button
     * switches to cancel.
     */
    private fun selectAll() {
        selectedUids.clear()
        val allUids = adapter.getCurrentItems().map { it.uid }.toList()
        selectedUids.addAll(allUids)
        refreshItems()
        updateSelectButton()
    }

    private fun deselectUid(uid: Long) {
        selectedUids.remove(uid)
        _selectUid(uid, false)
        updateSelectButton()
    }

    private fun clearSelection() {
        selectedUids.clear()
        refreshItems()
        updateSelectButton()
    }

    /**
     * Only mode 2 changes the selection itself; other modes just show the select-all button again
     * and keep the current picks.
     */
    private fun setSelectMode(mode: Int) {
        selectMode = mode
        if (mode == 2) {
            binding.selectAllButton.setGone()
            // select the first member other than the current user.
            val first = adapter.getCurrentItems().firstOrNull { it.uid != ProfileModule.currentUid }
            // If the only row is the current user, or there are no rows, the previous selection is
            // left unchanged.
            if (first != null) {
                selectSingle(first.uid)
            }
        } else {
            binding.selectAllButton.setVisible()
        }
    }

    /**
     * Updates the matching items in place and notifies only their positions.
     */
    private fun _selectUid(uid: Long, selected: Boolean) {
        val notifyPos = mutableListOf<Int>()
        adapter.items.forEachIndexed { index, element ->
            val item = element as? SelectItem ?: return@forEachIndexed
            if (item.uid == uid) {
                item.isSelected = selected
                notifyPos.add(index)
            }
        }
        notifyPos.forEach { adapter.notifyItemChanged(it) }
    }

    override fun onCreate() {
        super.onCreate()
        loadData()
    }

    private fun loadData() {
        // A hidden selector still reports the given uids as the chosen recipients, so sending
        // works without any visible rows.
        if (scene.isNotShowmicOnMembersSelector()) {
            binding.root.setGone()
            giftViewModel?.setFavoriteUserIds(uids.toSet())
            return
        }
        if (scene.needHandleMicSeats()) {
            // The fetched seats go to the seat observer above.
            seatViewModel.getMicSeatsInfo(false).observe(viewLifecycleOwner) {
                if (it is Result2.Success) seatViewModel.onMicSeatsChanged(it.data)
            }
            return
        }
        // load the user infos of the given uids directly.
        if (uids.isNotEmpty()) {
            liveData { emit(ProfileModule.getUserInfos(uids.toSet(), true)) }
                .observe(viewLifecycleOwner) { userInfosResult ->
                if (userInfosResult !is Result2.Success) return@observe
                val userInfos = userInfosResult.data
                // Keeps the order of uids and skips any uid that has no profile in the result.
                val items = uids.asList().mapNotNull { uid -> userInfos[uid]?.toSelectItem() }
                adapter.addAllAndSubmit(items)
                // Every fetched member starts selected, matching the isSelected = true set in
                // toSelectItem.
                selectAll()
            }
        }
    }

    private fun UserInfo.toSelectItem(): SelectItem {
        return SelectItem(uid, avatar = url, isSelected = true)
    }

    /**
     * The callback runs only on a successful result; failures are dropped without calling it.
     */
    override fun getMemberInfo(uid: Long, callback: (UserInfo) -> Unit) {
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner, Observer { result ->
            (result as? Result2.Success<UserInfo>)?.data?.let(callback)
        })
    }

    private fun List<SelectItem>.sortMicSelectItemList(): List<SelectItem> {
        // 游戏进行中时排序
        val inGame = getRoomService().roomGameController.currentGameInfo?.isGaming
        // A null game or null isGaming counts as not gaming, and the list keeps its incoming
        // order.
        return if (inGame == true) {
            // Items with uid 0 go last, then ascending micIndex, then uid; for example (uid 0,
            // index 1), (uid 5, index 3) and (uid 7, index 2) become 7, 5, 0.
            sortedWith(compareBy<SelectItem>({ it.uid == 0L }, { it.micIndex }, { it.uid }))
        } else {
            this
        }
    }

    override fun onFruitGift(selectItem: SelectItem) {
        val userId = selectItem.uid
        // Modes 1 and 2 replace the selection with the tapped uid; any other mode toggles the
        // tapped uid in or out of the set.
        when (selectMode) {
            1, 2 -> selectSingle(userId)
            else -> {
                if (selectedUids.contains(userId)) deselectUid(userId) else selectUid(userId)
            }
        }
    }

}
