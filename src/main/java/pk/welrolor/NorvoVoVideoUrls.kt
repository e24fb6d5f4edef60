package pk.welrolor

import com.lanlatix.frame.oss.ossService

/** 标题 **/
val titleVideo: String = ossService().resolveUrl("/betting_pk/betting_pk_title.mp4")

/** 背景视频 **/
val bgVideo: String = ossService().resolveUrl("/betting_pk/betting_pk_bg.mp4")

/** PK VS播放视频 **/
val vsVideo: String = ossService().resolveUrl("/betting_pk/betting_pk_vs.mp4")

/** PK 平手播放视频 **/
val drawVideo: String = ossService().resolveUrl("/betting_pk/betting_pk_draw.mp4")

/** PK Win2 播放视频 **/
val win2Video: String = ossService().resolveUrl("/betting_pk/betting_pk_win2.mp4")

/** PK Win 背景视频 **/
val winBgVideo: String = ossService().resolveUrl("/betting_pk/betting_pk_win_bg.mp4")

/** PK Lose2 播放视频 **/
val lose2Video: String = ossService().resolveUrl("/betting_pk/betting_pk_lose2.mp4")
