/*
 * Receives the card's taps on supporter avatars, on couple previews (flagged for the local user),
 * and on more.
 */
package app.couple.callback

/**
 * couple card  弹窗相关回调
 */
interface CoupleCardCallback {
    //榜单主播头像等item点击
    fun onClickSupportersAvatar(uid:Long)
    fun onClickCouplePreview(uid:Long, isLocalUser: Boolean)
    fun onClickMore()
}
