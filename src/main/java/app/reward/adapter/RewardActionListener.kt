/*
 * Click callbacks for reward rows; both default to doing nothing.
 */
package app.reward.adapter

interface RewardActionListener {
    
    /**
     * 头像点击
     */
    fun onAvatarClick(userId: Long) {}
    
    /**
     * 邀请按钮点击
     */
    fun onInviteClick() {}
}
