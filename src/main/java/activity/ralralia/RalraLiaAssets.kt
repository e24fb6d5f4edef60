/*
 * Builds full OSS URLs for money_tree activity assets. The frame and headline paths embed the
 * level, the frame path also embeds the seat, and the explosion clip is an mp4.
 */
package activity.ralralia

import com.lanlatix.frame.oss.getOssService

fun ralraLiaUrl() = getOssService().getFullUrl("/activity/money_tree/money_tree.tcmp4")
fun avatarFrameUrl(level: Int, seat: Int) = getOssService().getFullUrl("/activity/money_tree/avatar_frame_level${level}_top${seat}.tcmp4")
fun headlineUrl(level: Int) = getOssService().getFullUrl("/activity/money_tree/headline_level$level.tcmp4")
fun explosionVideoUrl(level: Int) = getOssService().getFullUrl("/activity/money_tree/money_tree_explosion_level${level}.mp4")
