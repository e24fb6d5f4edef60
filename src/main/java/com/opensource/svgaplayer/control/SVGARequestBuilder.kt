/*
 * Collects a request source, an optional dynamic-entity supplier, a logger, a controller and a
 * sample size through chained setters, and then build turns them into a submitted
 * SvgaDraweeController. build writes the priority and sample size into the request, then gives the
 * controller a new numeric id, a cache key derived from the request and a supplier that creates
 * the data source on demand. It finally attaches the logger and the entity supplier. Setters take
 * effect only if called before build.
 */
package com.opensource.svgaplayer.control

import android.net.Uri
import android.text.TextUtils
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.datasource.DataSource
import com.opensource.svgaplayer.datasource.DataSources
import svga.entity.SvgaEntityHolder
import java.util.concurrent.atomic.AtomicLong
import svga.reference.CloseableReference
import app.svga.support.Supplier

/**
 * 请求构建器
 */
class SVGARequestBuilder {

    companion object {

        /**
         * Shared by all builders, so ids keep increasing across instances: the first build gets
         * "0", the next "1", and so on.
         */
        private val idCounter = AtomicLong()
    }

    private var request: SvgaRequestSource? = null
    private var configSupplier: Supplier<SVGADynamicEntity>? = null
    private var logger: RequestLogger? = null
    private var controller: SvgaDraweeController? = null
    private var sampleSize: Int = 0

    fun setRequest(request: SvgaRequestSource?): SVGARequestBuilder {
        this.request = request
        return this
    }

    fun build(priority: Int): SvgaDraweeController {
        // Reuses a controller passed to setController; otherwise a new one is created.
        val controller = this.controller ?: SvgaDraweeController()
        val requestId = nextRequestId()
        // Priority and sample size are written into the request before the cache key and supplier
        // are made from it. With no request both steps are skipped, and the failing supplier is
        // used instead.
        request?.setPriority(priority)
        request?.setSampleSize(sampleSize)
        controller.initAndSubmit(requestId, createCacheKey(), createDataSourceSupplier(controller, requestId))
        controller.setControllerListener(logger)
        controller.onHierarchySet(null)
        controller.setSvgaSupplier(configSupplier)
        return controller
    }

    private fun nextRequestId(): String {
        return idCounter.getAndIncrement().toString()
    }

    //根据请求创建缓存KEY
    private fun createCacheKey(): SvgaMemoryCacheKey? {
        return MemoryCacheKeyFactory.getCacheKey(request)
    }

    fun createDataSourceSupplier(
        controller: SvgaDraweeController,
        controllerId: String
    ): Supplier<DataSource<CloseableReference<SvgaEntityHolder>>> {
        // With no request, the supplier yields a data source that fails with a
        // NullPointerException instead of throwing here.
        return request?.let {
            RequestDataSourceSupplier(controller, it, controllerId)
        } ?: DataSources.getFailedDataSourceSupplier(
            NullPointerException("No svga request was specified!")
        )
    }

    /******* 请求的属性设置  */

    fun setConfigSupplier(configSupplier: Supplier<SVGADynamicEntity>?): SVGARequestBuilder {
        this.configSupplier = configSupplier
        return this
    }

    fun setLogger(logger: RequestLogger?): SVGARequestBuilder {
        this.logger = logger
        return this
    }

    fun setController(controller: SvgaDraweeController?): SVGARequestBuilder {
        this.controller = controller
        return this
    }

    fun setSampleSize(sampleSize: Int): SVGARequestBuilder {
        // Stored divided by SVGAManager.scale and truncated, for example 300 / 2.0 gives 150,
        // while 0 stays 0.
        this.sampleSize = (sampleSize / SVGAManager.scale).toInt()
        return this
    }

    fun setUri(uri: Uri?): SVGARequestBuilder {
        // Replaces any request given to setRequest; whichever of setRequest and setUri is called
        // last wins.
        request = SvgaSourceFactory.fromUri(uri)
        return this
    }

    /**
     * 设置uri
     */
    fun setUriString(uriString: String?): SVGARequestBuilder {
        // A null or empty string becomes a null Uri rather than a parsed empty one.
        val uri: Uri? = if (TextUtils.isEmpty(uriString)) null else Uri.parse(uriString)
        return setUri(uri)
    }
}
