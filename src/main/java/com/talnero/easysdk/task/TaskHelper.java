/*
 * Runs background work and delivers its result on the Android main thread. submit wraps a Task2 in
 * a NotifyPayload. A plain task runs execute on the executor chosen by ExecutorType, then posts
 * message 1 with the payload to mainHandler, which calls callback with any stored error. A
 * CallbackTask skips the executor; its callback is only posted, or run inline. Cancellation is a
 * flag checked before execute, after execute and before callback. When TaskExecutor.debugEnabled
 * is set, tasks get sequence numbers and their names are kept in a shared map for before/after
 * logging.
 */
package com.talnero.easysdk.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import common.GiftMessage;
import common.Logger2;

import holder.NotifyPayload;

public final class TaskHelper {

    /*
     * Objects
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1, sent by submit with a NotifyPayload as its object, is handled here;
            // any other code goes to the default Handler.
            if (msg.what != 1) {
                super.handleMessage(msg);
                return;
            }
            NotifyPayload<Task2> payload = (NotifyPayload<Task2>) msg.obj;
            Task2 task = payload.get();
            // Clears the payload once the task is taken out, so the message no longer references
            // the task.
            payload.clear();
            if (task.isCancelled()) return;
            try {
                // For a plain task, mError holds what execute threw. A CallbackTask never runs
                // execute, so it gets null.
                task.callback(task.mError);
            } catch (Exception e) {
                Logger2.logException("TaskHelper", e.toString(), e);
            } catch (Throwable e) {
                Logger2.logError("TaskHelper", e);
            }

            // taskNames is static and shared by every TaskExecutor, so logging through the single
            // or multi executor finds the name whichever pool ran the task.
            TaskExecutor executor = null;
            if (task.mSingleThread)
                executor = getSingleExecutor();
            else
                executor = getMultiExecutor();
            if (TaskExecutor.isDebugEnabled()) {
                executor.logAfterExecute(task.mSeqNo, task.mError);
            }
        }
    };

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Handler bgHandler = null;

    static {
        // Started once at class load; work posted to bgHandler runs on this one thread in posting
        // order.
        HandlerThread bgt = new HandlerThread("TaskHelper.BgHandlerThread");
        bgt.start();
        bgHandler = new Handler(bgt.getLooper());
    }

    public static TaskExecutor singleExecutor = new TaskExecutor(1);
    public static TaskExecutor multiExecutor = new TaskExecutor(5);
    public static ExecutorService cachedPool1 = Executors.newCachedThreadPool();
    public static ExecutorService cachedPool2 = Executors.newCachedThreadPool();
    public static ExecutorService cachedPool3 = Executors.newCachedThreadPool();
    public static ExecutorService cachedPool4 = Executors.newCachedThreadPool();
    /**
     * The arguments are the pool size and then the queue limit. For example, pageLoader has 2
     * threads and starts dropping queued work once more than 24 tasks are waiting.
     */
    public static LimitedExecutor pageLoader = new LimitedExecutor(2, 24);
    public static LimitedExecutor gLoader = new LimitedExecutor(2, 24);
    public static LimitedExecutor oLoader = new LimitedExecutor(2, 48);
    public static LimitedExecutor singleLoader = new LimitedExecutor(1, 48);
    public static TaskExecutor serialExecutor = new TaskExecutor(1);
    public static TaskExecutor fiveThreadExecutor = new TaskExecutor(5);
    public static TaskExecutor cLoader = new TaskExecutor(5);
    public static TaskExecutor aLoader = new TaskExecutor(5);

    public static ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor();
    /*
     * Enums
     */
    public enum ExecutorType {
        /**
         * submit maps each value to an executor: SINGLE to singleExecutor, each loader value to
         * its pool, and MULTIPLE to multiExecutor.
         */
        SINGLE,
        MULTIPLE,
        PLOADER,
        GLOADER,
        OLOADER,
        CLOADER,
        ALOADER,
    }

    /*
     * Embedded classes
     */

    public static abstract class Task2 {
        /**
         * Shared by all tasks. Numbers are handed out only while debug is on; otherwise mSeqNo
         * stays 0 for every task.
         */
        private static AtomicInteger mNextSeqNo = new AtomicInteger(0);
        private int mSeqNo;
        protected boolean mSingleThread = false;
        /**
         * Set by submit only for tasks scheduled on an executor. It stays null for a CallbackTask,
         * so cancel then skips the future step.
         */
        protected Future<?> mFuture = null;
        protected boolean mCancelled = false;
        protected Object mCookie;

        protected Exception mError = null;

