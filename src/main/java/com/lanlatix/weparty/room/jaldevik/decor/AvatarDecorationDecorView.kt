/*
 * Draws a decoration frame larger than the seat avatar and centered on it by constraining all four
 * sides to the avatar view's id. The frame is visible only while a user avatar is shown and a
 * decoration exists. setAvatarUrl and applyDecorate2 each record one half of that condition and
 * refresh visibility, while setVisible2 removes the view. applyDecorate2 also chooses the frame
 * image from the decoration data by seat index and by how many seats a row holds. The placeholder
 * and effect setters have no effect here.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import android.view.View
import activity.setGone
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.notify.RoomJaldeVikSVipEffectConfig
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers

/**
 * 头像装扮展示View，覆盖在头像上方
 */
class AvatarDecorationDecorView(dynamicLayers: DecorDynamicLayers, private val sizeRatio: Float = 1.826f) :
    DecorBaseView<NetworkImageView>(
        id = R.id.id_mic_seat_avatar_decoration_decor, dynamicLayers = dynamicLayers
    ),
    DecorateInfoDecor, AvatarDecor, VisibilityDecor {

    /**
     * Shows the frame only if a decoration was already applied; otherwise it stays hidden until
     * applyDecorate2 receives non-null info.
     */
    override fun setAvatarUrl(url: String) {
        avatarShow = true
        isLock = false
        setVisible(hasDecorate)
    }

    override fun clearAvatar() {

    }

    /**
     * Visibility is updated before the early return, so null info hides the frame. Only column
     * counts 4 and 5 choose an image; any other count keeps the view's current image.
     */
    override fun applyDecorate2(index: Int, info: RoomDecorateInfo?, column: Int) {
        hasDecorate = info != null
        setVisible(hasDecorate && avatarShow)
        if (info == null) {
            return
        }
        if (column == 4) {
            setDecorationByColumn4Index(index, info)
        } else if (column == 5) {
            setDecorationByColumn5Index(index, info)
        }
    }

    /**
     * Empty-seat and lock placeholders and the effect config do not apply to the frame, so these
     * setters do nothing.
     */
    override fun setAvatarEmptyResId(resId: Int) {
    }

    override fun setAvatarEmptyUrl(url: String) {
        super.setAvatarEmptyUrl(url)
    }

    override fun setAvatarOptions(config: RoomJaldeVikSVipEffectConfig?) {
    }

    override fun setAvatarLockResId(resId: Int) {
    }

    override fun setAvatarLockUrl(url: String) {
        super.setAvatarLockUrl(url)
    }

    /**
     * Clearing avatarShow keeps a later applyDecorate2 from showing the frame until setAvatarUrl
     * runs again.
     */
    override fun setVisible2(visible: Boolean) {
        avatarShow = false
        isLock = visible
        removeView()
    }

    override fun getAvatarView(): View? {
        return null
    }

    /**
     * Starts gone; only the setVisible calls from the avatar and decoration setters can reveal it.
     */
    override fun createView(context: Context): NetworkImageView {
        return NetworkImageView(context).apply { setGone() }
    }

    /**
     * Both sides are slot times sizeRatio, truncated, so slot 100 with the default 1.826 gives
     * 182. The anchor constraints only resolve if the avatar view is in the same ConstraintLayout.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams((slot * sizeRatio).toInt(), (slot * sizeRatio).toInt()).apply {
            topToTop = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            startToStart = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    /**
     * 按每行4个麦位的布局设置头像装扮
     */
    private fun setDecorationByColumn4Index(micIndex: Int, info: RoomDecorateInfo) {
        // Rows of four map to entries of jaldeVikDecorateInfos: MIC_1 to MIC_4 use entry 0, MIC_5
        // to MIC_8 entry 1, and MIC_9 to MIC_12 entry 2. Owner and super mic seats use their own
        // decorate info. With a two-entry list, MIC_10 finds no entry and the view is set gone
        // even if it was just made visible. Indexes outside these groups change nothing.
        withView {
            if (micIndex == MicIndex.OWNER.index) {
                //房主位
                it.setImageUrl(info.roomOwnerDecorateInfo.fgResUrl)
            } else if (micIndex == MicIndex.SUPER_MIC.index) {
                //超级麦位
                it.setImageUrl(info.superMicDecorateInfo.fgResUrl)
            } else if (micIndex == MicIndex.MIC_1.index || micIndex == MicIndex.MIC_2.index || micIndex == MicIndex.MIC_3.index
                || micIndex == MicIndex.MIC_4.index
            ) {
                if (info.jaldeVikDecorateInfos.isEmpty()) {
                    //fg_res_url不存在，隐藏
                    it.setGone()
                    return@withView
                }
                it.setImageUrl(info.jaldeVikDecorateInfos[0].fgResUrl)
            } else if (micIndex == MicIndex.MIC_5.index || micIndex == MicIndex.MIC_6.index || micIndex == MicIndex.MIC_7.index
                || micIndex == MicIndex.MIC_8.index
            ) {
                if (info.jaldeVikDecorateInfos.size <= 1) {
                    //fg_res_url不存在，隐藏
                    it.setGone()
                    return@withView
                }
                it.setImageUrl(info.jaldeVikDecorateInfos[1].fgResUrl)
            } else if (micIndex == MicIndex.MIC_9.index || micIndex == MicIndex.MIC_10.index || micIndex == MicIndex.MIC_11.index
                || micIndex == MicIndex.MIC_12.index
            ) {
                if (info.jaldeVikDecorateInfos.isEmpty() || info.jaldeVikDecorateInfos.size <= 2) {
                    //fg_res_url不存在，隐藏
                    it.setGone()
                    return@withView
                }
                it.setImageUrl(info.jaldeVikDecorateInfos[2].fgResUrl)
            }
        }
    }

    /**
     * 按每行5个麦位的布局设置头像装扮
     */
    private fun setDecorationByColumn5Index(micIndex: Int, info: RoomDecorateInfo) {
        // Same lookup with rows of five: MIC_1 to MIC_5 use entry 0, MIC_6 to MIC_10 entry 1, and
        // MIC_11 to MIC_15 entry 2. A list too short for the seat's row sets the view gone.
        withView {
            if (micIndex == MicIndex.OWNER.index) {
                //房主位
                it.setImageUrl(info.roomOwnerDecorateInfo.fgResUrl)
            } else if (micIndex == MicIndex.SUPER_MIC.index) {
                //超级麦位
                it.setImageUrl(info.superMicDecorateInfo.fgResUrl)
            } else if (micIndex == MicIndex.MIC_1.index || micIndex == MicIndex.MIC_2.index || micIndex == MicIndex.MIC_3.index
                || micIndex == MicIndex.MIC_4.index || micIndex == MicIndex.MIC_5.index
            ) {
                if (info.jaldeVikDecorateInfos.isEmpty()) {
                    //fg_res_url不存在，隐藏
                    it.setGone()
                    return@withView
                }
                it.setImageUrl(info.jaldeVikDecorateInfos[0].fgResUrl)
            } else if (micIndex == MicIndex.MIC_6.index || micIndex == MicIndex.MIC_7.index || micIndex == MicIndex.MIC_8.index
                || micIndex == MicIndex.MIC_9.index || micIndex == MicIndex.MIC_10.index
            ) {
                if (info.jaldeVikDecorateInfos.size <= 1) {
                    //fg_res_url不存在，隐藏
                    it.setGone()
                    return@withView
                }
                it.setImageUrl(info.jaldeVikDecorateInfos[1].fgResUrl)
            } else if (micIndex == MicIndex.MIC_11.index ||
                micIndex == MicIndex.MIC_12.index || micIndex == MicIndex.MIC_13.index
                || micIndex == MicIndex.MIC_14.index || micIndex == MicIndex.MIC_15.index
            ) {
                if (info.jaldeVikDecorateInfos.isEmpty() || info.jaldeVikDecorateInfos.size <= 2) {
                    //fg_res_url不存在，隐藏
                    it.setGone()
                    return@withView
                }
                it.setImageUrl(info.jaldeVikDecorateInfos[2].fgResUrl)
            }
        }
    }

    private var isLock: Boolean = false
    /**
     * Together with hasDecorate, decides whether applyDecorate2 makes the frame visible.
     */
    private var avatarShow: Boolean = false

    /**
     * Whether the last applyDecorate2 call received non-null info.
     */
    private var hasDecorate: Boolean = false

}
