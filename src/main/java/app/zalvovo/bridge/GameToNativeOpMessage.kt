package app.zalvovo.bridge

import com.lanlatix.weparty.zalvovo.data.GameToNativeOpData
import com.lanlatix.weparty.zalvovo.data.GameToNativeOpParser
import com.lanlatix.weparty.zalvovo.data.GameToNativeOpType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 游戏侧发送的调用Native方法的消息格式
 */
@JsonAdapter(GameToNativeOpParser::class)
class GameToNativeOpMessage(
    /**
     * 操作码
     */
    @SerializedName("op")
    private val op: GameToNativeOpType
) {
    /**
     * 操作传参对象，如果未携带该值，则表明该Op调用无参数；否则按对应Op所对应的对象进行解析。
     */
    @SerializedName("data")
    var data: GameToNativeOpData? = null
}
