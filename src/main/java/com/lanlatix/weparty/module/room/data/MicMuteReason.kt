package com.lanlatix.weparty.module.room.data

/**
 * No explicit code; entries differ only by name and ordinal.
 */
enum class MicMuteReason{
    USER_INITIATIVE,  //主动静音
    USER_MIC_OFF,  // 下麦静音
    OWNER_SETTING,//麦位静音
    PHONE_CALL,//电话静音
    LEAVE_ROOM,//离开房间
    MIC_GRAB,//下麦操作
    RECORD_PERMISSION_DENIED;// 录音权限被拒绝
}
