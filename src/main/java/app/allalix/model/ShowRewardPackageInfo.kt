package app.allalix.model

/**
 * Every field has a default, so callers may set only known values.
 */
data class ShowRewardPackageInfo(
        val packageId: Long = 0,//红包ID
        val x: Float = 0f,//x坐标
        val y: Float = 0f,//y坐标
        val isInRoom: Boolean = false,//是否直播间
)
