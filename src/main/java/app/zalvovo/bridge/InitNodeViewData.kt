package app.zalvovo.bridge

import com.lanlatix.weparty.zalvovo.data.InitNodeViewDataParser
import com.lanlatix.weparty.zalvovo.data.NodeViewType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 初始化创建游戏视图的消息
 */
@JsonAdapter(InitNodeViewDataParser::class)
data class InitNodeViewData(
    /**
     * 游戏视图类型
     */
    @SerializedName("type")
    val type: NodeViewType,

    /**
     * 游戏视图数据，需要根据不同的游戏视图类型进行解析
     */
    @SerializedName("data")
    var data: CocosViewData?
)
