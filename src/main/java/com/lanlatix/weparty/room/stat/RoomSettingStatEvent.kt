/*
 * Builds and sends "room_setting" statistics events for the room settings page. Each companion
 * function creates a new event with its action, fills the room id and owner uid from
 * roomService.joinController, sets the page to ROOM_SETTING and adds its own properties, then
 * calls report(). The nested enums implement StatAction, so each one is passed straight to
 * setValue and supplies its value string.
 */
package com.lanlatix.weparty.room.stat

import com.lanlatix.frame.statistics.BaseReporter.Property2
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.weparty.room.sdk.service.roomService

/**
 * 房间设置页埋点
 */
class RoomSettingStatEvent(action: StatAction) : RoomStatEvent("room_setting") {

    /**
     * 页面标识
     */
    val pageValue = Property2("page")

    /**
     * 行为标识
     */
    override val action: StatAction = action

    /**
     * 按钮标识
     */
    val btnValue = Property2("btn")

    /**
     * 开关状态
     */
    val switchValue = Property2("switch")

    /**
     * 结果
     */
    val resultValue = Property2("result")

    /**
     * 错误信息
     */
    val errorValue = Property2("error")

    /**
     * 页面标识
     */
    enum class Page(override val value: String, val desc: String) : StatAction {
        /**
         * 房间设置
         */
        ROOM_SETTING("1", "房间设置")
    }

    /**
     * 行为标识
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        /**
         * 编辑房间封面
         */
        EDIT_ROOM_COVER("edit_room_cover", "编辑房间封面"),

        /**
         * 编辑房间名
         */
        EDIT_ROOM_NAME("edit_room_name", "编辑房间名"),

        /**
         * 编辑房间公告
         */
        EDIT_ROOM_ANNOUNCEMENT("edit_room_announcement", "编辑房间公告")
    }

    /**
     * 按钮标识
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        /**
         * 房间封面
         */
        ROOM_COVER("1", "房间封面"),

        /**
         * 房间名
         */
        ROOM_NAME("2", "房间名"),

        /**
         * 房间公告
         */
        ROOM_ANNOUNCEMENT("3", "房间公告"),

        /**
         * 房间音乐
         */
        ROOM_MUSIC("4", "房间音乐"),

        /**
         * 锁房
         */
        ROOM_LOCK("5", "锁房"),

        /**
         * 公屏
         */
        PUBLIC_SCREEN("6", "公屏")
    }

    /**
     * All three reporters follow the same order: create the event, set every property, then call
     * report() last, so no value is added after the event is sent.
     */
    companion object {
        /**
         * 按钮点击事件
         */
        fun reportButtonClick(
            btn: Btn,
            switch: CommonEventValue.Switch = CommonEventValue.Switch.OPEN
        ) {
            // Clicks share the common BTN_CLICK action, and the button that was pressed goes in
            // btnValue. The switch argument defaults to OPEN, so callers for buttons that are not
            // toggles can leave it out.
            val event = RoomSettingStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.roomId.setValue(roomService.joinController.getRoomId())
            // ownerUid is null when getRoomInfo() returns null, and that null is passed to
            // setValue as it is.
            event.ownerId.setValue(roomService.joinController.getRoomInfo()?.ownerUid)
            event.btnValue.setValue(btn)
            event.pageValue.setValue(Page.ROOM_SETTING)
            event.switchValue.setValue(switch)
            event.report()
        }

        /**
         * 页面显示事件
         */
        fun reportPageShow() {
            // A page show uses the common SHOW action and sets only the room, owner and page
            // properties. It sets no button, switch or result.
            val event = RoomSettingStatEvent(CommonEventValue.Action.SHOW)
            event.roomId.setValue(roomService.joinController.getRoomId())
            event.ownerId.setValue(roomService.joinController.getRoomInfo()?.ownerUid)
            event.pageValue.setValue(Page.ROOM_SETTING)
            event.report()
        }

        /**
         * 编辑行为结果上报
         * @param result 结果
         * @param error 错误信息
         */
        fun reportActionResult(
            action: Action,
            result: CommonEventValue.Result,
            error: String
        ) {
            // The edit kind, for example EDIT_ROOM_NAME, is the event's action itself rather than
            // a btn value, so the action column tells the edits apart.
            val event = RoomSettingStatEvent(action)
            event.roomId.setValue(roomService.joinController.getRoomId())
            event.ownerId.setValue(roomService.joinController.getRoomInfo()?.ownerUid)
            event.pageValue.setValue(Page.ROOM_SETTING)
            event.resultValue.setValue(result)
            // error is required and is set even when result reports success, so callers must
            // supply some string in every case.
            event.errorValue.setValue(error)
            event.report()
        }
    }
}