        public Task2() {
            if (TaskExecutor.isDebugEnabled()) {
                mSeqNo = mNextSeqNo.incrementAndGet();
            }
        }

        public Task2(Object cookie) {
            mCookie = cookie;
            if (TaskExecutor.isDebugEnabled()) {
                mSeqNo = mNextSeqNo.incrementAndGet();
            }
        }

        public final void cancel(boolean mayInterruptIfRunning) {
            // This flag is what stops the work: the runnable in submit checks it before and after
            // execute, and mainHandler checks it before callback.
            mCancelled = true;
            try {
                if (mFuture != null) mFuture.cancel(mayInterruptIfRunning);
            } catch (Exception e) {
                Logger2.logWarning("TaskHelper", e.toString());
            }

            getMainHandler().removeMessages(1, this);
        }

        public final boolean isCancelled() {
            return mCancelled;
        }

        /**
         * Background task
         *
         */
        public abstract void execute() throws Exception;

        /**
         * This is ran in main thread
         */
        public abstract void callback(Exception e);
    }

    /**
     * A task with no background work: submit never schedules it on an executor and only posts or
     * runs its callback.
     */
    public static abstract class CallbackTask extends Task2 {
        public CallbackTask() {
            super();
        }

        public CallbackTask(Object obj) {
            super(obj);
        }

        @Override
        public void execute() {}
    }

    public static class TaskExecutor extends ScheduledThreadPoolExecutor {
        /**
         * Turning this on affects sequence numbers only for tasks created afterwards, because
         * Task2 assigns them in its constructor.
         */
        public static boolean debugEnabled = false;
        public static SparseArray<String> taskNames = null;

        static {
            // Runs once at class load, so taskNames exists even if debugEnabled is turned on
            // later.
            taskNames = new SparseArray<String>();
        }

        public static boolean isDebugEnabled() {
            return debugEnabled;
        }

        public TaskExecutor(int poolSize) {
            super(poolSize);
        }

        /**
         * The delay is in milliseconds. The name is kept under seqNo until logAfterExecute deletes
         * it.
         */
        public Future<?> scheduleNamed(
                Runnable command, long delayMillis, int seqNo, String name) {
            if (debugEnabled && name != null) {
                synchronized (taskNames) {
                    taskNames.put(seqNo, name);
                }
            }
            return super.schedule(command, delayMillis, TimeUnit.MILLISECONDS);
        }

        public void logBeforeExecute(int seqNo) {
            if (!debugEnabled) return;

            GiftMessage.checkNotNull(taskNames);

            String name;
            synchronized (taskNames) {
                name = taskNames.get(seqNo);
            }
            Logger2.logVerbose("TaskHelper", "before execute: " + name);
        }

        public void logAfterExecute(int seqNo, Throwable error) {
            if (!debugEnabled) return;

            GiftMessage.checkNotNull(taskNames);

            String name;
            synchronized (taskNames) {
                name = taskNames.get(seqNo);
            }
            Logger2.logVerbose("TaskHelper", "before execute: " + name);
            if (error != null)
                Logger2.logWarning("TaskHelper", "after execute: " + name + ", e = " + error.toString());
            else Logger2.logVerbose("TaskHelper", "after execute: " + name);
            synchronized (taskNames) {
                // Removing the entry keeps the shared map from growing with each finished task.
                taskNames.delete(seqNo);
            }
        }
    }

    /** A TaskExecutor with the maximum queue size */
    public static class LimitedExecutor extends TaskExecutor {
        public int maxQueueSize;

        public LimitedExecutor(int poolSize, int maxQSize) {
            super(poolSize);
            maxQueueSize = maxQSize;
        }

        @Override
        public Future<?> scheduleNamed(Runnable command, long delay, int seqNo, String name) {
            // A ScheduledThreadPoolExecutor orders its queue by delay, so the dropped head is the
            // task due soonest; it never runs and its callback is never posted. With maxQueueSize
            // 24 and 25 tasks queued, one is removed before the new one is added, so sequential
            // submits keep the queue at 25.
            if (getQueue().size() > maxQueueSize) {
                Runnable head = getQueue().peek();
                if (head != null) getQueue().remove(head);
            }

            // Calls the default method
            return super.scheduleNamed(command, delay, seqNo, name);
        }
    }

    /*
     * Public static methods
     */

