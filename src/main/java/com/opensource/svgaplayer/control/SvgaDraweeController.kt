/*
 * Drives one SVGA animation load for a container. init stores the id, cache key and data source
 * supplier, and drops any earlier fetch. onAttach records the container and submits a request, and
 * onDetach hands the controller to a shared release queue. A request is served from the memory
 * cache when a valid entry exists; otherwise it comes from a supplied DataSource whose callbacks
 * run on the UI executor. Each result is checked against the current id and data source, turned
 * into an SVGADrawable and, once finished, pushed into the container while the previous result
 * reference is closed.
 */
package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.datasource.DataSource
import com.opensource.svgaplayer.datasource.DataSubscriber
import svga.entity.SvgaEntityHolder
import svga.entity.SvgaInfo
import com.facebook.drawee.interfaces.DraweeHierarchy
import svga.log.Logger2
import svga.reference.CloseableReference
import app.svga.support.ReleaseQueue
import app.svga.support.Supplier

class SvgaDraweeController : ReleaseQueue.Releasable {
    private var svgaSupplier: Supplier<SVGADynamicEntity>? = null
    private var controllerId: String? = null
    /**
     * Set to true only by a finished failure for the current source, and reset on each submit and
     * in releaseFetch.
     */
    private var hasFailed = false
    private var isAttached = false
    /**
     * True from submission until the subscriber gets a callback; while it is set, submitRequest
     * does not start a second fetch.
     */
    private var isRequestSubmitted = false
    private var svgaDrawable: SVGADrawable? = null
    /**
     * Reference held by the controller; it is closed when a different result replaces it or in
     * releaseFetch.
     */
    private var fetchedResult: CloseableReference<SvgaEntityHolder>? = null
    private var cacheKey: SvgaMemoryCacheKey? = null
    private var controllerListener: RequestLogger? = null
    private var dataSourceSupplier: Supplier<DataSource<CloseableReference<SvgaEntityHolder>>>? = null
    private var dataSource: DataSource<CloseableReference<SvgaEntityHolder>>? = null
    private var listeners: MutableSet<SvgaRequestListener>? = null
    private var drawableContainer: SvgaContainer? = null
    /**
     * True only before the first init, so that first init skips removing the controller from the
     * release queue.
     */
    private var isInit = true

    fun initAndSubmit(
        id: String,
        svgaMemoryCacheKey: SvgaMemoryCacheKey?,
        dataSourceSupplier: Supplier<DataSource<CloseableReference<SvgaEntityHolder>>>
    ) {
        init(id, svgaMemoryCacheKey, dataSourceSupplier)
        isInit = false
    }

    fun init(
        id: String,
        svgaMemoryCacheKey: SvgaMemoryCacheKey?,
        dataSourceSupplier: Supplier<DataSource<CloseableReference<SvgaEntityHolder>>>
    ) {
        Logger2.d(TAG, "init, id:$id, cacheKey:$svgaMemoryCacheKey")
        // After the first init the controller may still sit in the shared release queue from an
        // earlier onDetach; removing it keeps a queued release from tearing down the new request.
        if (!isInit) {
            sharedRegistry.remove2(this)
        }
        isInit = false
        isAttached = false
        // Closes the previous data source and result before the new id and supplier are stored, so
        // late callbacks from the old source fail isCurrentDataSource.
        releaseFetch() // 释放上一次请求
        controllerId = id //保存控制器id
        cacheKey = svgaMemoryCacheKey

        this.dataSourceSupplier = dataSourceSupplier
    }

    fun onAttach(drawableContainer: SvgaContainer) {
        Logger2.d(TAG, "onAttach(id:$controllerId), mIsRequestSubmitted:$isRequestSubmitted")
        // A controller detached earlier waits in the release queue; taking it out first keeps a
        // pending release from wiping state that is about to be reused.
        sharedRegistry.remove2(this)

        this.drawableContainer = drawableContainer
        isAttached = true
        submitRequest()
    }

    fun onDetach() {
        Logger2.d(TAG, "onDetach(id:$controllerId)")
        isAttached = false // 1 分离 SVGA 容器
        // Teardown is deferred: the queue holds the controller as a Releasable, and onAttach or
        // init take it out again, so a quick detach and reattach keeps the loaded result.
        sharedRegistry.enqueue(this)
    }

    private fun closeResult(result: CloseableReference<SvgaEntityHolder>?) {
        CloseableReference.closeReference(result)
    }

