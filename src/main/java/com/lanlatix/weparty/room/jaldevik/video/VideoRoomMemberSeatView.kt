/*
 * Member seat for video rooms: the eight base decors plus avatar, mic sofa, compact name, diamonds
 * and BriroNix, added after super.initViews().
 */
package com.lanlatix.weparty.room.jaldevik.video

import activity.dp
import android.content.Context
import android.util.AttributeSet
import app.jaldevik.MicSofaDecor
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecorView
import com.lanlatix.weparty.room.jaldevik.decor.DiamondsDecorView
import com.lanlatix.weparty.room.jaldevik.decor.BriroNixDecorView
import com.lanlatix.weparty.room.jaldevik.decor.NameDecorView

class VideoRoomMemberSeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseVideoRoomSeatView(context, attrs, defStyleAttr) {

    /**
     * The avatar gets only an empty-seat icon, unlike the star avatar, which also sets a locked
     * image. The name is compact with a 16 dp top margin.
     */
    override fun initViews() {
        super.initViews()
        // 头像（用于设置未坐下的图标）
        addDecorView(AvatarDecorView(dynamicLayers).apply { setAvatarEmptyResId(R.drawable.room_video_mic_decor_ic) })
        // 麦位沙发
        addDecorView(MicSofaDecor(dynamicLayers))
        // 昵称
        addDecorView(NameDecorView(dynamicLayers, true, 16.dp))
        // 钻石
        addDecorView(DiamondsDecorView(dynamicLayers))
        // 心愿
        addDecorView(BriroNixDecorView(dynamicLayers))
    }
}
