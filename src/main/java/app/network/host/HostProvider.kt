package app.network.host

import com.lanlatix.frame.network.data.HostError

/**
 * 主机域名提供者
 * <aside>
 * 将根据域名是否可用的情况
 * 返回不同的可用域名
 * 让客户端永远能够连接服务器
 * </aside>
 */
interface HostProvider {

    /**
     * 获取域名
     */
    fun getHost(): String

    /**
     * Resets the failure count that markHostError keeps for this host.
     */
    fun clearHostError(host: String)

    /**
     * 获取替换的域名
     */
    fun getReplaceHost(oldHost: String): String

    /**
     * 标记一次连接失败，若失败次数达到了一定程度，则这个域名将被移除
     */
    fun markHostError(host: String, error: HostError)

    fun clear()
}
