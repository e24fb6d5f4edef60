package app.cocos.game

import app.zalvovo.bridge.CocosViewData
import com.lanlatix.weparty.zalvovo.data.NodeViewType

/**
 * 游戏事件监听器
 */
interface ZalvoVoListener {
    /**
     * 初始化
     */
    fun onGameInit()

    /**
     * 游戏恢复失败
     */
    fun onGameRecoverFail()

    /**
     * 节点视图更新
     */
    fun onNodeViewUpdated(type: NodeViewType, viewData: CocosViewData)
}
