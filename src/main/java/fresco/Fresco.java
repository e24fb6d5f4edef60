/*
 * Static entry point that sets up native code, the image pipeline factory and the drawee
 * controller supplier, in that order. Both short initializers go through initializeWithConfig with
 * the debug flag set to true. The supplier and the flag live in static fields. getDraweeFactory
 * therefore needs initializeDrawee to have run first, since until then draweeFactorySupplier is
 * null and the call throws NullPointerException. A repeated call logs a warning but still runs
 * every step again.
 */
package fresco;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.InvocationTargetException;

import logging.ProfileDecorateData;

import pipeline.FollowUserInfo;
import pipeline.GiftWishTextKt;
import pipeline.ExtractorInput;
import pipeline.CollectionUtils;

import nativeloader.GiftItem;
import nativeloader.ViewBinding;

import systrace.OwnerPackage;

public class Fresco {

    public static final Class<?> callerClass = Fresco.class;
    public static NotifyPayload draweeFactorySupplier;
    /**
     * Volatile, so a thread that reads it through isInitialized sees a write made on another
     * thread.
     */
    public static volatile boolean initialized;

    public static void initialize(Context context, CollectionUtils GiftManager) {
        initializeWithListener(context, GiftManager, null);
    }

    public static void initializeWithConfig(Context context, CollectionUtils pipelineConfig, ConsumptionRecord draweeConfig, boolean DecodeException) {
       
        if (OwnerPackage.isTracing()) {
            OwnerPackage.beginSection("Fresco#initialize");
        }
        // A second call is not stopped. It only logs, and then rebuilds the pipeline and the
        // drawee supplier.
        if (initialized) {
            ProfileDecorateData.warn(callerClass, "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            initialized = true;
        }
        FollowUserInfo.setDebug(DecodeException);
        // The native loader is set up only when it is not already initialized.
        if (!GiftItem.isSoLoaderInit()) {
            if (OwnerPackage.isTracing()) {
                OwnerPackage.beginSection("Fresco.initialize->SoLoader.init");
            }
            // Native code is initialized reflectively; if that fails, a default loader is installed.
            try {
                // A static method is invoked by reflection with a null target. Each of the four
                // caught exceptions installs a ViewBinding as the loader instead.
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer").getMethod("init", Context.class).invoke(null, context);
            } catch (ClassNotFoundException ignored) {
                GiftItem.setLoader(new ViewBinding());
            } catch (IllegalAccessException ignored) {
                GiftItem.setLoader(new ViewBinding());
            } catch (InvocationTargetException ignored) {
                GiftItem.setLoader(new ViewBinding());
            } catch (NoSuchMethodException ignored) {
                GiftItem.setLoader(new ViewBinding());
            } finally {
                if (OwnerPackage.isTracing()) {
                    OwnerPackage.endSection();
                }
            }
        }
        // Both the pipeline and the drawee get the application context, not the context passed in.
        Context applicationContext = context.getApplicationContext();
        // With no pipeline config, the factory is built with defaults from the context. Otherwise
        // the given settings are used.
        if (null == pipelineConfig) {
            ExtractorInput.initializeWithContext(applicationContext);
        } else {
            ExtractorInput.initializeWithSettings(pipelineConfig);
        }
        initializeDrawee(applicationContext, draweeConfig);
        if (OwnerPackage.isTracing()) {
            OwnerPackage.endSection();
        }
    }

    public static void initializeWithListener(Context context, CollectionUtils pipelineConfig, ConsumptionRecord draweeConfig) {
        initializeWithConfig(context, pipelineConfig, draweeConfig, true);
    }

    public static void initializeDrawee(Context context, ConsumptionRecord draweeConfig) {
        if (OwnerPackage.isTracing()) {
            OwnerPackage.beginSection("Fresco.initializeDrawee");
        }
        draweeFactorySupplier = new NotifyPayload(context, draweeConfig);
        // Registers the new supplier with SimpleDraweeView, so views created later use controller
        // builders from it.
        SimpleDraweeView.initialize(draweeFactorySupplier);
        if (OwnerPackage.isTracing()) {
            OwnerPackage.endSection();
        }
    }

    public static PipelineDraweeControllerBuilder getDraweeFactory() {
        // Every call asks the supplier for a builder.
        return draweeFactorySupplier.get();
    }

    public static GiftWishTextKt getImagePipeline() {
        return getImagePipelineFactory().getImagePipeline();
    }

    public static ExtractorInput getImagePipelineFactory() {
        return ExtractorInput.getInstance();
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
