package app.url2

import android.content.Context
import android.net.Uri
import app.imagefetch.ImageFetchResultData as ImageFetchResult
import com.lanlatix.frame.util.getUrlExtension
import okhttp3.OkHttpClient

/**
 * The [UrlResolver] provides some tool methods, which handle url logic
 * and convert url to a new one for some purpose.
 */
interface UrlResolver {

    val context: Context

    val httpClient: OkHttpClient

    val sizeTemplates: HashMap<String, String>

    /**
     * 获取图片的规格处理后的url
     * @param width 宽度
     * @param height 高度
     */
    fun withSize(url: String, width: Int, height: Int): String {
        val fileExtension = getUrlExtension(url)
        // An extension with no template, or an empty template, returns the url unchanged.
        val templateStr = sizeTemplates[fileExtension]

        // 返回原始地址
        if (templateStr.isNullOrEmpty()) {
            return url
        }

        // 根据规则替换关键内容
        val result = templateStr.replace("\${width}", "$width")
            .replace("\${height}", "$height")

        // 单个键值对时追加为查询参数，否则整体替换查询串
        val temp = result.split("=")
        // Exactly one "=" is appended as a single parameter to the existing query; "w=1&h=2"
        // splits into three parts, so it replaces the whole query.
        return if (temp.size == 2) {
            Uri.parse(url).buildUpon().appendQueryParameter(temp[0], temp[1]).build().toString()
        } else {
            Uri.parse(url).buildUpon().encodedQuery(result).toString()
        }
    }

    fun getCanonicalUrl(url: String): String

    fun addRequestListener(data: ImageFetchResult)
}
