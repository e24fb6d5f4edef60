package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

/**
 * 游戏请求网络状态的返回结果
 */
data class NetworkStatusData(

    /**
     * Native的网络状态。
     * true表示可用，false表示不可用。
     */
    @SerializedName("available")
    private val available: Boolean,
)