    private fun submitRequest() {
        Logger2.d(TAG, "submitRequest(id:$controllerId)")

        // Checked before isRequestSubmitted, so a cached entry is shown even while a fetch is
        // running; clearing dataSource then makes that fetch's callbacks count as stale.
        val memoryResult = cachedResult
        if (memoryResult != null && memoryResult.isValid()) {
            Logger2.d(TAG, "get cache from memory Immediately")
            dataSource = null
            isRequestSubmitted = true
            hasFailed = false
            if (controllerListener != null) {
                controllerListener!!.logCancel(controllerId)
            }
            onRequestStarted(controllerId)
            // dataSource is null here, so isCurrentDataSource accepts the call because both sides
            // are null; progress 100 and isFinished true send the drawable straight to the
            // container.
            onNewResult(controllerId, dataSource, memoryResult, 100, true, true)
            return
        }
        // Without a cache hit, a request still waiting for its first callback is not duplicated.
        if (isRequestSubmitted) {
            Logger2.d(TAG, "submitRequest(id:$controllerId) return, for request is submitted")
            return
        }
        if (controllerListener != null) {
            controllerListener!!.logCancel(controllerId)
        }
        isRequestSubmitted = true
        hasFailed = false
        dataSource = fetchDataSource() // 1 获取 dataSource
        // init must have run before a fetch is submitted, otherwise this assertion throws.
        val id = controllerId!!
        // Only appears in the log line of onNewResult.
        val wasImmediate = dataSource != null && dataSource!!.hasResult()
        val dataSubscriber: DataSubscriber<CloseableReference<SvgaEntityHolder>> =
            object : DataSubscriber<CloseableReference<SvgaEntityHolder>> {
                override fun onCancellation(dataSource: DataSource<CloseableReference<SvgaEntityHolder>>) {}
                public override fun onNewResult(dataSource: DataSource<CloseableReference<SvgaEntityHolder>>) {
                    // Cleared on every delivery, including progress updates, so the next onAttach
                    // can submit again.
                    isRequestSubmitted = false
                    val isFinished = dataSource.isFinished
                    val progress = dataSource.progress
                    val image = dataSource.result
                    if (image != null) {
                        this@SvgaDraweeController.onNewResult(
                            id,
                            dataSource,
                            image,
                            progress,
                            isFinished,
                            wasImmediate
                        )
                    } else if (isFinished) {
                        // A finished source without a result is handled as a failure, with a
                        // NullPointerException as the cause.
                        val throwable: Throwable = NullPointerException()
                        this@SvgaDraweeController.onFailure(id, dataSource, throwable, true)
                    }
                }

                public override fun onFailure(dataSource: DataSource<CloseableReference<SvgaEntityHolder>>) {
                    isRequestSubmitted = false
                    this@SvgaDraweeController.onFailure(id, dataSource, dataSource.failureCause, true)
                }
            }
        if (dataSource != null) {
            // With no supplier, or a supplier returning null, nothing is subscribed and
            // isRequestSubmitted stays true until releaseFetch runs.
            dataSource!!.subscribe(dataSubscriber, SVGAManager.getExecutors().uiExecutor)
        }
    }

    private fun onNewResult(
        id: String?,
        dataSource: DataSource<CloseableReference<SvgaEntityHolder>>?,
        svgaEntityHolderCloseableReference: CloseableReference<SvgaEntityHolder>?,
        progress: Int,
        isFinished: Boolean,
        wasImmediate: Boolean
    ) {
        Logger2.d(
            TAG, "onNewResultInternal(mId:" + controllerId + "), id:" + id + ", dataSource:" +
                    dataSource + ", entity:" + svgaEntityHolderCloseableReference?.get() + ", progress:" +
                    progress + ", isFinished:" + isFinished + ", wasImmediate:" + wasImmediate
        )
        // Example: after init with a new id, a callback from the old source carries the old id and
        // a source no longer stored, so its result and source are closed here instead of shown.
        if (!isCurrentDataSource(id, dataSource)) {
            Logger2.d(TAG, "ignore_old_datasource(id:$id)")
            this.closeResult(svgaEntityHolderCloseableReference)
            dataSource?.close()
            return
        }
        val svgaDrawable: SVGADrawable?
        try {
            // The check() inside throws IllegalStateException for a null or invalid reference; it
            // is caught below and routed to onFailure.
            svgaDrawable = createSvgaDrawable(svgaEntityHolderCloseableReference)
        } catch (e: Exception) {
            this.closeResult(svgaEntityHolderCloseableReference)
            onFailure(id, dataSource, e, isFinished)
            return
        }
        // The new reference is stored before the old one is closed in finally, so fetchedResult
        // does not point at a reference this method closed.
        val oldResult = fetchedResult
        fetchedResult = svgaEntityHolderCloseableReference
        this.svgaDrawable = svgaDrawable
        try {
            // Intermediate results only replace fetchedResult and the drawable; the container and
            // the logger see only the finished one.
            if (isFinished) {
                this@SvgaDraweeController.dataSource = null
                val svgaInfo: SvgaInfo? = createImageInfo(svgaEntityHolderCloseableReference)
                if (controllerListener != null) {
                    controllerListener!!.logEvent(id, svgaInfo)
                }
                if (drawableContainer != null) {
                    drawableContainer!!.setSvgaDrawable(svgaDrawable)
                }
                if (controllerListener != null) {
                    controllerListener!!.logFinish(id, svgaInfo)
                }
            }
        } finally {
            // The identity check keeps the method from closing the reference it just stored when
            // the same reference is delivered again.
            if (oldResult != null && oldResult !== svgaEntityHolderCloseableReference) {
                this.closeResult(oldResult)
            }
        }
    }

