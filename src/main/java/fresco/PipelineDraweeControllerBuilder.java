/*
 * Builds Fresco drawee controllers from a pipeline. A Uri or string becomes an ImageRequest with
 * default decode options. When a controller needs data, the request goes to the pipeline along
 * with the mapped request level, a supplier taken from the controller and the controller id.
 * obtainController reuses the old controller when it is a PasswordInputBinding and asks the
 * factory for a new one otherwise. Each setter returns the builder so calls can be chained.
 */
package fresco;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.internal.ImmutableList;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.Set;

import controller.ActivityLifecycleListener;

import pipeline.GiftWishTextKt;

import decoding.DecodeOptions;

import drawablefactory.DimensionUtils;

import image.ImageResult;
import image.ActivityStoreBinding;

import requests.RequestSupplier;

import listener.DialogBettingPkWinResultBinding;

import systrace.OwnerPackage;

import monitoring.ImageSupplier;
import monitoring.ProfileListItem;

import reference.Lazy;

public class PipelineDraweeControllerBuilder extends AbstractDraweeControllerBuilder<PipelineDraweeControllerBuilder, ImageRequest, Lazy<ImageResult>, ActivityStoreBinding> {

    public final GiftWishTextKt pipeline;
    public final ViewUtils controllerFactory;
    public ImageSupplier imageSupplier;
    /**
     * These are passed unchanged to each controller that obtainController initializes.
     */
    public ImmutableList<DimensionUtils> drawableFactories;

    public PipelineDraweeControllerBuilder(Context context, ViewUtils controllerFactory,GiftWishTextKt pipeline, Set<DialogBettingPkWinResultBinding> controllerListeners, Set<ProfileListItem> drawableListeners) {
        super(context, controllerListeners, drawableListeners);
        this.pipeline = pipeline;
        this.controllerFactory = controllerFactory;
    }

    @Override
    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        // A null Uri clears the request. Any other Uri gets a request with the default decode
        // options.
        return uri == null ? super.setImageRequest(null) : super.setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).Oooo(DecodeOptions.defaultDecodeOptions()).build());
    }

    public PipelineDraweeControllerBuilder setImageSupplier(ImageSupplier imageSupplier) {
        this.imageSupplier = imageSupplier;
        return getThis();
    }

    public PipelineDraweeControllerBuilder setUri(String str) {
        // A null or empty string skips parsing and goes straight to ImageRequest.fromUri. Any
        // other string is parsed and goes through the Uri overload.
        return (str == null || str.isEmpty()) ? super.setImageRequest(ImageRequest.fromUri(str)) : setUri(Uri.parse(str));
    }

    @Override
    public DataSource<Lazy<ImageResult>> getDataSourceForRequest(ActivityLifecycleListener controller, String controllerId, ImageRequest imageRequest, Object callerContext, AbstractDraweeControllerBuilder.CacheLevel cacheLevel) {
        // The builder's cache level becomes a pipeline request level, and the supplier comes from
        // the controller when that controller can provide one.
        return pipeline.fetchDataSource(imageRequest, callerContext, toRequestLevel(cacheLevel), getRequestSupplier(controller), controllerId);
    }

    /**
     * Returns null when the pipeline has no key factory or no request has been set.
     */
    public final cache.CacheKey getCacheKey() {
        ImageRequest request = getImageRequest();
        CacheKeyFactory keyFactory = pipeline.getCacheKeyFactory();
        cache.CacheKey cacheKey = null;
        if (keyFactory != null && request != null) {
            // Which key method is used depends on whether request.getPostprocessor() is non-null.
            if (request.getPostprocessor() != null) {
                // A request with a postprocessor needs the postprocessed key, so its cached result
                // is not shared with the unprocessed bitmap.
                cacheKey = keyFactory.getPostprocessedBitmapCacheKey(request, getCallerContext());
            } else {
                cacheKey = keyFactory.getBitmapCacheKey(request, getCallerContext());
            }
        }
        return cacheKey;
    }

    public RequestSupplier getRequestSupplier(ActivityLifecycleListener controller) {
        // Controllers of any other type provide no supplier, and null is passed on to the
        // pipeline.
        return controller instanceof PasswordInputBinding ? ((PasswordInputBinding) controller).getSupplier() : null;
    }

    @Override
    public PasswordInputBinding obtainController() {
        if (OwnerPackage.isTracing()) {
            OwnerPackage.beginSection("PipelineDraweeControllerBuilder#obtainController");
        }
        try {
            ActivityLifecycleListener controller = getOldController();
            // A fresh id is generated on every call, even when the old controller is reused.
            String controllerId = AbstractDraweeControllerBuilder.generateUniqueControllerId();
            PasswordInputBinding settableCacheKeyControllerX = controller instanceof PasswordInputBinding ? (PasswordInputBinding) controller : controllerFactory.newController();
            // Initialization runs on reused controllers too, so they get the current data source,
            // cache key, caller context and drawable factories.
            settableCacheKeyControllerX.initialize(obtainDataSourceSupplier(settableCacheKeyControllerX, controllerId), controllerId, getCacheKey(), getCallerContext(), drawableFactories);
            // Binds the image supplier and this builder after initialize.
            settableCacheKeyControllerX.bindSupplier(imageSupplier, this);
            return settableCacheKeyControllerX;
        } finally {
            if (OwnerPackage.isTracing()) {
                OwnerPackage.endSection();
            }
        }
    }

    /**
     * Maps the three supported levels one to one. For example, DISK_CACHE returns
     * RequestLevel.DISK_CACHE. Any other value throws RuntimeException, and a null level makes the
     * switch throw NullPointerException.
     */
    public static ImageRequest.RequestLevel toRequestLevel(AbstractDraweeControllerBuilder.CacheLevel cacheLevel) {
        switch (cacheLevel) {
            case FULL_FETCH:
                return ImageRequest.RequestLevel.FULL_FETCH;
            case DISK_CACHE:
                return ImageRequest.RequestLevel.DISK_CACHE;
            case BITMAP_MEMORY_CACHE:
                return ImageRequest.RequestLevel.BITMAP_MEMORY_CACHE;
            default:
                throw new RuntimeException("Cache level" + cacheLevel + "is not supported. ");
        }
    }
}
