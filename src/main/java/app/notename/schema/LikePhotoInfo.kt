package app.notename.schema

/**
 * liked and likeNum are mutable for local updates; unreadNum stays fixed.
 */
data class LikePhotoInfo(
    var liked: Boolean, //是否点赞过
    var likeNum: Long,  //点赞计数
    val unreadNum: Long //未读条数
)
