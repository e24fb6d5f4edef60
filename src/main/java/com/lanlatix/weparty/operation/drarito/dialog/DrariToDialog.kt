/*
 * Shows a fixed-width centred dialog that lists the DrariToInfo items of drariToRes in a
 * two-column grid, with a close button and a go-to-chat button. drariToRes must be set before
 * initViews, because the grid is filled once there and never refreshed. The chat button follows
 * drariToRes.deeplink when it is present. Otherwise it observes the room list provider and, on a
 * successful result, opens the room screen with that data. Window size, animation, background and
 * dim are set in onStart, when the dialog's window is available.
 */
package com.lanlatix.weparty.operation.drarito.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.drarito.data.DrariToInfo
import com.lanlatix.weparty.operation.drarito.data.DrariToRes
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.util.handleLink
import databinding.FragmentNewComerPackageBinding
import app.ui.decoration.GridSpacingDecoration
import drarito.DrariToAdapter
import app.common.data.Result2
import app.room.list.RoomListProvider

class DrariToDialog : BaseDialogFragment(R.layout.fragment_new_comer_package) {

    /**
     * When null, the grid is empty and the chat button always takes the room-list fallback.
     */
    var drariToRes: DrariToRes? = null

    private val binding by viewBinding(FragmentNewComerPackageBinding::bind)
    private val listAdapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * Resolved on first access; when it is null, the chat fallback neither navigates nor closes
     * the dialog.
     */
    private val roomListViewModel: RoomListProvider? by lazy { RoomModule.getRoomBubble(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills drariToRes from the arguments; this must run before initViews reads that
        // field.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Without an attached activity, no listener, layout manager or items are set up.
        val context = activity ?: return
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        listAdapter.register(DrariToInfo::class.java, DrariToAdapter())
        binding.rvPackage.apply {
            layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(GridSpacingDecoration(2, DensityUtil.dp(16f), DensityUtil.dp(16f), false))
        }
        binding.btnComeToChat.setOnClickListener {
            val deepLink = drariToRes?.deeplink
            // Both a null link and an empty link take the room-list fallback.
            if (deepLink.isNullOrEmpty()) {
                goTop1HotRoom()
            } else {
                context.handleLink(deepLink)
            }
        }
        listAdapter.run {
            // A null drariToRes or a null list shows an empty grid.
            setItems(drariToRes?.goodsInfoList.orEmpty())
            notifyDataSetChanged()
        }
    }

    private fun goTop1HotRoom() {
        val context = activity ?: return
        showLoading()
        roomListViewModel?.let {
            // Runs on every emission while the view lives; only Success navigates, and any result
            // hides the loading indicator and closes the dialog.
            it.roomList.observe(viewLifecycleOwner) { resultType ->
                dismissLoading()
                if (resultType is Result2.Success) {
                    Router.createRequest(context, "/room")
                        .put(
                            "extra_enter_room_info",
                            EnterRoomInfo(resultType.data, JoinRoomFrom.NEW_COMER_GO_CHAT.from)
                        ).start()
                }
                dismiss()
            }

        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val dialog = this.dialog ?: return
        val window = dialog.window ?: return
        window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        // Width is 293dp converted to pixels; height follows the content.
        val width = DensityUtil.dp(293f)
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        // A transparent window background means only the layout's own drawing shows, with 70% dim
        // behind it.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }
}
