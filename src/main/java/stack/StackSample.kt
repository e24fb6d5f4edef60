package stack

/**
 * One sampled main-thread stack as StackTraceStackMap keeps it: timestamp is the
 * SystemClock.elapsedRealtime() at which it was taken (the map drops entries older than 180 s).
 */
class StackSample(val timestamp: Long)
