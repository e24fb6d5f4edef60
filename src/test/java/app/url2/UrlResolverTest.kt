/*
 * Builds a UrlResolver whose size templates give four test hosts differently shaped templates,
 * then checks withSize for each one. A key=value template is added as one more query parameter
 * beside v=1. The cos.test template becomes the whole query, dropping v=1. A template of several
 * pairs yields one parameter per pair. An empty template, or a host with no template, leaves the
 * URL as given.
 */
package app.url2

import android.app.Application
import android.content.Context
import android.net.Uri
import app.imagefetch.ImageFetchResultData
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** How an image URL gets its size: the template of the URL's host, added as a parameter or as the whole query. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlResolverTest {

    private val resolver = object : UrlResolver {
        override val context: Context get() = RuntimeEnvironment.getApplication()
        override val httpClient = OkHttpClient()
        // The templates hold literal ${width} and ${height} placeholders, escaped so Kotlin does
        // not interpolate them; withSize fills them, so 100 and 50 give w_100,h_50.
        override val sizeTemplates = hashMapOf(
            "oss.test" to "x-oss-process=image/resize,w_\${width},h_\${height}",
            "cos.test" to "imageMogr2/thumbnail/\${width}x\${height}>",
            "pairs.test" to "w=\${width}&h=\${height}",
            "empty.test" to "",
        )
        // Returning the URL unchanged means the checks see only what withSize itself does.
        override fun getCanonicalUrl(url: String) = url
        override fun addRequestListener(data: ImageFetchResultData) {}
    }

    @Test
    fun sizeTemplateOfTheHostIsAppliedOrTheUrlStays() {
        val oss = Uri.parse(resolver.withSize("https://oss.test/a.png?v=1", 100, 50))
        assertEquals("1", oss.getQueryParameter("v"))
        assertEquals("image/resize,w_100,h_50", oss.getQueryParameter("x-oss-process"))

        val cos = Uri.parse(resolver.withSize("https://cos.test/a.png?v=1", 100, 50))
        // The whole query must equal the filled template, which shows that v=1 is no longer there.
        assertEquals("imageMogr2/thumbnail/100x50>", cos.query)

        // The empty template and the unlisted host both return the input string exactly, with no
        // query or separator added.
        assertEquals("https://empty.test/a.png", resolver.withSize("https://empty.test/a.png", 100, 50))
        assertEquals("https://other.test/a.png", resolver.withSize("https://other.test/a.png", 100, 50))
    }

    @Test
    fun templateOfSeveralPairsGivesSeparateParameters() {
        val pairs = Uri.parse(resolver.withSize("https://pairs.test/a.png?v=1", 100, 50))
        assertEquals("100", pairs.getQueryParameter("w"))
        assertEquals("50", pairs.getQueryParameter("h"))
    }
}
