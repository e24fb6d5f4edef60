package com.lanlatix.weparty.moment.viewmodel

/**
 * A null replyId can be passed, which differs from the default 0.
 */
interface MomentCommentApi {
    /**
     *  将用户的评论添加进评论列表
     *  @momentId 动态id
     *  @toUserId 被评论的用户id
     *  @content 评论内容
     *  @replyId 回复某条评论的评论id 如果是直接回复动态这个值为0
     */
    fun addComment(momentId: Long, toUserId: Long, content: String, replyId: Long? = 0)
}
