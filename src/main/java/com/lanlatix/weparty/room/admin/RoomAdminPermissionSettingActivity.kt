/*
 * Shows one room admin's permissions as a list of switches and sends each switch change to the
 * server. adminUid and gameRoom come from Router injection. onPreCreate builds the screen and
 * registers AdminPermissionAdapter with this activity as its change listener. loadData fetches the
 * admin's config map, saves it locally through RoomAdminPermissionSetting and turns it into
 * settingItems for the list. onPermissionSwitched posts one change and, if that fails, redraws the
 * list from settingItems.
 */
package com.lanlatix.weparty.room.admin

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.Result2 as DataResource
import app.room.api2.RoomAdminPermissionSwitchData
import app.room.binding.ActivityAdminPermissionSettingBinding
import app.util.resource.ResourceUtil.getColorByRes
import activity.intToInt
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.data.AdminPermissionSetting
import com.lanlatix.weparty.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import kotlin.LazyThreadSafetyMode
import app.common.data.lazyUnsynchronized
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

/**
 * 房管详情-可操作权限设置
 */
class RoomAdminPermissionSettingActivity :
    AdminPermissionAdapter.PermissionChangeListener,
    BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAdminPermissionSettingBinding.inflate(
            layoutInflater
        )
    }

    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }

    /**
     * Stays 0 until Router injection sets it, and both loadData and onPermissionSwitched send this
     * value.
     */
    var adminUid = 0L

    // 当前房间
    private val currentRoomId = getRoomService().joinController.getRoomId()

    // 是否是游戏房间
    var gameRoom = false

    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<RoomAdminPermissionSwitchData>()
    }

    /**
     * Holds the rows from the last successful load. A switch change never updates it, so a failed
     * update can restore the loaded state.
     */
    private val settingItems = mutableListOf<RoomAdminPermissionSwitchData>()

    private val gameBg by lazyUnsynchronized {
        DrawableBuilder()
            .rectangle()
            .solidColor(getColorByRes(R.color.color_FFFFFDED))
            .cornerRadius(10.intToInt())
            .build()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        setContentView(binding.root)
        StatusBarUtil.setTransparent(this)
        // Moves the top bar down by the status bar's height so it sits below the transparent
        // status bar.
        binding.topBar.layoutParams
            .let { it as ConstraintLayout.LayoutParams }
            .topMargin = StatusBarUtil.getStatusBarHeight(this)

        // gameRoom is read only here, so injection must have set it before onPreCreate runs; a
        // later change does not restyle the screen.
        if (gameRoom) {
            binding.root.background = gameBg
            // title颜色
            binding.topBar.setTitleTextColor(R.color.color_FF984A00)
        }

        // 列表
        listAdapter.register(
            RoomAdminPermissionSwitchData::class.java,
            AdminPermissionAdapter(this, gameRoom)
        )
        binding.permissionList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Fills adminUid and gameRoom from the launch intent.
        Router.instance.inject(this)
    }

    override fun loadData() {
        super.loadData()
        // Each Success rebuilds the rows from scratch. A Failure only shows a toast and keeps the
        // current list.
        chatMessageViewModel.loadAdminPermissionSetting(adminUid).observe(this) {
            when (it) {
                is DataResource.Success -> {
                    settingItems.clear()
                    val configMap = it.data?.configMap
                    // 更新本地设置
                    RoomAdminPermissionSetting.updatePermissions(configMap)
                    // Rows follow the enum order, and only settings whose key is in configMap get
                    // a row, so a null map leaves the list empty. For example, the map {2=true}
                    // and entries with values 1, 2 and 3 give a single row, for 2, switched on.
                    AdminPermissionSetting.entries.forEach { setting ->
                        if (configMap != null && configMap.containsKey(setting.value)) {
                            settingItems.add(
                                RoomAdminPermissionSwitchData(
                                    setting,
                                    configMap[setting.value] ?: false
                                )
                            )
                        }
                    }
                    listAdapter.submitList(settingItems)
                }

                is DataResource.Failure -> {
                    ToastHelper.showFailure(it)
                }

                else -> {}
            }
        }
    }

    override fun onPermissionSwitched(type: Int, enabled: Boolean) {
        // With no current room id, the change is dropped and no request is sent.
        val roomId = currentRoomId ?: return
        // Each call sends one entry: the switched type mapped to its new state.
        val configMap = mapOf(type to enabled)
        chatMessageViewModel.roomAdminPermissionSetting(adminUid, configMap, roomId)
            .observe(this) {
                when (it) {
                    is DataResource.Success -> {}
                    is DataResource.Failure -> {
                        // Resets every switch to the values in settingItems from the last load,
                        // which undoes the toggle shown on screen.
                        listAdapter.submitList(settingItems)
                        listAdapter.notifyDataSetChanged()
                        ToastHelper.showFailure(it)
                    }

                    else -> {}
                }
            }
    }
}
