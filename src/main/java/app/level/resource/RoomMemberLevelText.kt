/*
 * Gives the localized title and description of each room member privilege type and builds the
 * asset paths of its preview and icon pictures. Both text lookups switch over
 * RoomMemberLevelResType through ResourceUtil. The URL builders join the type's resName with an
 * optional level suffix and pass the path to ossService().getUrl.
 */
package app.level.resource

import app.util.resource.ResourceUtil
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelResType

/**
 * The texts and pictures of the room member level privileges, by privilege type.
 */
object RoomMemberLevelText {

/**
 * No else branch, so a new RoomMemberLevelResType constant breaks compilation here and in getTitle
 * until both get strings.
 */
fun getDescription(type: RoomMemberLevelResType): String {
    return when (type) {
        RoomMemberLevelResType.LABEL -> ResourceUtil.getString(R.string.room_member_level_label_desc)
        RoomMemberLevelResType.MEDAL -> ResourceUtil.getString(R.string.room_member_level_medal_desc)
        RoomMemberLevelResType.CHAT_BUBBLE -> ResourceUtil.getString(R.string.room_member_level_chat_bubble_desc)
        RoomMemberLevelResType.ENTRY_BANNER -> ResourceUtil.getString(R.string.room_member_level_entry_banner_desc)
        RoomMemberLevelResType.PRANK_GIFT -> ResourceUtil.getString(R.string.room_member_level_prank_gift_desc)
        RoomMemberLevelResType.EXCLUSIVE_GIFT -> ResourceUtil.getString(R.string.room_member_level_exclusive_gift_desc)
    }
}

fun getTitle(type: RoomMemberLevelResType): String {
    return when (type) {
        RoomMemberLevelResType.LABEL -> ResourceUtil.getString(R.string.room_member_level_label)
        RoomMemberLevelResType.MEDAL -> ResourceUtil.getString(R.string.room_member_level_medal)
        RoomMemberLevelResType.CHAT_BUBBLE -> ResourceUtil.getString(R.string.room_member_level_chat_bubble)
        RoomMemberLevelResType.ENTRY_BANNER -> ResourceUtil.getString(R.string.room_member_level_entry_banner)
        RoomMemberLevelResType.PRANK_GIFT -> ResourceUtil.getString(R.string.room_member_level_prank_gift)
        RoomMemberLevelResType.EXCLUSIVE_GIFT -> ResourceUtil.getString(R.string.room_member_level_exclusive_gift)
    }
}

/**
 * A null level drops the suffix, giving a picture that doesn't depend on level; level 3 appends
 * _3, as in <resName>_preview_3.png.
 */
fun getPrivilegePreviewUrl(level: Int?, type: RoomMemberLevelResType): String {
    val levelStr = if (level == null) "" else "_$level"
    return ossService().getUrl("/room_level/room_member_level/privilege_page_show/${type.resName}_preview${levelStr}.png")
}

/**
 * Same suffix rule as getPrivilegePreviewUrl but without _preview, so level 3 yields
 * <resName>_3.png.
 */
fun getPrivilegeIconUrl(level: Int?, type: RoomMemberLevelResType): String {
    val levelStr = if (level == null) "" else "_$level"
    return ossService().getUrl("/room_level/room_member_level/privilege_page_show/${type.resName}${levelStr}.png")
}
}
