/*
 * Registers the saving handler with the shared dispatcher and makes the dispatcher the
 * process-wide default. getInstance runs before the default is replaced, so the dispatcher
 * captures the previous default handler.
 */
package crash;

import android.app.Application;

public class ExceptionHandlerInstaller {
    public static void install(Application app) {
        UncaughtHandlerDispatcher dispatch = UncaughtHandlerDispatcher.getInstance();
        ExceptionSaveHandler h1 = new ExceptionSaveHandler(app);
        dispatch.addHandler(h1);
        Thread.setDefaultUncaughtExceptionHandler(dispatch);
    }
}
