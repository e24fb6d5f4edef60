package com.lanlatix.frame.effect.view

import app.effect.anim.DynamicAnimLoader
import app.download.DefaultResType as DefaultTaskOptions
import com.lanlatix.frame.download.task.DownloadResType

/**
 * @suppress
 */
interface EffectSource {
    /**
     * 从网络地址获取资源
     * @param url 网络地址
     * @param loader 动态资源加载器
     * @param resType 资源类型
     */
    fun setUrl(url: String?, loader: DynamicAnimLoader? = null, resType: DownloadResType = DefaultTaskOptions())

    /**
     * 从asset文件路径获取资源
     * @param path asset文件路径
     * @param loader 动态资源加载器
     */
    fun setAsset(path: String?, loader: DynamicAnimLoader? = null)

    /**
     * 从本地文件路径获取资源
     * @param path 本地文件路径
     * @param loader 动态资源加载器
     * @param entryName 当为压缩文件资源时需要指定其内部文件名称
     */
    fun setFile(path: String?, loader: DynamicAnimLoader? = null, entryName: String? = null)
}
