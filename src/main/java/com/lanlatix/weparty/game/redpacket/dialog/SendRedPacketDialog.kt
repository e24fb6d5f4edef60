/*
 * Shows a bottom sheet where the user picks a coin amount and a number of recipients from two
 * grids of option buttons, then sends a red packet through RedPacketViewModel. The options start
 * from RedPacketPresets and are replaced by the first entry of the global send-red-packet config
 * when it parses, and loadData builds both grids once the config LiveData emits. Each grid keeps
 * its item bindings in order, so a tap can update selection across the items and store the chosen
 * value in curSelectNum or curSelectPeopleNum. In RTL the lists are reversed and the default is
 * their last element, so the same underlying first option starts selected. The isSending flag
 * blocks further sends until a result arrives.
 */
package com.lanlatix.weparty.game.redpacket.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.databinding.DialogSendRedPacketBinding
import app.game.binding.RedPacketSelectBtnBinding
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import redpacket.RedPacketPresets
import redpacket.SendRedPacketConfig
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class SendRedPacketDialog : BottomDialogFragment(R.layout.dialog_send_red_packet) {

    companion object {
        private const val SPAN_COUNT = 4
        /**
         * Four equal columns after subtracting 44dp of horizontal space, using integer division;
         * for example a 1080px screen at density 3 gives (1080 - 132) / 4 = 237px per button.
         */
        private val itemWidth =
            (DensityUtil.screenWidth() - DensityUtil.dp(44f)) / SPAN_COUNT
        private val itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override val fgTag: String = "SendRedPacketDialog"
    private val binding by viewBinding(DialogSendRedPacketBinding::bind)
    private val coinsSelectBindings = ArrayList<RedPacketSelectBtnBinding>()
    private val peopleNumSelectBindings = ArrayList<RedPacketSelectBtnBinding>()
    private val redPacketViewModel: RedPacketViewModel by viewModels { GameViewModelFactory() }
    // In RTL layouts the options are shown in reverse order
    private var coins = if (DensityUtil.isRtl()) {
        RedPacketPresets.coinOptions.reversed()
    } else {
        RedPacketPresets.coinOptions
    }
    private var peopleNum = if (DensityUtil.isRtl()) {
        RedPacketPresets.numOptions.reversed()
    } else {
        RedPacketPresets.numOptions
    }
    /**
     * Index size - 1 of the reversed RTL list is the original first option, so the default matches
     * LTR: for options [a, b, c] RTL holds [c, b, a] and index 2 yields a.
     */
    private var curSelectNum =
        coins[if (DensityUtil.isRtl()) coins.size - 1 else 0]
    private var curSelectPeopleNum =
        peopleNum[if (DensityUtil.isRtl()) peopleNum.size - 1 else 0]

    private val roomAttrViewModel by lazyUnsynchronized {
        RoomModule.getRoomWidget(requireActivity())
    }

    /**
     * Set from arguments in onCreate and only passed on to the history screen; stays 0 when no
     * room id was supplied.
     */
    private var roomId: Long = 0L
    private var isSending = false

    /**
     * The click index i points into coins, so coinsSelectBindings must stay in the same order as
     * coins for onCoinsSelect to pick the tapped value.
     */
    private fun addCoins() {
        coinsSelectBindings.clear()
        for ((i, coin) in coins.withIndex()) {
            val itemBinding = RedPacketSelectBtnBinding.inflate(
                layoutInflater,
                binding.root,
                false
            )
            itemBinding.btnSelect.text = coin.toString()
            // Selection is matched by value, so if coins held duplicates, every copy of the
            // current value would show as selected.
            itemBinding.btnSelect.isSelected = coin == curSelectNum
            binding.flCoins.addView(
                itemBinding.root,
                ViewGroup.LayoutParams(itemWidth, itemHeight)
            )
            coinsSelectBindings.add(itemBinding)
            itemBinding.root.setOnClickListener {
                onCoinsSelect(i)
            }
        }
    }

    private fun addSendNumOfPeople() {
        peopleNumSelectBindings.clear()
        for ((i, people) in peopleNum.withIndex()) {
            val itemBinding = RedPacketSelectBtnBinding.inflate(
                layoutInflater,
                binding.root,
                false
            )
            itemBinding.btnSelect.text = people.toString()
            itemBinding.root.isSelected = people == curSelectPeopleNum
            binding.flPeople.addView(
                itemBinding.root,
                ViewGroup.LayoutParams(itemWidth, itemHeight)
            )
            peopleNumSelectBindings.add(itemBinding)
            itemBinding.root.setOnClickListener {
                onPeopleNumSelect(i)
            }
        }
    }

    /**
     * Marks only the tapped index as selected and records coins[i]; i is captured when the grid is
     * built, so it stays valid only while coins is unchanged.
     */
    private fun onCoinsSelect(i: Int) {
        coinsSelectBindings.forEachIndexed { index, itemBinding ->
            itemBinding.btnSelect.isSelected = i == index
            curSelectNum = coins[i]
        }
    }

    private fun onPeopleNumSelect(i: Int) {
        peopleNumSelectBindings.forEachIndexed { index, itemBinding ->
            itemBinding.btnSelect.isSelected = i == index
            curSelectPeopleNum = peopleNum[i]
        }
    }

    /**
     * Does nothing once the fragment is detached; the wallet dialog is shown on this fragment's
     * child manager.
     */
    private fun showCoinNoEnoughDialog() {
        val activity = activity ?: return
        WalletModule.showWalletNotSufficientDialog(activity, childFragmentManager)
    }

    override fun initViews() {
        super.initViews()

        binding.tvRecord.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            Router.createRequest(activity, "/game/red_packet_history")
                .withLong("extra_room_id", roomId)
                .navigate()
        }

        // A tap is ignored when the level check returns true, when either selection is 0, when
        // there is no owner uid, or while a send is still in flight.
        binding.tvSend.setOnClickListener {
            if (LevelModule.isLevelEnabled()) return@setOnClickListener

            if (curSelectNum == 0 || curSelectPeopleNum == 0) return@setOnClickListener

            val userId = RoomModule.getOwnerUid() ?: return@setOnClickListener

            if (isSending) return@setOnClickListener
            // Set before the request and cleared on the first emitted result of any type, so rapid
            // taps cannot start a second send.
            isSending = true

            redPacketViewModel.sendRedPacket(userId, curSelectNum, curSelectPeopleNum)
                .observe(viewLifecycleOwner) {
                    isSending = false
                    // On success the fixed toast is shown only when the room switch is explicitly
                    // false; a null roomAttrViewModel or a true switch falls through to the result
                    // toast. Failure leaves the dialog open.
                    if (it is Result2.Success) {
                        //是否开启房间红包弹窗
                        if (roomAttrViewModel?.getRoomConfigSwitch(
                                GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG.value
                            ) == false
                        ) {
                            ToastHelper.showToast(ResourceUtil.getString(R.string.game_red_packet_dialog_close))
                        } else {
                            ToastHelper.showResult(it)
                        }
                        dismiss()
                    } else if (it is Result2.Failure) {
                        if (it.error is CurrencyNotSufficientError) {
                            //如果金币不足，调起充值弹窗
                            showCoinNoEnoughDialog()
                        }
                        ToastHelper.showResult(it)
                    }
                }
        }

        binding.flCoins.setChildVerticalSpacing(DensityUtil.dp(8f))
        binding.flPeople.setChildVerticalSpacing(DensityUtil.dp(8f))
    }

    override fun loadData() {
        super.loadData()

        // The first argument is true only when the cached config list exists and is empty; a null
        // list gives false.
        globalConfigService().getConfigLiveData(
            globalConfigService()
                .getConfigList(GlobalConfigType.GLOBAL_SEND_RED_PACKET_CONFIG)
                ?.isEmpty() == true,
            GlobalConfigType.GLOBAL_SEND_RED_PACKET_CONFIG
        ).observe(viewLifecycleOwner) {
            // Only the first config string is parsed; on a parse failure or empty data the current
            // lists stay, and the grids are still built below.
            if (!it.isNullOrEmpty()) {
                val json = it.firstOrNull()
                val sendRedPacketConfig = froJsonErrorNull<SendRedPacketConfig>(json)
                if (sendRedPacketConfig != null) {
                    if (DensityUtil.isRtl()) {
                        coins = sendRedPacketConfig.coins.reversed()
                        peopleNum = sendRedPacketConfig.numOfPeople.reversed()
                        // After reversal, last() is the config's first value, keeping the same
                        // default as in LTR.
                        curSelectNum = coins.last()
                        curSelectPeopleNum = peopleNum.last()
                    } else {
                        coins = sendRedPacketConfig.coins
                        peopleNum = sendRedPacketConfig.numOfPeople
                        curSelectNum = coins.first()
                        curSelectPeopleNum = peopleNum.first()
                    }
                }
            }
            addCoins()
            addSendNumOfPeople()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses 0 when there are no arguments, and getLong also returns 0 when the key is missing.
        roomId = arguments?.getLong("extra_room_id") ?: 0
    }
}
