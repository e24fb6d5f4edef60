/*
 * Passes one uncaught exception to every registered handler in registration order, then to the
 * handler that was the default when the dispatcher was created. Handlers are added under a lock on
 * the list. dispatch works on a copy, so a registration during a crash cannot disturb the loop.
 */
package crash;

import java.util.ArrayList;

public class UncaughtHandlerDispatcher implements Thread.UncaughtExceptionHandler {

    public static volatile UncaughtHandlerDispatcher instance = null;

    public ArrayList<Thread.UncaughtExceptionHandler> handlers = new ArrayList<>();
    /**
     * Captured once, when the singleton is first created, which happens before install replaces
     * the default.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public static UncaughtHandlerDispatcher getInstance() {
        if (instance == null) {
            synchronized (UncaughtHandlerDispatcher.class) {
                if (instance == null) {
                    instance = new UncaughtHandlerDispatcher();
                }
            }
        }
        return instance;
    }

    public UncaughtHandlerDispatcher() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public final void dispatch(Thread thread, Throwable ex) {
        ArrayList<Thread.UncaughtExceptionHandler> snapshot;
        synchronized (handlers) {
            snapshot = new ArrayList<>(handlers);
        }
        // An Exception thrown by one handler is swallowed so the rest still run; Errors are not
        // caught.
        for (Thread.UncaughtExceptionHandler next : snapshot) {
            try {
                if (next != null) {
                    next.uncaughtException(thread, ex);
                }
            } catch (Exception e) {
            }
        }

        // The previous default runs last, after every registered handler has returned.
        try {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Duplicates are allowed, so adding the same handler twice makes it run twice.
     */
    public boolean addHandler(Thread.UncaughtExceptionHandler handler) {
        synchronized (handlers) {
            return this.handlers.add(handler);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        dispatch(thread, ex);
    }
}
