package app.network.error

/**
 * @param enabled 状态是否有效，需要外部修改
 * */
class StatusFlag(
    val code: Int,
    var enabled: Boolean,
)