    private fun onFailure(
        id: String?,
        dataSource: DataSource<CloseableReference<SvgaEntityHolder>>?,
        throwable: Throwable?,
        isFinished: Boolean
    ) {
        // A stale failure only closes its own source and leaves the controller state untouched.
        if (!isCurrentDataSource(id, dataSource)) {
            dataSource?.close()
            return
        }
        // Failures that are not final leave the data source in place and are not reported.
        if (isFinished) {
            Logger2.d(
                TAG,
                "(id:$id)get svag failed msg = " + throwable?.message
            )
            this.dataSource = null
            hasFailed = true
            if (controllerListener != null) {
                controllerListener!!.logError(controllerId, throwable)
            }
        }
    }

    private fun isCurrentDataSource(
        id: String?,
        dataSource: DataSource<CloseableReference<SvgaEntityHolder>>?
    ): Boolean {
        // True when both sources are null, as on a cache hit, or when the id matches controllerId
        // and the source is the same instance as the stored one.
        return dataSource == null && this.dataSource == null ||
                (id == controllerId && dataSource === this.dataSource)
    }

    private val forwardingListener: SvgaRequestListener?
        get() {
            synchronized(this) {
                if (listeners != null && !listeners!!.isEmpty()) {
                    // Wraps the listener set in ProfileDecorateData only when it is non-empty; the
                    // check and the wrapping run under the controller's lock.
                    return ProfileDecorateData(listeners as Collection<SvgaRequestListener?>)
                }
                return null
            }
        }

    private val cachedResult: CloseableReference<SvgaEntityHolder>?
        get() {
            if (cacheKey == null) {
                return null
            }
            // Returns null when there is no key; submitRequest still checks isValid on whatever
            // the cache returns.
            return SVGAManager.getMemoryCache().get(cacheKey!!);
        }

    private fun fetchDataSource(): DataSource<CloseableReference<SvgaEntityHolder>>? {
        return dataSourceSupplier?.get()
    }

    private fun closeSafely(dataSource: DataSource<CloseableReference<SvgaEntityHolder>>?) {
        if (dataSource != null) {
            dataSource.close()
        }
    }

    private fun createSvgaDrawable(result: CloseableReference<SvgaEntityHolder>?): SVGADrawable? {
        check(result != null && result.isValid())
        val entityHolder = result?.get()
        if (entityHolder != null) {
            val videoEntity = entityHolder.entity
            if (videoEntity != null) {
                // The dynamic entity is optional; without a supplier or value, the drawable is
                // built from the video entity alone.
                val svgaEntity = if (svgaSupplier != null) svgaSupplier!!.get() else null
                return if (svgaEntity == null) {
                    SVGADrawable(videoEntity)
                }else {
                    SVGADrawable(videoEntity, svgaEntity)
                }
            }
        }
        // A null holder or entity gives a null drawable, which onNewResult still stores and passes
        // to the container.
        return null
    }

    private fun createImageInfo(result: CloseableReference<SvgaEntityHolder>?): SvgaInfo? {
        val entityHolder = result?.get()
        val videoEntity = entityHolder?.entity
        if (videoEntity !=null){
            // Arguments are width and height from videoSize, then the frame count and FPS.
            return SvgaInfo(
                videoEntity.videoSize.width,
                videoEntity.videoSize.height,
                videoEntity.frames,
                videoEntity.FPS
            );
        }else{
            return null
        }
    }

    @Synchronized
    private fun onRequestStarted(id: String?) {}

    @Synchronized
    fun onHierarchySet(hierarchy: DraweeHierarchy?) {}

    fun setSvgaSupplier(svgaSupplier: Supplier<SVGADynamicEntity>?) {
        this.svgaSupplier = svgaSupplier
    }

    fun setControllerListener(controllerListener: RequestLogger?) {
        this.controllerListener = controllerListener
    }

    fun releaseContainer() {
        Logger2.d(TAG, "releaseContainer(id:$controllerId)")
        drawableContainer?.setSvgaDrawable(null)
        drawableContainer = null
    }

    private fun releaseFetch() {
        Logger2.d(TAG, "releaseFetch(id:$controllerId)")
        // Captured before the reset, so logStart fires only when a request had been in flight.
        val wasRequestSubmitted = isRequestSubmitted
        isRequestSubmitted = false
        hasFailed = false
        closeSafely(dataSource)
        dataSource = null
        svgaDrawable = null
        if (fetchedResult != null) {
            closeResult(fetchedResult)
            fetchedResult = null
        }
        if (wasRequestSubmitted && controllerListener != null) {
            controllerListener!!.logStart(controllerId)
        }
    }

    override fun release() {
        Logger2.d(TAG, "releaseContainer(id:$controllerId)")
        // The container drops its drawable first, and only then are the data source and result
        // reference closed.
        releaseContainer()
        releaseFetch()
    }

    companion object {
        private const val TAG = "[SVGA]_drawee_controller"
        /**
         * One queue shared by every controller, holding those that are detached and waiting for
         * release.
         */
        private val sharedRegistry = ReleaseQueue()
    }
}
