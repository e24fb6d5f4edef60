/*
 * Wraps the default thread factory so every thread it creates gets a numbered name with the given
 * prefix and a fixed priority.
 */
package app.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程名字
 */
public class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCounter = new AtomicInteger(0);
    public final String namePrefix;
    public final int priority;

    public NamedThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = defaultFactory.newThread(r);
        // The counter starts at 0, so a prefix of "io" gives threads named io-0, io-1 and so on;
        // getAndIncrement keeps numbers unique when called concurrently.
        thread.setName(namePrefix + "-" + threadCounter.getAndIncrement());
        // Overrides the normal priority set by the default factory; Thread.setPriority throws
        // IllegalArgumentException if the value is outside MIN_PRIORITY to MAX_PRIORITY.
        thread.setPriority(priority);
        return thread;
    }
}