    public static Task2 submit(
            ExecutorType exeType,
            final Task2 task,
            long delayMillis,
            long timeoutMillis,
            String name) {
        // arg checking
        GiftMessage.checkNotNull(task);
        // Both the delay and the timeout must be zero or more.
        GiftMessage.checkArgument(delayMillis >= 0 && timeoutMillis >= 0);

        final NotifyPayload<Task2> payload = new NotifyPayload<Task2>(task);

        boolean isSingleThread = (exeType == ExecutorType.SINGLE);

        // Only SINGLE marks the task as single-threaded; mainHandler uses this to pick which
        // executor logs its completion.
        task.mSingleThread = isSingleThread;
        if (task instanceof CallbackTask) {
            // A CallbackTask cancelled before submission is returned without anything being posted
            // or run.
            if (task.isCancelled()) return task;

            // On the main thread with no delay and no timeout, the callback runs inline before
            // submit returns.
            // Otherwise it is posted after delay + timeout, e.g. 0 + 5000 gives 5 s.
            if (timeoutMillis != 0
                    || delayMillis != 0
                    || Looper.myLooper() != Looper.getMainLooper()) {
                final Message msg = getMainHandler().obtainMessage(1, payload);
                getMainHandler().sendMessageDelayed(msg, timeoutMillis + delayMillis);
            } else {
                try {
                    // The inline call passes null as the error. Failures are caught here, so
                    // submit still returns the task.
                    task.callback(null);
                } catch (Exception e) {
                } catch (Throwable e) {
                    Logger2.logError("TaskHelper", e);
                }
            }
            return task;
        }

        try {
            TaskExecutor executor = null;
            if (isSingleThread) executor = getSingleExecutor();
            else if (exeType == ExecutorType.PLOADER) executor = pageLoader;
            else if (exeType == ExecutorType.GLOADER) executor = gLoader;
            else if (exeType == ExecutorType.OLOADER) executor = oLoader;
            else if (exeType == ExecutorType.CLOADER) executor = cLoader;
            else if (exeType == ExecutorType.ALOADER) executor = aLoader;
            else executor = multiExecutor;

            final TaskExecutor runExecutor = executor;
            // The future is stored so that cancel can stop a task that has not started yet.
            task.mFuture =
                    runExecutor.scheduleNamed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Task2 runTask = payload.get();
                                    if (TaskExecutor.isDebugEnabled())
                                        runExecutor.logBeforeExecute(runTask.mSeqNo);
                                    if (runTask.isCancelled()) return;
                                    try {
                                        runTask.execute();
                                    } catch (Exception e) {
                                        runTask.mError = e;
                                        Logger2.logException(
                                                "TaskHelper",
                                                e.toString(),
                                                e);
                                    } catch (Throwable e) {
                                        // Throwables that are not Exceptions are wrapped so they
                                        // fit the Exception-typed mError handed to callback.
                                        runTask.mError = new RuntimeException(e);
                                        Logger2.logError("TaskHelper", e);
                                    }

                                    // A cancel that arrives while execute is running suppresses
                                    // the callback.
                                    if (runTask.isCancelled()) return;

                                    Message msg =
                                            getMainHandler().obtainMessage(1, payload);
                                    // On this path timeoutMillis only delays the callback after
                                    // execute ends, because delayMillis was already spent before
                                    // execute. For example, with delay 100 and timeout 2000,
                                    // execute starts after 100 ms and callback runs 2 s after
                                    // execute ends.
                                    getMainHandler()
                                            .sendMessageDelayed(msg, timeoutMillis);
                                }
                            },
                            delayMillis,
                            task.mSeqNo,
                            name);

            return task;
        } catch (RejectedExecutionException e) {
            // The executor has been shutdown
            Logger2.logWarning("TaskHelper", e.toString());
            // Callers get null instead of the task when the pool refuses the work. The task then
            // has no future and its callback never runs.
            return null;
        }
    }

    public static Task2 submitMultiple(final Task2 task) {
        // With zero delay and timeout, a plain task starts at once on multiExecutor, and a
        // CallbackTask submitted from the main thread has its callback run inline.
        return submit(ExecutorType.MULTIPLE, task, 0, 0, null);
    }

    public static Task2 submitDelayed(final Task2 task, long delayMillis) {
        return submit(ExecutorType.MULTIPLE, task, delayMillis, 0, null);
    }

    public static TaskExecutor getSingleExecutor() {
        return singleExecutor;
    }

    /**
     * SPEasySDK uses this during init. For a CallbackTask, the callback fires on the main thread
     * after delay + timeout ms.
     */
    public static Task2 submitWithTimeout(final Task2 task, long delayMillis, long timeoutMillis) {
        return submit(ExecutorType.MULTIPLE, task, delayMillis, timeoutMillis, null);
    }

    public static TaskExecutor getMultiExecutor() {
        return multiExecutor;
    }
}
